/*
 * Envelope that Gson fills and callers read through getters. getParseErrObj builds a JSON string
 * that has code PARSE_ERR and a message but no result, so parsing it gives a null result. A null
 * errMsg gives the bare message without the colon suffix.
 */
package com.lanrivo.live.net;

import com.google.gson.JsonObject;

/**
 * 服务器返回数据的外层：{code：200，msg：""，result：{}}
 */
public class ReponseData<T> {
    /**
     * 返回数据无法解析时的code
     */
    public static final int PARSE_ERR = -1;

    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    /**
     * 解析错误时返回的json，Gson可以把它解析成任意ReponseData
     */
    public static String getParseErrObj(String errMsg) {
        JsonObject obj = new JsonObject();
        obj.addProperty("code", PARSE_ERR);
        obj.addProperty("msg", errMsg == null ? "数据解析错误" : "数据解析错误：" + errMsg);
        return obj.toString();
    }
}
