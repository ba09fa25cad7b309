/*
 * Holds a state code and a list of comments. Each CommentBean carries ids, comment text, a time
 * value, a nick name and touxiangUrl, plus reply fields that name a second user.
 */
package com.lanrivo.live.ui.DirectMessages.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class CommentEntity extends BaseEntity {

    private int stateCode;
    /**
     * getComment and setComment pass this list reference through without copying, so changes a
     * caller makes to it are seen here.
     */
    private List<CommentBean> comment;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * Static nested, so a CommentBean can be created without an enclosing CommentEntity.
     */
    public static class CommentBean {

        private int commId;
        private int commUsId;
        private String comment;
        /**
         * Stored as a long, unlike the int ids, so it can hold values beyond the int range.
         */
        private long commTime;
        private String nickName;
        private String touxiangUrl;
        /**
         * Its accessors are isIsReply and setIsReply, so any code that looks them up by name must
         * use those spellings.
         */
        private boolean isReply;
        /**
         * replyUsId and replyUsNickName are plain fields. Nothing here ties them to isReply, so
         * they keep whatever was set regardless of that flag.
         */
        private int replyUsId;
        private String replyUsNickName;

        public int getCommId() {
            return commId;
        }

        public void setCommId(int commId) {
            this.commId = commId;
        }

        public int getCommUsId() {
            return commUsId;
        }

        public void setCommUsId(int commUsId) {
            this.commUsId = commUsId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public long getCommTime() {
            return commTime;
        }

        public void setCommTime(long commTime) {
            this.commTime = commTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTouxiangUrl() {
            return touxiangUrl;
        }

        public void setTouxiangUrl(String touxiangUrl) {
            this.touxiangUrl = touxiangUrl;
        }

        public boolean isIsReply() {
            return isReply;
        }

        public void setIsReply(boolean isReply) {
            this.isReply = isReply;
        }

        public int getReplyUsId() {
            return replyUsId;
        }

        public void setReplyUsId(int replyUsId) {
            this.replyUsId = replyUsId;
        }

        public String getReplyUsNickName() {
            return replyUsNickName;
        }

        public void setReplyUsNickName(String replyUsNickName) {
            this.replyUsNickName = replyUsNickName;
        }
    }
}
