package app.listeners;

import java.io.UnsupportedEncodingException;

import checks.Checks;
import codec.ByteTransform;

/**
 * Decodes the encoded string constants used throughout the app.
 */
public final class StringDecoder {

    public static String decodeString(String value) {
        byte[] decoded_bytes;
        String decoded_string;
        try {
            decoded_bytes = ByteTransform.apply(value, 2);
            Checks.applyKey(decoded_bytes, "jdy200255");
            decoded_string = new String(decoded_bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            decoded_bytes = ByteTransform.apply(value, 2);
            Checks.applyKey(decoded_bytes, "jdy200255");
            decoded_string = new String(decoded_bytes);
        }
        return decoded_string;
    }
}
