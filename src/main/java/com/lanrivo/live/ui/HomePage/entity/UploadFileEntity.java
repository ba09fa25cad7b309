package com.lanrivo.live.ui.HomePage.entity;

/**
 * 文件上传接口的回复，不经 ReponseData 包装：code 为 200 表示成功，否则显示 msg。
 */
public class UploadFileEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
