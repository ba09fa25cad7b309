/*
 * Holds two separate lists of PkListBean rows, pkOthersList and pkOursList. Each row gives an
 * image url, a nickname and an integer xiudou. Nothing here merges or sorts them, and callers read
 * each list on its own. Either list is null until its setter is called.
 */
package com.lanrivo.live.ui.HomePage.entity;

import java.util.List;

public class PkListEntity {
    private List<PkListBean> pkOthersList;
    private List<PkListBean> pkOursList;

    public List<PkListBean> getPkOthersList() {
        return pkOthersList;
    }

    public void setPkOthersList(List<PkListBean> pkOthersList) {
        this.pkOthersList = pkOthersList;
    }

    public List<PkListBean> getPkOursList() {
        return pkOursList;
    }

    public void setPkOursList(List<PkListBean> pkOursList) {
        this.pkOursList = pkOursList;
    }

    /**
     * Static nested type, so rows can be built without an outer PkListEntity instance. xiudou
     * reads 0 when never set.
     */
    public static class PkListBean {
        private String imgurl;
        private String nickname;
        private int xiudou;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getXiudou() {
            return xiudou;
        }

        public void setXiudou(int xiudou) {
            this.xiudou = xiudou;
        }
    }
}
