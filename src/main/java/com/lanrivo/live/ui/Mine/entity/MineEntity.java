package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.io.Serializable;

/**
 * 个人中心（user/grzx/）与直播间用户卡片（gkzbuser/）的回复，也整体缓存在 ConfigManager 里。
 */
public class MineEntity extends BaseEntity {

    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * 官方客服微信
     */
    private String wxService;
    /**
     * 官方客服 QQ
     */
    private String qqService;
    private DataBean data;

    public String getWxService() {
        return wxService;
    }

    public void setWxService(String wxService) {
        this.wxService = wxService;
    }

    public String getQqService() {
        return qqService;
    }

    public void setQqService(String qqService) {
        this.qqService = qqService;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 用户资料。sex 为 "0" 表示男；renzheng 0 未填写 1 审核中 2 驳回 3 禁止 4 认证通过。
     */
    public static class DataBean implements Serializable {
        private int usId;
        private String nickname;
        private String imgurl;
        private String sex;
        private int dengji;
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

        public void setUsId(int usId) {
            this.usId = usId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getDengji() {
            return dengji;
        }

        public void setDengji(int dengji) {
            this.dengji = dengji;
        }

        public int getRenzheng() {
            return renzheng;
        }

        public void setRenzheng(int renzheng) {
            this.renzheng = renzheng;
        }

        public String getGxqm() {
            return gxqm;
        }

        public void setGxqm(String gxqm) {
            this.gxqm = gxqm;
        }

        public int getZhibo() {
            return zhibo;
        }

        public void setZhibo(int zhibo) {
            this.zhibo = zhibo;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(int guanzhu) {
            this.guanzhu = guanzhu;
        }

        public int getFensi() {
            return fensi;
        }

        public void setFensi(int fensi) {
            this.fensi = fensi;
        }

        public int getZhanghu() {
            return zhanghu;
        }

        public void setZhanghu(int zhanghu) {
            this.zhanghu = zhanghu;
        }

        public int getShouyi() {
            return shouyi;
        }

        public void setShouyi(int shouyi) {
            this.shouyi = shouyi;
        }

        public int getXiaofei() {
            return xiaofei;
        }

        public void setXiaofei(int xiaofei) {
            this.xiaofei = xiaofei;
        }

        public String getNobleDate() {
            return nobleDate;
        }

        public void setNobleDate(String nobleDate) {
            this.nobleDate = nobleDate;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getQgzk() {
            return qgzk;
        }

        public void setQgzk(String qgzk) {
            this.qgzk = qgzk;
        }

        public boolean isShowContribution() {
            return showContribution;
        }

        public void setShowContribution(boolean showContribution) {
            this.showContribution = showContribution;
        }

        public boolean isIsguanzhu() {
            return isguanzhu;
        }

        public void setIsguanzhu(boolean isguanzhu) {
            this.isguanzhu = isguanzhu;
        }
    }
}
