/*
 * Encrypts text with AES. The key is the UTF-8 bytes of key, cut or zero-padded to 16 bytes by
 * Arrays.copyOf, so a 5-byte key gains 11 zero bytes and a 20-byte key loses its last 4. The
 * result is Base64 encoded. Any failure, including a null key or text, returns null instead of
 * throwing.
 */
package com.lanrivo.live.net.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密，密钥补齐到16字节，结果Base64编码
 */
public class Aes {

    public static String encrypt(String key, String text) {
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
