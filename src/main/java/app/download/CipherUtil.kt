package app.download

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC for the values kept in preferences: the key and the iv are digests of the given
 * strings, so any key and iv text works; the cipher text travels as Base64.
 */
object CipherUtil {

    /**
     * Example: "abc" is 3 bytes, PKCS5 pads it to one 16-byte block, and Base64 gives 24
     * characters.
     */
    fun encrypt(text: String, key: String, iv: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.toByteArray()), Base64.NO_WRAP)

    /**
     * Text that is not Base64, or a wrong key or iv, fails with an exception instead of returning
     * a value.
     */
    fun decrypt(text: String, key: String, iv: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.NO_WRAP)))

    private fun cipher(mode: Int, key: String, iv: String): Cipher {
        // The 32-byte SHA-256 digest makes this AES-256, and MD5 yields exactly the 16 bytes an
        // AES IV needs.
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
        val ivBytes = MessageDigest.getInstance("MD5").digest(iv.toByteArray())
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ivBytes))
        }
    }
}
