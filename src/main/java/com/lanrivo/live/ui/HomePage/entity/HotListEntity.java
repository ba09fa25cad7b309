/*
 * Holds a home list record: a status code, an info text, flags and switches, one ZbtjBean entry, a
 * list of ZhiboBean entries and a list of LbImgBean entries. Only getInfo changes what it returns,
 * turning a null info into an empty string. Every other getter hands back exactly what its setter
 * stored, so unset lists and objects come back null. The nested classes are plain field holders
 * with getters and setters.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseEntity and adds fields that no constructor sets, so each one starts at null, false
 * or 0.
 */
public class HotListEntity extends BaseEntity{

    private String info;
    /**
     * The setters for the two booleans drop the is prefix: setAlert and setFirstFlag write isAlert
     * and isFirstFlag.
     */
    private boolean isAlert;
    private boolean isFirstFlag;
    /**
     * isOpenDlb and isOpenXcqb are ints, not booleans, so any int value is stored and callers
     * decide how to read it.
     */
    private int isOpenDlb;
    private int isOpenXcqb;
    /**
     * A single object, unlike the two lists below; it is null until setZbtj is called.
     */
    private ZbtjBean zbtj;
    private int stateCode;
    /**
     * Both lists are stored and returned by reference without copying, so changes made through a
     * getter's result show in this object.
     */
    private List<ZhiboBean> zhibo;
    /**
     * lbImg holds LbImgBean rows, a type separate from the two video entry types.
     */
    private List<LbImgBean> lbImg;

    public String getInfo() {
        // Null becomes an empty string here, so callers may call String methods on the result
        // without a null check; the field itself still holds null.
        return info==null?"":info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isAlert() {
        return isAlert;
    }

    public void setAlert(boolean alert) {
        isAlert = alert;
    }

    public boolean isFirstFlag() {
        return isFirstFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        isFirstFlag = firstFlag;
    }

    public int getIsOpenDlb() {
        return isOpenDlb;
    }

    public void setIsOpenDlb(int isOpenDlb) {
        this.isOpenDlb = isOpenDlb;
    }

    public int getIsOpenXcqb() {
        return isOpenXcqb;
    }

    public void setIsOpenXcqb(int isOpenXcqb) {
        this.isOpenXcqb = isOpenXcqb;
    }

    public ZbtjBean getZbtj() {
        return zbtj;
    }

    public void setZbtj(ZbtjBean zbtj) {
        this.zbtj = zbtj;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public List<ZhiboBean> getZhibo() {
        return zhibo;
    }

    public void setZhibo(List<ZhiboBean> zhibo) {
        this.zhibo = zhibo;
    }

    public List<LbImgBean> getLbImg() {
        return lbImg;
    }

    public void setLbImg(List<LbImgBean> lbImg) {
        this.lbImg = lbImg;
    }

    /**
     * Implements Serializable, so an instance can pass through Java serialization, for example
     * Bundle.putSerializable; ZhiboBean cannot, as it does not implement that interface.
     */
    public static class ZbtjBean implements Serializable {

        /**
         * accId is an int while roomId is a String, so the two ids are stored and compared
         * differently.
         */
        private int accId;
        private String imgUrl;
        private String pushUrl;
        private String ret;
        private String roomId;
        private String videoImg;
        private String videoTitle;
        private String videoPassword;
        /**
         * videoType is a String here, not an int, so comparisons must use equals rather than ==.
         */
        private String videoType;
        private String homeTown;
        private String nickName;
        /**
         * playCount and randomCount are separate ints; nothing here combines them or derives one
         * from the other.
         */
        private int playCount;
        private int randomCount;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getHomeTown() {
            return homeTown;
        }

        public void setHomeTown(String homeTown) {
            this.homeTown = homeTown;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getVideoPassword() {
            return videoPassword;
        }

        public void setVideoPassword(String videoPassword) {
            this.videoPassword = videoPassword;
        }

        public int getAccId() {
            return accId;
        }

        public void setAccId(int accId) {
            this.accId = accId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getRet() {
            return ret;
        }

        public void setRet(String ret) {
            this.ret = ret;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public int getRandomCount() {
            return randomCount;
        }

        public void setRandomCount(int randomCount) {
            this.randomCount = randomCount;
        }
    }

    /**
     * Carries the same thirteen fields as ZbtjBean plus speakLevel, but the two classes share no
     * type, so turning one into the other means copying each field.
     */
    public static class ZhiboBean {

        /**
         * speakLevel is the only field ZbtjBean lacks; it defaults to 0 when never set.
         */
        private int speakLevel;
        private int accId;
        private String imgUrl;
        /**
         * pushUrl and the other String fields are stored exactly as given, with no trimming or
         * null replacement, unlike getInfo in the outer class.
         */
        private String pushUrl;
        private String ret;
        private String roomId;
        private String videoImg;
        private String videoTitle;
        private String videoPassword;
        private String videoType;
        private String homeTown;
        private String nickName;
        private int playCount;
        private int randomCount;

        public int getSpeakLevel() {
            return speakLevel;
        }

        public void setSpeakLevel(int speakLevel) {
            this.speakLevel = speakLevel;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getHomeTown() {
            return homeTown;
        }

        public void setHomeTown(String homeTown) {
            this.homeTown = homeTown;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getVideoPassword() {
            return videoPassword;
        }

        public void setVideoPassword(String videoPassword) {
            this.videoPassword = videoPassword;
        }

        public int getAccId() {
            return accId;
        }

        public void setAccId(int accId) {
            this.accId = accId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getRet() {
            return ret;
        }

        public void setRet(String ret) {
            this.ret = ret;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public int getRandomCount() {
            return randomCount;
        }

        public void setRandomCount(int randomCount) {
            this.randomCount = randomCount;
        }
    }

    /**
     * Each row holds an id, a title, an imgUrl and an ljUrl, a status and type as ints, and a
     * logtime.
     */
    public static class LbImgBean {

        private int id;
        private String title;
        private String imgUrl;
        private String ljUrl;
        /**
         * status and type are plain ints with no check against any fixed set of values.
         */
        private int status;
        private int type;
        /**
         * logtime is a long, so values past the int range fit; the other numeric fields here are
         * int.
         */
        private long logtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLjUrl() {
            return ljUrl;
        }

        public void setLjUrl(String ljUrl) {
            this.ljUrl = ljUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getLogtime() {
            return logtime;
        }

        public void setLogtime(long logtime) {
            this.logtime = logtime;
        }
    }
}
