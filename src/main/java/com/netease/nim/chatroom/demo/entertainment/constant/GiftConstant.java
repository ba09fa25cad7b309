/*
 * Holds parallel static tables of gift data, namely names, prices and image slots, each with 26
 * entries, so one index picks the same gift in every table.
 */
package com.netease.nim.chatroom.demo.entertainment.constant;

public class GiftConstant {
    /**
     * 礼物信息
     */
    public static final String[] titles = new String[]{"棉花糖", "鲜花", "比心", "真爱之吻", "气球", "迈凯伦", "星云瓶", "生日蛋糕", "凯蒂猫", "闪耀皇冠", "香吻", "流星雨", "兰博基尼", "钻戒", "幸福航班", "女王驾到", "蓝宝石", "包包", "棒棒糖", "爱你1314", "甜心号", "私人游艇", "遨游太空", "明日之星", "马车城堡", "环游世界"};

    //连送礼物信息
    public static final String[] lianTitles = new String[]{"棉花糖", "鲜花"};

    /**
     * The price at index i belongs to titles[i]; for example, index 0 gives 100 for 棉花糖.
     */
    public static final int[] price = new int[]{100, 520, 3990, 8800, 9880, 28880, 61800, 131400, 1200, 1800, 5880, 16880, 48880, 52000, 88880, 288880, 2800, 4880, 6660, 13140, 38880, 68880, 188880, 334400, 520000, 688880};
    /**
     * Starts as 26 zeros; only the array reference is final, so its slots can still be assigned
     * later.
     */
    public static final int[] images = new int[26];
}
