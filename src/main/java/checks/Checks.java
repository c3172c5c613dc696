package checks;

/**
 * Stand-in for the string decoder's key step, whose code is not part of this program:
 * it does not decode, the bytes stay as they are.
 */
public final class Checks {

    /**
     * Returns with bytes exactly as passed in.
     */
    public static void applyKey(byte[] bytes, String key) {
    }
}
