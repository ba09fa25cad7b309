/*
 * Null-safe blank checks: a null string, or one holding only whitespace such as "  ", counts as
 * empty.
 */
package com.lanrivo.live.utils;

/**
 * 字符串判空
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
