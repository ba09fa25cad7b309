/*
 * Holds the reply to a follow or unfollow request, which exposes only the server's message text
 * through its getter.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 关注/取消关注（gzfs/qxgz/）的回复，只读 msg。
 */
public class CancleAttentionEntity extends BaseEntity {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
