/*
 * Holds a time and a price, both as text set once by the constructor.
 */
package com.lanrivo.live.ui.HomePage.entity;

/**
 * 天赐守护转盘对象
 */

public class GuardianWheelEntity {

    private String time;  // 使用时长
    private String price;  //价格

    public GuardianWheelEntity(String time, String price) {
        this.time = time;
        this.price = price;
    }
}
