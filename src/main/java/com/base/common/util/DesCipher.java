/*
 * Decrypts DES ciphertext with a key built from a string held in the class. Callers turn Base64
 * text into bytes with decodeBase64, then pass them to decrypt.
 */
package com.base.common.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    public static String decrypt(byte[] encrypted) {
        SecretKey securekey = createDesKey();
        String message = "";
        SecureRandom sr = new SecureRandom();

        Cipher cipher;
        try {
            cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
            byte[] plain = cipher.doFinal(encrypted);
            // Plaintext bytes are decoded with the platform's default charset.
            message = new String(plain);

        } catch (Exception e) {
            // Any failure, including a null key, bad padding or a wrong length, is printed and
            // leaves the empty-string result, so callers can't tell a failure from empty
            // plaintext.
            e.printStackTrace();
        }

        return message;
    }


    private static SecretKey createDesKey() {
        try {
            // DESKeySpec takes the first 8 bytes of the string as the key.
            DESKeySpec deskey = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            return keyFactory.generateSecret(deskey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decodeBase64(String contentData) {
        return Base64.decode(contentData, Base64.DEFAULT);
    }
}
