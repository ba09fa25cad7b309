/*
 * Carries the site-wide noble list as user id and noble type pairs. Unlike most reply beans, both
 * fields have setters, so entries can be built or filled in when the list is read back from its
 * cached JSON.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

/**
 * 全站贵族列表（syzc/jwList），缓存为 JSON 后按用户 id 查贵族类型。
 */
public class NobleListEntity extends BaseEntity {
    private List<JwListBean> jwList;

    public List<JwListBean> getJwList() {
        return jwList;
    }

    /**
     * 一位贵族：id 为用户 id，type 为贵族类型（0 男爵 … 5 国王）。
     */
    public static class JwListBean {
        private int id;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
