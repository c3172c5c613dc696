package codec;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the string decoder's byte transform, whose code is not part of this program:
 * it does not decode, the value's own bytes come back as they went in.
 */
public final class ByteTransform {

    /**
     * Gives back the UTF-8 bytes of value whatever flags holds, e.g. "ab" gives two bytes.
     */
    public static byte[] apply(String value, int flags) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
