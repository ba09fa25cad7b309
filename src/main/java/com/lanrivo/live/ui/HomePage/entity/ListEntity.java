package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

/**
 * 土豪榜、人气榜与新年活动榜的回复：bd 为上榜用户列表。
 */
public class ListEntity extends BaseEntity {
    private List<BdBean> bd;

    public List<BdBean> getBd() {
        return bd;
    }

    public void setBd(List<BdBean> bd) {
        this.bd = bd;
    }

    /**
     * 榜单里的一位用户。sex 为 "0" 表示男，其余为女。
     */
    public static class BdBean {
        private int usId;
        private String nickname;
        private String imgurl;
        private String sex;
        private int dengji;
        /**
         * 个性签名
         */
        private String print;
        /**
         * 上榜用的秀豆数
         */
        private int xiudou;
        /**
         * 贵族类型，-1 表示不是贵族，其余值是 IConstant.nobleTypeList 的下标
         */
        private int nobleType = -1;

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

        public String getPrint() {
            return print;
        }

        public void setPrint(String print) {
            this.print = print;
        }

        public int getXiudou() {
            return xiudou;
        }

        public void setXiudou(int xiudou) {
            this.xiudou = xiudou;
        }

        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }
    }
}
