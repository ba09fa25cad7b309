/*
 * Ranking for one week-star gift, split into an anchor list and a rich list. Both row types
 * inherit the combined-row fields, so rows from either list can sit in one list typed as the
 * combined row.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

/**
 * 某个周星礼物的榜单：zbList 为主播榜，usList 为富豪榜。
 */
public class WeekStarItemEntity extends BaseEntity {
    private List<ZbListBean> zbList;
    private List<UsListBean> usList;

    public List<ZbListBean> getZbList() {
        return zbList;
    }

    public List<UsListBean> getUsList() {
        return usList;
    }

    /**
     * 主播榜的一位主播，字段与合并后的列表行相同。
     */
    public static class ZbListBean extends WeekStarRegroupEntity {
    }

    /**
     * 富豪榜的一位用户，字段与合并后的列表行相同。
     */
    public static class UsListBean extends WeekStarRegroupEntity {
    }
}
