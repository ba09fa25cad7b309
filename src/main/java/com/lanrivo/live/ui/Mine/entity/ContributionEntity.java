/*
 * Holds a total, sumgx, and a list of per-user GxbBean entries. It is a plain data holder with no
 * logic beyond the nobleType default.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class ContributionEntity extends BaseEntity{

    /**
     * sumgx : 26290.0
     */

    private Double sumgx;
    private List<GxbBean> gxb;


    public Double getSumgx() {
        return sumgx;
    }

    public void setSumgx(Double sumgx) {
        this.sumgx = sumgx;
    }

    public List<GxbBean> getGxb() {
        return gxb;
    }

    public void setGxb(List<GxbBean> gxb) {
        this.gxb = gxb;
    }

    public static class GxbBean {

        private int sex;
        private int gongxian;
        private String username;
        private int dengji;
        private String imgurl;
        /**
         * Starts at -1, so an entry whose nobleType is never set can be told apart from one set to
         * 0.
         */
        private int nobleType = -1;

        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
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


        public int getGongxian() {
            return gongxian;
        }

        public void setGongxian(int gongxian) {
            this.gongxian = gongxian;
        }
    }
}
