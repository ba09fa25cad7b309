/*
 * Pairs a zbId with a type flag; implementing Serializable lets instances be written with Java
 * serialization.
 */
package com.lanrivo.live.ui.Mine.entity;

import java.io.Serializable;

public class ExtGuardianBean  implements Serializable {
    private int zbId;
         //0生成空房没有开播   1开播房间可以进入
    private int type;

    public int getZbId() {
        return zbId;
    }

    public void setZbId(int zbId) {
        this.zbId = zbId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
