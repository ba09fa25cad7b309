/*
 * One row of the merged week-star list, and the base of both ranking rows. Unlike the reply beans,
 * it has a setter for every field, so a row can be built or changed after parsing, for example to
 * set its noble type.
 */
package com.lanrivo.live.ui.HomePage.entity;

/**
 * 周星页把主播榜与富豪榜合成一张列表时的一行；两个榜单的每一项（WeekStarItemEntity.ZbListBean/UsListBean）也是这些字段。
 */
public class WeekStarRegroupEntity {
    private int usId;
    private String nickname;
    private String imgurl;
    /**
     * 0 为男，其余为女
     */
    private int sex;
    private int dengji;
    /**
     * 个性签名
     */
    private String print;
    /**
     * 收到/送出该礼物的数量
     */
    private int sumCount;
    /**
     * 贵族类型，-1 表示不是贵族，其余值是 IConstant.nobleTypeList 的下标
     */
    private int nobleType = -1;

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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Here sex is an int compared with 0, while the search reply keeps it as the string "0".
     */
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

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * Starts at -1, so a row whose noble type was never set counts as not a noble. A default of 0
     * would instead index the first noble type.
     */
    public int getNobleType() {
        return nobleType;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }
}
