/*
 * Holds an account response: the top-level ints zhanghu, zfbChannelPay, channelPay and status,
 * plus the czList entries modelled by CzListBean. Field names match the keys of the sample payload
 * in the comments, so a name-based JSON mapping can fill them. Fields a payload leaves out keep
 * Java defaults: 0 for numbers and null for the list and strings. There are only getters and
 * setters, with no validation or defaults of its own.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class AccountEntity extends BaseEntity {

    /**
     * zfbChannelPay : 2
     * channelPay : 1
     * status : 1
     * czList : [{"xmId":"小米","xiudou":1598,"money":120,"retMsg":null,"iconIndex":1,"status":2},{"xmId":"微信WAP","xiudou":1598,"money":120,"retMsg":null,"iconIndex":2,"status":2}]
     */

    private int zhanghu;
    private int zfbChannelPay;
    private int channelPay;
    private int status;
    /**
     * May be null when the payload has no czList, so code that iterates it needs a null check.
     */
    private List<CzListBean> czList;

    public int getZhanghu() {
        return zhanghu;
    }

    public void setZhanghu(int zhanghu) {
        this.zhanghu = zhanghu;
    }

    public int getZfbChannelPay() {
        return zfbChannelPay;
    }

    public void setZfbChannelPay(int zfbChannelPay) {
        this.zfbChannelPay = zfbChannelPay;
    }

    public int getChannelPay() {
        return channelPay;
    }

    public void setChannelPay(int channelPay) {
        this.channelPay = channelPay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CzListBean> getCzList() {
        return czList;
    }

    public void setCzList(List<CzListBean> czList) {
        this.czList = czList;
    }

    /**
     * One entry of czList. In the sample, each entry pairs a xiudou count with a money amount,
     * such as 1598 with 120, alongside an icon index and a status.
     */
    public static class CzListBean {
        /**
         * xmId : 小米
         * xiudou : 1598
         * money : 120
         * retMsg : null
         * iconIndex : 1
         * status : 2
         */

        private String xmId;
        private int xiudou;
        private int money;
        /**
         * The sample shows retMsg as null, so readers should expect a null string.
         */
        private String retMsg;
        private int iconIndex;
        private int status;
        /**
         * Not present in the sample payload; this long stays 0 unless it is set.
         */
        private long lastLogtime;

        public String getXmId() {
            return xmId;
        }

        public void setXmId(String xmId) {
            this.xmId = xmId;
        }

        public int getXiudou() {
            return xiudou;
        }

        public void setXiudou(int xiudou) {
            this.xiudou = xiudou;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public int getIconIndex() {
            return iconIndex;
        }

        public void setIconIndex(int iconIndex) {
            this.iconIndex = iconIndex;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getLastLogtime() {
            return lastLogtime;
        }

        public void setLastLogtime(long lastLogtime) {
            this.lastLogtime = lastLogtime;
        }
    }
}
