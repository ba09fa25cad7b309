/*
 * Holds a lucky-user flag and the int values juewei and weekStar on top of BaseEntity, each
 * starting as false or 0 until set.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

public class BadgeEnity extends BaseEntity{

    private boolean isLuckUser;
    private int juewei;
    private int weekStar;

    public int getWeekStar() {
        return weekStar;
    }

    public void setWeekStar(int weekStar) {
        this.weekStar = weekStar;
    }

    public int getJuewei() {
        return juewei;
    }

    public void setJuewei(int juewei) {
        this.juewei = juewei;
    }

    public boolean isIsLuckUser() {
        return isLuckUser;
    }

    public void setIsLuckUser(boolean isLuckUser) {
        this.isLuckUser = isLuckUser;
    }
}
