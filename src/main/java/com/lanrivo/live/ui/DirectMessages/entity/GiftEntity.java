/*
 * Holds a gift's id, name and numeric type; the constructor keeps only these three values.
 */
package com.lanrivo.live.ui.DirectMessages.entity;

/**
 * 小视频页礼物面板里的一个礼物，由页面本地生成（面板只用到id、名字和样式）。
 */
public class GiftEntity {
    private String id;
    private String name;
    private int type;

    public GiftEntity(String id, String name, String type, String price, int imgRes) {
        this.id = id;
        this.name = name;
        // type must be a decimal integer string; null or any other text makes parseInt throw
        // NumberFormatException.
        this.type = Integer.parseInt(type);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
