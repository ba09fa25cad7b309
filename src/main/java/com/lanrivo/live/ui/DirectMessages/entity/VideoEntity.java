package com.lanrivo.live.ui.DirectMessages.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 小视频列表（video/）的回复。
 */
public class VideoEntity extends BaseEntity {
    private List<VideoBean> video;

    public List<VideoBean> getVideo() {
        return video;
    }

    /**
     * 一条小视频。整张列表会放进 Intent，所以可序列化。
     */
    public static class VideoBean implements Serializable {
        private int videoId;
        /**
         * 作者的用户 id
         */
        private int usId;
        private String authorName;
        private String authorImgUrl;
        private String describe;
        private String coverImgUrl;
        private String videoPlayUrl;
        private int commentCount;
        private int likeCount;
        private int awardCount;
        private int playCount;
        /**
         * 发布时间（毫秒）
         */
        private long creatTime;
        /**
         * 当前用户是否已关注作者
         */
        private boolean guanzhu;
        /**
         * 当前用户是否已点赞
         */
        private boolean like;

        public int getVideoId() {
            return videoId;
        }

        public int getUsId() {
            return usId;
        }

        public void setUsId(int usId) {
            this.usId = usId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorImgUrl() {
            return authorImgUrl;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getVideoPlayUrl() {
            return videoPlayUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getAwardCount() {
            return awardCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public long getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(long creatTime) {
            this.creatTime = creatTime;
        }

        public boolean isGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(boolean guanzhu) {
            this.guanzhu = guanzhu;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }
    }
}
