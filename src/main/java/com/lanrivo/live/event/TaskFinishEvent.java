/*
 * Carries a single int index in a public field, set at construction.
 */
package com.lanrivo.live.event;

public class TaskFinishEvent {
    public int giftPo;//代表第几个返回

    public TaskFinishEvent(int giftPo) {
        this.giftPo = giftPo;
    }
}
