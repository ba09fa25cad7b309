/*
 * Stateless helpers: an HMAC digest rendered as lowercase hex, and Gson parsing of a JSON string
 * array.
 */
package com.lanrivo.live.utils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串工具：摘要计算、json数组解析
 */
public class Strings {

    /**
     * 用algorithm（如HmacSHA512）计算摘要，结果为小写十六进制
     */
    public static String hmacDigest(String msg, String keyString, String algorithm) {
        try {
            // Any failure, such as an unknown algorithm name or a null argument, is caught below
            // and returns null, so callers must check for null.
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(keyString.getBytes(StandardCharsets.UTF_8), algorithm));
            byte[] bytes = mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
            StringBuilder hash = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into the range 0 to 255 before
                // formatting, so -5 becomes fb; each byte gives two characters, which makes 128
                // for HmacSHA512's 64 bytes.
                hash.append(String.format("%02x", b & 0xff));
            }
            return hash.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把json字符串数组解析成String[]
     */
    public static String[] parseJsonList(String json) {
        // Malformed JSON is not caught here, so Gson's exception reaches the caller.
        return new Gson().fromJson(json, String[].class);
    }
}
