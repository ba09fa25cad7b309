/*
 * Record of one gift event. Every field is fixed except the count, which GiftControl overwrites
 * when it merges a combo into a banner already on screen. isSameCombo matches on gift id and
 * sender id, and currentStart tells the merge whether to reset the count or add to it.
 */
package com.lanrivo.live.ui.HomePage.giftanimation.widget;

/**
 * 礼物横幅的一条数据：哪个用户送了什么礼物、几个
 */
public class GiftModel {
    private final int giftId;
    private final String giftName;
    private final int giftPic;
    /**
     * Not final, because a merged combo's running total is written back here.
     */
    private int giftCount;
    private final String sendUserId;
    private final String sendUserName;
    private final String sendUserPic;
    private final boolean currentStart;

    public GiftModel(int giftId, String giftName, int giftPic, int giftCount, String sendUserId, String sendUserName,
                     String sendUserPic, boolean currentStart) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftPic = giftPic;
        this.giftCount = giftCount;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.sendUserPic = sendUserPic;
        this.currentStart = currentStart;
    }

    // 同一个人连送同一种礼物
    public boolean isSameCombo(GiftModel other) {
        // String.valueOf turns a null sender id into "null", so two null ids match each other
        // instead of throwing. The check is symmetric for non-null models.
        return other != null && giftId == other.giftId && String.valueOf(sendUserId).equals(String.valueOf(other.sendUserId));
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftPic() {
        return giftPic;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    // true：连击数从本条的数量重新开始；false：在正在显示的数量上累加
    public boolean isCurrentStart() {
        return currentStart;
    }
}
