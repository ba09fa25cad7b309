/*
 * Holds a stateCode and a list of GzBean entries, each describing one user with id, nickname, sex,
 * dengji, image URL, signature, a removed flag and a nobleType. Unlike ContributionEntity.GxbBean,
 * sex here is a String rather than an int.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class FocusOnEntity extends BaseEntity {

    private int stateCode;
    /**
     * May be null when unset; no getter default replaces it.
     */
    private List<GzBean> gz;


    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public List<GzBean> getGz() {
        return gz;
    }

    public void setGz(List<GzBean> gz) {
        this.gz = gz;
    }

    public static class GzBean {
        private int usId;
        private String nickname;
        private String sex;
        private int dengji;
        private String imgurl;
        //个性签名
        private String gxqm;
        //开播还是录播
        private boolean removed;



        /**
         * The backing field is declared below these accessors; where a field sits in the class has
         * no effect on behaviour.
         */
        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }

        /**
         * Defaults to -1, so an unset nobleType reads as -1, not 0.
         */
        private int nobleType=-1;

        public String getGxqm() {
            // Never returns null: a missing signature reads as an empty string, so callers can
            // pass it straight to a TextView.
            return gxqm==null?"":gxqm;
        }

        public void setGxqm(String gxqm) {
            this.gxqm = gxqm;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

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

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
