/*
 * Encrypts and decrypts UTF-8 text with the AES transformation named below. The key string's UTF-8
 * bytes are used directly as the key, and ciphertext travels as Base64 on one line. Both methods
 * return null on any failure.
 */
package com.lantanex.hospital.util.encryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：16 位密钥，密文为 Base64 文本
 */
public class AesEncryptorUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String aesEncrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A key whose UTF-8 form is not 16, 24 or 32 bytes makes init throw, and the method
            // then returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the output on one line and matches the flag aesDecrypt decodes with.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return 明文，密文无法解密时返回 null
     */
    public static String aesDecrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Unlike encryption, decryption failures such as bad Base64, a wrong key or bad
            // padding are not printed.
            return null;
        }
    }
}
