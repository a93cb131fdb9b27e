/*
 * Builds two AES/CBC/PKCS5Padding ciphers, one per direction, from a hex key and a short text IV,
 * and applies them to whole byte arrays. Setup either sets both ciphers or leaves both null, and
 * encrypt and decrypt then throw, so a failed setup surfaces only at first use.
 */
package crypto.aes;

import android.text.TextUtils;

import com.melrivio.quanorex.ble.utils.CommonUtil;

import com.google.common.primitives.Bytes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public Cipher decryptCipher;
    public Cipher encryptCipher;

    /**
     * A null or empty key or IV leaves both ciphers null, and the IV must be at most 16
     * characters.
     */
    public AesCipher(String key, String initialVector) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(initialVector)) {
            byte[] ivSecondBlock = new byte[16 - initialVector.length()];
            for (int i = 0; i < ivSecondBlock.length; i++) {
                ivSecondBlock[i] = (byte) 0;
            }

            // The text IV bytes are zero-filled to 16, so "abc" gets 13 zero bytes, and the result
            // is round-tripped through hex.
            String initialVectorComplete = CommonUtil.byteToHex(Bytes.concat(initialVector.getBytes(), ivSecondBlock));

            try {
                SecretKeySpec secretKey = new SecretKeySpec(hexToBytes(key), "AES");
                IvParameterSpec iv = new IvParameterSpec(hexToBytes(initialVectorComplete));

                decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
                encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            } catch (Exception exception) {
                exception.getMessage();
                decryptCipher = null;
                encryptCipher = null;
            }
        }
    }

    /**
     * Reads two hex digits per byte, high nibble first, so "1f" gives 0x1F, and the input needs an
     * even length.
     */
    public final byte[] hexToBytes(String s) {
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < s.length(); i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public byte[] decrypt(byte[] encryptedByteTab) throws Exception {
        if (decryptCipher == null) {
            throw new Exception("Cryptographic module not correctly initialized");
        }
        // doFinal resets the cipher to its initialised state, so each call starts again from the
        // same IV.
        return decryptCipher.doFinal(encryptedByteTab);
    }


    public byte[] encrypt(byte[] byteTab) throws Exception {
        if (encryptCipher == null) {
            throw new Exception("Cryptographic module not correctly initialized");
        }
        return encryptCipher.doFinal(byteTab);
    }
}
