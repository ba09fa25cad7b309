/*
 * Keeps the app's per-user settings and cached page data in one SharePStore named "config",
 * reached through static getters and setters that read and write it by fixed string keys. init
 * must run first, because every other method goes through the static sharePStore field and throws
 * NullPointerException while that field is still null. Three entities (the config, the user
 * profile and the message map) are also held in static fields after the first read, so later gets
 * skip the store until logOut sets those fields back to null. Every other value is a plain int,
 * float, boolean or string read straight from the store on each call, with its own default when
 * the key is absent.
 */
package com.lanrivo.live.common.configsp;

import android.content.Context;

import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.net.encrypt.Aes;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;
import com.lanrivo.live.ui.HomePage.entity.MessageMapListEntity;
import com.lanrivo.live.ui.Mine.entity.MineEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class ConfigManager {
    /**
     * Set only by init and shared by every method below, so the whole process works against this
     * one store.
     */
    private static SharePStore sharePStore;


    /**************************** config *****************************/

    private static final String KEY_CONFIG = "key_config";
    private static final String KEY_SOFT_KEY = "key_soft_key";


    /**
     * In-memory copy of the config entity; saveConfig sets it directly and getConfig fills it
     * lazily from the store.
     */
    private static BaseEntity baseEntity;

    /**
     * The cache is updated before the write, so getConfig returns the new object at once. Passing
     * null clears the cache as well, so the next getConfig goes back to the store.
     */
    public static void saveConfig(BaseEntity baseEntity) {
        ConfigManager.baseEntity = baseEntity;
        sharePStore.save(KEY_CONFIG, baseEntity);
    }

    public static BaseEntity getConfig() {
        // If getObject finds nothing and returns null, the cache stays null, and every later call
        // repeats the store read until a config is saved.
        if (baseEntity == null) {
            baseEntity = sharePStore.getObject(KEY_CONFIG, BaseEntity.class);
            return baseEntity;
        } else {
            return baseEntity;
        }
    }

    /**
     * Opens the store named "config". Call it once, early, before any other method here, since all
     * of them use the field it sets.
     */
    public static void init(Context context) {
        sharePStore = SharePStore.getStore(context, "config");
    }

    public static float getSoftKeyHeight() {
        // Returns -600.0F until setSoftKeyHeight has saved a height. logOut's clear removes the
        // saved value, so this default comes back after logout.
        return sharePStore.getFloat(KEY_SOFT_KEY, -600.0F);
    }

    public static void setSoftKeyHeight(float height) {
        sharePStore.save(KEY_SOFT_KEY, height);
    }

    /**************************** config *****************************/

    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_MUSICHISTORY = "key_music_history";
    private static final String KEY_MSGLIST = "key_msg_list";

    /**
     * Returns 0 when no id is saved, which isLogin treats as logged out.
     */
    public static int getUserId() {
        return sharePStore.getInt(KEY_USER_ID, 0);
    }

    public static void setUserId(int id) {
        sharePStore.save(KEY_USER_ID, id);
    }

    /**
     * Reads the same key as getUserId, turns the int into a decimal string and encrypts that with
     * Aes.encrypt under a fixed key. For example, id 42 encrypts the text "42". With no saved id
     * the encrypted text is "0".
     */
    public static String getRetrofitUserId() {
        return Aes.encrypt("YOUR_AES_KEY", String.valueOf(sharePStore.getInt(KEY_USER_ID, 0)));
    }


    private static final String KEY_ALERT_TYPE = "key_alert_type";
    private static final String KEY_REQUESTCHANNEL = "key_request_channel";

    public static int getAlertType() {
        // Defaults to 1, unlike most int keys here, which default to 0.
        return sharePStore.getInt(KEY_ALERT_TYPE, 1);
    }

    public static void setAlertType(int alertType) {
        sharePStore.save(KEY_ALERT_TYPE, alertType);
    }

    public static int getRequestChannel() {
        // Returns 0 until a channel is saved; logOut's clear resets it to 0.
        return sharePStore.getInt(KEY_REQUESTCHANNEL, 0);
    }

    public static void setRequestChannel(int channel) {
        sharePStore.save(KEY_REQUESTCHANNEL, channel);
    }


    private static final String KEY_KG_MID = "key_kg_mid";

    public static String getKgMid() {
        // Returns the empty string when nothing is saved, so callers see "" rather than null.
        return sharePStore.getString(KEY_KG_MID, "");
    }

    public static void setKgMid(String kgMid) {
        sharePStore.save(KEY_KG_MID, kgMid);
    }


    private static final String KEY_USER_ACCOUNT = "key_user_account";

    public static int getUserAccount() {
        // Stored separately from the user id, under its own key; defaults to 0.
        return sharePStore.getInt(KEY_USER_ACCOUNT, 0);
    }

    public static void setUserAccount(int account) {
        sharePStore.save(KEY_USER_ACCOUNT, account);
    }

    private static final String KEY_USER_NOBLETYPE = "key_user_nobletype";

    public static int getNobleType() {
        // Defaults to -1, so an unset value can be told apart from a stored 0.
        return sharePStore.getInt(KEY_USER_NOBLETYPE, -1);
    }

    public static void setNobleType(int type) {
        sharePStore.save(KEY_USER_NOBLETYPE, type);
    }

    private static final String KEY_USER_LEVEL = "key_user_level";

    public static int getUserLevel() {
        return sharePStore.getInt(KEY_USER_LEVEL, 0);
    }

    public static void setUserLevel(int userLevel) {
        sharePStore.save(KEY_USER_LEVEL, userLevel);
    }

    private static final String KEY_SCREEN_WEIGHT = "key_ScreenWeight";

    public static int getScreenWeight() {
        // Returns 0 until setScreenWeight has stored a value; logOut's clear also brings it back
        // to 0.
        return sharePStore.getInt(KEY_SCREEN_WEIGHT, 0);
    }

    public static void setScreenWeight(int screenWeight) {
        sharePStore.save(KEY_SCREEN_WEIGHT, screenWeight);
    }

    private static final String KEY_SCREEN_HEIGHT = "key_ScreenHeight";

    public static int getScreenHeight() {
        // Same rule as getScreenWeight: 0 until saved, and 0 again after logOut.
        return sharePStore.getInt(KEY_SCREEN_HEIGHT, 0);
    }

    public static void setScreenHeight(int screenHeight) {
        sharePStore.save(KEY_SCREEN_HEIGHT, screenHeight);
    }


    private static final String KEY_USER_CERTIFICATION = "key_user_certification";

    public static int getUserCertification() {
        // Defaults to 0 when no certification value has been stored.
        return sharePStore.getInt(KEY_USER_CERTIFICATION, 0);
    }

    public static void setUserCertification(int Certification) {
        sharePStore.save(KEY_USER_CERTIFICATION, Certification);
    }


    public static boolean isLogin() {
        // True only for a saved id above zero. With no id the default 0 gives false, id 7 gives
        // true, and a stored negative id also gives false. The store is read on every call, so the
        // result turns false right after logOut.
        return sharePStore.getInt(KEY_USER_ID, 0) > 0;
    }

    private static final String KEY_U_DEVICE_ID = "key_udid";

    public static String getUDeviceId() {
        // Returns "" until an id is saved. logOut's clear wipes this key too, so it must be saved
        // again afterwards.
        return sharePStore.getString(KEY_U_DEVICE_ID, "");
    }

    public static void setUDeviceId(String udid) {
        sharePStore.save(KEY_U_DEVICE_ID, udid);
    }

    private static final String KEY_CHANNELID = "key_channel_id";

    public static String getChannelId() {
        // Channel id kept as a string, "" when unset.
        return sharePStore.getString(KEY_CHANNELID, "");
    }

    public static void setChannelId(String id) {
        sharePStore.save(KEY_CHANNELID, id);
    }

    private static final String KEY_PAYCHANNEL = "key_channel_pay";

    public static int getChannelPay() {
        // Pay channel kept as an int, separate from the string channel id and the request channel;
        // defaults to 0.
        return sharePStore.getInt(KEY_PAYCHANNEL, 0);
    }

    public static void setChannelPay(int channelPay) {
        sharePStore.save(KEY_PAYCHANNEL, channelPay);
    }


    private static final String KEY_AGENTID = "key_agent_id";


    public static String getAgentId() {
        // Agent id as a string, "" when nothing has been saved.
        return sharePStore.getString(KEY_AGENTID, "");
    }

    public static void setAgentId(String agentId) {
        sharePStore.save(KEY_AGENTID, agentId);
    }

    private static final String KEY_USER_TOKEN = "key_user_token";

    public static String getUserToken() {
        // With no token saved this returns a fixed non-empty default rather than "", so a missing
        // token does not show up as an empty string.
        return sharePStore.getString(KEY_USER_TOKEN, "YOUR_DEFAULT_TOKEN");
    }

    public static void setUserToken(String userToken) {
        sharePStore.save(KEY_USER_TOKEN, userToken);
    }

    public static String getHistoryMusic() {
        // Music history is kept as one string. This class does not parse it; its format is up to
        // the callers.
        return sharePStore.getString(KEY_MUSICHISTORY, "");
    }

    public static void setHistoryMusic(String music) {
        sharePStore.save(KEY_MUSICHISTORY, music);
    }



    public static String getMsgList() {
        // The raw message list string under KEY_MSGLIST is separate from the map entity that
        // saveMsgMapData writes under KEY_MSG_DATA.
        return sharePStore.getString(KEY_MSGLIST, "");
    }

    public static void saveMsgList(String msgList) {
        sharePStore.save(KEY_MSGLIST, msgList);
    }


    /**
     * Signs out of the NIM service first, then wipes local state. clear() empties the whole
     * "config" store, not only the keys removed above. Soft key height, screen sizes, device id,
     * channel values and all saved page data are lost as well. The in-memory baseEntity, UserData
     * and messageMapListEntity are reset too, so getConfig, getUserData and getMsgMapData read the
     * store again after logout.
     */
    public static void logOut() {
        NIMClient.getService(AuthService.class).logout();
        baseEntity = null;
        UserData = null;
        messageMapListEntity = null;
        sharePStore.remove(KEY_USER_ID);
        sharePStore.remove(KEY_USER_TOKEN);
        sharePStore.remove(KEY_MSG_DATA);
        sharePStore.clear();
    }


    /**
     * 保存警告的开关状态
     */
    private static final String KEY_ALERT_KEY = "key_alert_key";

    public static int getAlert() {
        // Alert switch stored as an int, 0 when unset.
        return sharePStore.getInt(KEY_ALERT_KEY, 0);
    }

    public static void setAlert(int alert) {
        sharePStore.save(KEY_ALERT_KEY, alert);
    }

    /**
     * 保存排行请求的数据
     */

    private static final String KEY_RICH_DAY_DATA = "key_rich_day_data";
    private static final String KEY_RICH_WEEK_DATA = "key_rich_week_data";
    private static final String KEY_RICH_MONTH_DATA = "key_rich_month_data";
    private static final String KEY_STAR_DAY_DATA = "key_star_day_data";
    private static final String KEY_STAR_WEEK_DATA = "key_star_week_data";
    private static final String KEY_STAR_MONTH_DATA = "key_star_month_data";

    private static ListEntity sRichDayData;
    private static ListEntity sRichWeekData;
    private static ListEntity sRichMonthData;
    private static ListEntity sStarDayData;
    private static ListEntity sStarWeekData;
    private static ListEntity sStarMonthData;

    /**
     * Each ranking getter below returns "" when nothing is cached under its key, so callers have
     * to handle the empty string before they parse it.
     */
    public static String getStarDayData() {
        return sharePStore.getString(KEY_STAR_DAY_DATA, "");
    }

    public static void setStarDayData(String starDayData) {
        sharePStore.save(KEY_STAR_DAY_DATA, starDayData);
    }

    public static String getStarWeekData() {
        return sharePStore.getString(KEY_STAR_WEEK_DATA, "");
    }

    public static void setStarWeekData(String starWeekData) {
        sharePStore.save(KEY_STAR_WEEK_DATA, starWeekData);
    }

    public static String getStarMonthData() {
        return sharePStore.getString(KEY_STAR_MONTH_DATA, "");
    }

    public static void setStarMonthData(String starMonthData) {
        sharePStore.save(KEY_STAR_MONTH_DATA, starMonthData);
    }

    public static String getRickDayData() {
        // The rich-list getters and setters follow the same pattern as the star ones, with one key
        // per day, week or month.
        return sharePStore.getString(KEY_RICH_DAY_DATA, "");
    }

    public static void setRickDayData(String rickDayData) {
        sharePStore.save(KEY_RICH_DAY_DATA, rickDayData);
    }

    public static String getRickWeekData() {
        return sharePStore.getString(KEY_RICH_WEEK_DATA, "");
    }

    public static void setRickWeekData(String rickWeekData) {
        sharePStore.save(KEY_RICH_WEEK_DATA, rickWeekData);
    }

    public static String getRickMonthData() {
        return sharePStore.getString(KEY_RICH_MONTH_DATA, "");
    }

    public static void setRickMonthData(String rickMonthData) {
        sharePStore.save(KEY_RICH_MONTH_DATA, rickMonthData);
    }

    /**
     * 保存HotGridGragment的数据
     */

    private static final String KEY_HOT_GRID_FRAG_DATA = "key_hot_grid_frag_data";


    private static HotListEntity sHotGridGragmentData;

    public static String getHotGridGragmentData() {
        // Returns the saved hot grid page data as a raw string, or "" if none has been saved.
        return sharePStore.getString(KEY_HOT_GRID_FRAG_DATA, "");
    }

    public static void setHotGridGragmentData(String hotData) {
        sharePStore.save(KEY_HOT_GRID_FRAG_DATA, hotData);
    }


    /**
     * 保存各周的数据
     */

    private static final String KEY_WEEK_ONE_DATA = "key_week_one_data";
    private static final String KEY_WEEK_TWO_DATA = "key_week_two_data";
    private static final String KEY_WEEK_THREE_DATA = "key_week_three_data";
    private static final String KEY_WEEK_FOUR_DATA = "key_week_four_data";


    private static ListEntity sWeekOneData;
    private static ListEntity sWeekTwoData;
    private static ListEntity sWeekThreeData;
    private static ListEntity sWeekFourData;

    public static String getWeekOneData() {
        // Each weekly slot has its own key, so saving one week leaves the other three unchanged.
        return sharePStore.getString(KEY_WEEK_ONE_DATA, "");
    }

    public static void setWeekOneData(String weekOneData) {
        sharePStore.save(KEY_WEEK_ONE_DATA, weekOneData);
    }

    public static String getWeekTwoData() {
        return sharePStore.getString(KEY_WEEK_TWO_DATA, "");
    }

    public static void setWeekTwoData(String weekTwoData) {
        sharePStore.save(KEY_WEEK_TWO_DATA, weekTwoData);
    }

    public static String getWeekThreeData() {
        return sharePStore.getString(KEY_WEEK_THREE_DATA, "");
    }

    public static void setWeekThreeData(String weekThreeData) {
        sharePStore.save(KEY_WEEK_THREE_DATA, weekThreeData);
    }

    public static String getWeekFourData() {
        return sharePStore.getString(KEY_WEEK_FOUR_DATA, "");
    }

    public static void setWeekFourData(String weekFourData) {
        sharePStore.save(KEY_WEEK_FOUR_DATA, weekFourData);
    }


    /**
     * 保存大厅的数据
     */

    private static final String KEY_LOBBY_DATA = "key_lobby_data";

    public static String getLobbyData() {
        // Lobby page data as a raw string, "" when unset.
        return sharePStore.getString(KEY_LOBBY_DATA, "");
    }

    public static void setLobbyData(String lobbyData) {
        sharePStore.save(KEY_LOBBY_DATA, lobbyData);
    }

    /**
     * 保存视频的数据
     */

    private static final String KEY_VIDEO_DATA = "key_video_data";

    public static String getVideoData() {
        // Video page data as a raw string, "" when unset.
        return sharePStore.getString(KEY_VIDEO_DATA, "");
    }

    public static void setVideoData(String videoData) {
        sharePStore.save(KEY_VIDEO_DATA, videoData);
    }


    /**************************** user data *****************************/

    private static final String KEY_USER_DATA = "key_user_data";

    /**
     * Cached profile entity, set by saveUserData or lazily by getUserData; logOut sets it back to
     * null.
     */
    private static MineEntity UserData;

    /**
     * The cache is set before the store write, so getUserData returns this entity without reading
     * the store.
     */
    public static void saveUserData(MineEntity entity) {
        UserData = entity;
        sharePStore.save(KEY_USER_DATA, entity);
    }

    public static MineEntity getUserData() {
        // A null result from getObject leaves the cache null, so the store is read again on the
        // next call.
        if (UserData == null) {
            UserData = sharePStore.getObject(KEY_USER_DATA, MineEntity.class);
            return UserData;
        } else {
            return UserData;
        }
    }

    /**************************** user msg data *****************************/

    private static final String KEY_MSG_DATA = "key_msg_data";

    /**
     * Cached message map entity, using the same lazy pattern as the config and the user data.
     */
    private static MessageMapListEntity messageMapListEntity;

    /**
     * Updates the cache first, so getMsgMapData returns this entity at once; passing null forces a
     * store read on the next get.
     */
    public static void saveMsgMapData(MessageMapListEntity entity) {
        messageMapListEntity = entity;
        sharePStore.save(KEY_MSG_DATA, entity);
    }

    /**
     * logOut removes this key from the store and drops the cached map, so it is read again.
     */
    public static MessageMapListEntity getMsgMapData() {
        if (messageMapListEntity == null) {
            messageMapListEntity = sharePStore.getObject(KEY_MSG_DATA, MessageMapListEntity.class);
            return messageMapListEntity;
        } else {
            return messageMapListEntity;
        }
    }

    /**************************** user Head Img url *****************************/

    private static final String KEY_USER_HEAD = "key_user_head";

    public static String getUserHead() {
        // Falls back to a fixed default avatar address when no head image has been saved, so it
        // does not return "".
        return sharePStore.getString(KEY_USER_HEAD, "http://cdn.example/upload/avatar/default.jpg");
    }

    public static void setUserHead(String userHead) {
        sharePStore.save(KEY_USER_HEAD, userHead);
    }

    /**************************** user nick name *****************************/

    private static final String KEY_USER_NICK_NAME = "key_user_nick_name";

    public static String getUserNickName() {
        // Nickname, "" when unset.
        return sharePStore.getString(KEY_USER_NICK_NAME, "");
    }

    public static void setUserNickName(String userNickName) {
        sharePStore.save(KEY_USER_NICK_NAME, userNickName);
    }

    /**************************** user personal Password *****************************/

    private static final String KEY_USER_PSW = "key_user_psw";

    public static String getUserPsw() {
        // Returns "" when no password has been stored.
        return sharePStore.getString(KEY_USER_PSW, "");
    }

    public static void setUserPsw(String userPsw) {
        sharePStore.save(KEY_USER_PSW, userPsw);
    }
    /**************************** user Phone *****************************/

    private static final String KEY_USER_PHONE = "key_user_phone";

    public static String getUserPhone() {
        // Phone number as a string, "" when unset.
        return sharePStore.getString(KEY_USER_PHONE, "");
    }

    public static void setUserPhone(String userPhone) {
        sharePStore.save(KEY_USER_PHONE, userPhone);
    }

    /**************************** user name*****************************/

    private static final String KEY_USER_NAME = "key_user_name";

    public static String getUserName() {
        // User name, stored under its own key apart from the nickname; "" when unset.
        return sharePStore.getString(KEY_USER_NAME, "");
    }

    public static void setUserName(String userName) {
        sharePStore.save(KEY_USER_NAME, userName);
    }

    /**************************** user login type *****************************/

    private static final String KEY_LOGIN_TYPE = "key_login_type";

    public static String getLoginType() {
        // Login type kept as a string, "" when unset.
        return sharePStore.getString(KEY_LOGIN_TYPE, "");
    }

    public static void setLoginType(String loginType) {
        sharePStore.save(KEY_LOGIN_TYPE, loginType);
    }



    /**************************** user first login *****************************/

    private static final String KEY_FIRST_LOGIN = "key_first_login";

    public static boolean isFirstLogin() {
        // Defaults to false, so this is true only after setFirstLogin(true) has been saved;
        // logOut's clear sets it back to false.
        return sharePStore.getBoolean(KEY_FIRST_LOGIN, false);
    }

    public static void setFirstLogin(boolean first) {
        sharePStore.save(KEY_FIRST_LOGIN, first);
    }

    /***************************贵族列表**************************************/

    private static final String KEY_NOBLELIST_DATA = "key_noble_data";

    public static void setNobleListString(String nobles) {
        // The noble list is kept as one raw string. getNobleListString returns "" when it is
        // unset.
        sharePStore.save(KEY_NOBLELIST_DATA, nobles);
    }

    public static String getNobleListString() {
        return sharePStore.getString(KEY_NOBLELIST_DATA, "");
    }

}
