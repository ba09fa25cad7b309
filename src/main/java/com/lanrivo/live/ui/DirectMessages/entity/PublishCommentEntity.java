/*
 * A reply without commentCount leaves the field at its default of 0.
 */
package com.lanrivo.live.ui.DirectMessages.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 发表评论（POST comment/）的回复：最新的评论数。
 */
public class PublishCommentEntity extends BaseEntity {
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }
}
