/*
 * Parsed ranking reply whose bd list holds the ranked users, each with id, profile fields, level,
 * signature, bean count and noble type. There are no setters, so the values come only from
 * parsing.
 */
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

        public String getPrint() {
            return print;
        }

        public int getXiudou() {
            return xiudou;
        }

        public int getNobleType() {
            return nobleType;
        }
    }
}
