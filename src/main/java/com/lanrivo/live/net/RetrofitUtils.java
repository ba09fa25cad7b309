/*
 * Declares no members beyond an explicit public no-argument constructor.
 */
package com.lanrivo.live.net;

public class RetrofitUtils {
    public RetrofitUtils() {
    }
}
