/*
 * Maps integer gift codes to enum constants, with UNKNOWN as the fallback for any code that no
 * constant carries; each constant stores its code, and getValue reads it back.
 */
package com.netease.nim.chatroom.demo.entertainment.constant;

/**
 * 礼物类型
 */
public enum GiftType {
    UNKNOWN(-1),

    GIFT0(0),
    GIFT1(1),
    GIFT2(2),
    GIFT3(3),
    GIFT4(4),
    GIFT5(5),
    GIFT6(6),
    GIFT7(7),
    GIFT8(8),
    GIFT9(9),
    GIFT10(10),
    GIFT11(11),
    GIFT12(12),
    GIFT13(13),
    GIFT14(14),
    GIFT15(15),
    GIFT16(16),
    GIFT17(17),
    GIFT18(18),
    GIFT19(19),
    GIFT20(20),
    GIFT21(21),
    GIFT22(22),
    GIFT23(23),
    GIFT24(24),
    GIFT25(25),
    GIFT26(26);

    //礼物对应value值
    private int value;

    GiftType(int value) {
        this.value = value;
    }

    /**
     * Scans values() in declaration order and returns the first match, so typeOfValue(3) yields
     * GIFT3 while 27 or -5 fall through to UNKNOWN; -1 also gives UNKNOWN, since that is its own
     * code.
     */
    public static GiftType typeOfValue(int value) {
        for (GiftType type : GiftType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }
}
