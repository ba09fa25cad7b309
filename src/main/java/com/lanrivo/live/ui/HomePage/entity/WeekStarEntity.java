/*
 * Lists the week-star gifts for one week. Each entry carries nothing but a gift id, which is
 * resolved through a shared title table.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

/**
 * 本周/上周周星礼物列表。
 */
public class WeekStarEntity extends BaseEntity {
    private List<WeekStarListBean> weekStarList;

    public List<WeekStarListBean> getWeekStarList() {
        return weekStarList;
    }

    /**
     * 一个周星礼物，giftId 是 GiftConstant.titles 的下标。
     */
    public static class WeekStarListBean {
        private int giftId;

        public int getGiftId() {
            return giftId;
        }
    }
}
