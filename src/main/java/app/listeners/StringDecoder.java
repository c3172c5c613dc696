package app.listeners;

import java.io.UnsupportedEncodingException;

import checks.Checks;
import codec.ByteTransform;

/**
 * Decodes the encoded string constants used throughout the app.
 */
public final class StringDecoder {

    public static String decodeString(String value) {
        byte[] decodedBytes;
        String decodedString;
        try {
            decodedBytes = ByteTransform.apply(value, 2);
            Checks.applyKey(decodedBytes, "jdy200255");
            decodedString = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            decodedBytes = ByteTransform.apply(value, 2);
            Checks.applyKey(decodedBytes, "jdy200255");
            decodedString = new String(decodedBytes);
        }
        return decodedString;
    }
}
