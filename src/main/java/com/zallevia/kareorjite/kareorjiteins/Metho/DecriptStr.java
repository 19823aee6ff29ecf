/*
 * Decrypts a hex string and strips zero bytes from the result. It uses AES in CBC mode with a key
 * and IV held in the instance, and it also holds static endpoint strings built from app_id.
 * Callers create an instance, which builds the cipher, then call decrypt once for each string.
 */
package com.zallevia.kareorjite.kareorjiteins.Metho;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecriptStr {
    /**
     * Appended to both url and url_more, so changing it changes both endpoints.
     */
    public static String app_id = "140";
    public static String url = "https://backend.example/apps/ads/" + app_id;
    public static String payrequest = "https://backend.example/api/playment_request";
    public static String url_more = "https://backend.example/apps/more/" + app_id;
    static char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private Cipher cipher;
    private IvParameterSpec ivspec = new IvParameterSpec("IV_PLACEHOLDER16".getBytes());
    private SecretKeySpec keyspec = new SecretKeySpec("KEY_PLACEHOLDER1".getBytes(), "AES");

    public DecriptStr() {
        try {
            // NoPadding means the ciphertext must be a whole number of 16-byte blocks, so the hex
            // input needs a multiple of 32 characters.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }
    public static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            // Each byte takes two hex characters, so with an odd length the last character is
            // dropped: "abc" gives one byte, 0xab.
            int len = str.length() / 2;
            byte[] buffer = new byte[len];

            for (int i = 0; i < len; ++i) {
                buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            }

            return buffer;
        }
    }

    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            // The cipher is re-initialised on every call so each string starts from the same IV. A
            // failure here or in doFinal is rethrown with a "[decrypt]" prefix.
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] result = cipher.doFinal(hexToBytes(code));

            if (result.length > 0) {
                int trim = 0;
                for (int i = result.length - 1; i >= 0; i--) if (result[i] == 0) trim++;

                if (trim > 0) {
                    byte[] tmp = new byte[result.length - trim];
                    System.arraycopy(result, 0, tmp, 0, result.length - trim);
                    result = tmp;
                }
            }
            return result;
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }
}
