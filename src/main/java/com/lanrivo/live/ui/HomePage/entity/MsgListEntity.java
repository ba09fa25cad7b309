/*
 * One system message with title, content, display time and a read flag; read is the only field
 * with a setter.
 */
package com.lanrivo.live.ui.HomePage.entity;

/**
 * 系统消息列表的一条，整张列表以 JSON 缓存在 ConfigManager.getMsgList 里。
 */
public class MsgListEntity {
    private String msgTitle;
    private String msgContent;
    /**
     * 已格式化好的时间文字，直接显示
     */
    private String time;
    /**
     * 是否已读，点开后置为 true 并写回缓存
     */
    private boolean read;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
