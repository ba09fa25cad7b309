/*
 * Holds one page of lobby entries from the lobby list response. Each DqZhiboDictPageBean carries
 * an id, a display name, a head image URL, the URL that BrowserActivity_ opens, and a logtime
 * value. The same bean list is cached as JSON by LobbyFragment and parsed back with Gson.
 */
package com.lanrivo.live.ui.Lobby.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class LobbyEntity extends BaseEntity {

    /**
     * LobbyFragment passes this list straight to LobbyAdapter. For page 1 it also caches the list
     * as JSON through ConfigManager.
     */
    private List<DqZhiboDictPageBean> dqZhiboDictPage;

    public List<DqZhiboDictPageBean> getDqZhiboDictPage() {
        return dqZhiboDictPage;
    }

    public void setDqZhiboDictPage(List<DqZhiboDictPageBean> dqZhiboDictPage) {
        this.dqZhiboDictPage = dqZhiboDictPage;
    }

    public static class DqZhiboDictPageBean {

        private int id;

        private String zbName;
        private String headImg;
        private String zhiboUrl;
        private long logtime;



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getZbName() {
            return zbName;
        }

        public void setZbName(String zbName) {
            this.zbName = zbName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getZhiboUrl() {
            return zhiboUrl;
        }

        public void setZhiboUrl(String zhiboUrl) {
            this.zhiboUrl = zhiboUrl;
        }

        public long getLogtime() {
            return logtime;
        }

        public void setLogtime(long logtime) {
            this.logtime = logtime;
        }
    }
}
