/*
 * A reply without likeCount leaves the field at its default of 0.
 */
package com.lanrivo.live.ui.DirectMessages.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 视频点赞/取消点赞（video/dianzan/）的回复：最新的点赞数。
 */
public class PariseEntity extends BaseEntity {
    private int likeCount;

    public int getLikeCount() {
        return likeCount;
    }
}
