/*
 * Holds the profile reply: a state code and message, two customer-service contact strings and a
 * nested DataBean with the user's profile figures. Every class here has getters only, so the
 * values come from whatever fills the fields by reflection, and unset fields keep Java defaults.
 * DataBean implements Serializable, so the profile part can travel on its own in a Bundle or
 * Intent extra or be written out.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.io.Serializable;

/**
 * 个人中心（user/grzx/）与直播间用户卡片（gkzbuser/）的回复，也整体缓存在 ConfigManager 里。
 */
public class MineEntity extends BaseEntity {

    /**
     * This class does not check the code; a missing value reads as 0.
     */
    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 官方客服微信
     */
    private String wxService;
    /**
     * 官方客服 QQ
     */
    private String qqService;
    /**
     * The data field stays null when the reply has no data object, so callers of getData() must
     * check for null before reading profile fields.
     */
    private DataBean data;

    public String getWxService() {
        return wxService;
    }

    public String getQqService() {
        return qqService;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 用户资料。sex 为 "0" 表示男；renzheng 0 未填写 1 审核中 2 驳回 3 禁止 4 认证通过。
     */
    public static class DataBean implements Serializable {
        /**
         * The numeric user id defaults to 0 when it is absent.
         */
        private int usId;
        private String nickname;
        private String imgurl;
        /**
         * Sex is kept as a String, so compare it with "0".equals(sex) and not with ==; it is null
         * when absent.
         */
        private String sex;
        private int dengji;
        /**
         * An absent value reads as 0, which the class comment maps to "not filled in".
         */
        private int renzheng;
        /**
         * 个性签名
         */
        private String gxqm;
        /**
         * 直播次数
         */
        private int zhibo;
        /**
         * 关注数
         */
        private int guanzhu;
        /**
         * 粉丝数
         */
        private int fensi;
        /**
         * 账户秀豆余额
         */
        private int zhanghu;
        /**
         * 收益（魅力值）
         */
        private int shouyi;
        /**
         * 消费
         */
        private int xiaofei;
        /**
         * 贵族到期说明
         */
        private String nobleDate;
        /**
         * Birthday, hometown and job are free-text strings kept exactly as received, with no date
         * or format rule enforced.
         */
        private String birthday;
        private String hometown;
        private String job;
        /**
         * 情感状况：0 保密 1 单身 2 恋爱中 3 已婚
         */
        private String qgzk;
        /**
         * 是否公开贡献榜
         */
        private boolean showContribution;
        /**
         * 当前用户是否已关注他
         */
        private boolean isguanzhu;

        public int getUsId() {
            return usId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSex() {
            return sex;
        }

        public int getDengji() {
            return dengji;
        }

        public int getRenzheng() {
            return renzheng;
        }

        public String getGxqm() {
            return gxqm;
        }

        public int getZhibo() {
            return zhibo;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public int getFensi() {
            return fensi;
        }

        public int getZhanghu() {
            return zhanghu;
        }

        public int getShouyi() {
            return shouyi;
        }

        public int getXiaofei() {
            return xiaofei;
        }

        public String getNobleDate() {
            return nobleDate;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHometown() {
            return hometown;
        }

        public String getJob() {
            return job;
        }

        public String getQgzk() {
            return qgzk;
        }

        public boolean isShowContribution() {
            return showContribution;
        }

        /**
         * The getter name doubles the prefix because the field itself is named isguanzhu; a
         * field-based parser matches that field name, not the getter.
         */
        public boolean isIsguanzhu() {
            return isguanzhu;
        }
    }
}
