/*
 * Holds app-wide constants and a few mutable static fields shared between pages. Several arrays
 * are indexed by a level or type. nobleTypeList and nobleTypePhotoBg have 6 entries, for nobleType
 * 0 to 5. chatMsgNobleType has 7 entries, so index nobleType+1 fits, with 0 for a non-noble.
 * giftImageCover has 26 entries. userValue holds 50 thresholds as strings, so they must be parsed
 * before numeric comparison; level V(n) sits at index n-1, so V2 at index 1 needs 1000. The
 * non-final statics are plain shared state that any page may read or overwrite.
 */
package com.lanrivo.live.common.constant;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.HomePage.entity.WeekStarEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量
 */
public class IConstant {

    /** 相册：最多可选图片数量（Intent extra key） */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    /** 相册：是否单选（Intent extra key） */
    public static final String IS_SINGLE = "is_single";
    /** 相册预览：返回时是否点击了确定（Intent extra key） */
    public static final String IS_CONFIRM = "is_confirm";
    /** 相册预览：请求码和结果码 */
    public static final int RESULT_CODE = 0x12;
    /** 拍照请求码 */
    public static final int REQUEST_CODE_TAKE_PHONE = 0x13;
    /** FileProvider authority 后缀，拼在包名后面 */
    public static final String fileprovider = ".fileprovider";

    // ---- 公共 ----
    /** 不需要密码的直播间，其videoPassword为空 */
    public static final String PASSWORD = "";
    /** 巡管账号：进任何直播间不需要密码，不能被禁言、踢出 */
    public static final String[] admin = {"10000"};
    /** 贵族图标，下标为nobleType：男爵、子爵、伯爵、侯爵、公爵、国王 */
    public static final int[] nobleTypeList = {R.drawable.noble_nan, R.drawable.noble_zi, R.drawable.noble_bo,
            R.drawable.noble_hou, R.drawable.noble_gong, R.drawable.noble_guo};
    /** 贵族头像框，下标为nobleType */
    public static final int[] nobleTypePhotoBg = {R.drawable.xiangkuang_nj, R.drawable.xiangkuang_zj,
            R.drawable.xiangkuang_bj, R.drawable.xiangkuang_hj, R.drawable.xiangkuang_gj, R.drawable.xiangkuang_gw};
    /** 打开短视频的列表：短视频页、个人主页 */
    public static final String SMALLVIDEO = "smallVideo";
    /**
     * This tag differs from SMALLVIDEO, so code that receives one of the two can tell which list
     * opened a short video.
     */
    public static final String USERINFOVIDEO = "userInfoVideo";


    // ---- 首页 ----

    /** 本周、上周的周星礼物（WeekStartFragment 的“历史周星”里选择后从服务器取） */
    public static List<WeekStarEntity.WeekStarListBean> weekStarIds = new ArrayList<>();
    /**
     * Starts as an empty list, so readers see an empty list instead of null until someone fills or
     * reassigns it.
     */
    public static List<WeekStarEntity.WeekStarListBean> lastWeekStarIds = new ArrayList<>();
    /** 同上，只存 giftId */
    public static List<Integer> weekStarIdList = new ArrayList<>();
    /**
     * This list is a separate object from lastWeekStarIds. Whoever refills one has to refill the
     * other, or the ids drift apart.
     */
    public static List<Integer> lastWeekStarIdList = new ArrayList<>();
    /** 周星页显示哪一周：0 本周，1 上周 */
    public static int selectWeekStarType = 0;
    /** 排行榜、周星的父页面是否可见，子页面据此决定第一次加载 */
    public static boolean isShowRich = false;
    /**
     * Starts false, so a child page does not treat the star tab as visible until a parent sets the
     * flag.
     */
    public static boolean isShowStar = false;
    /**
     * Same rule for the week tab: it starts false and only changes when a page assigns it.
     */
    public static boolean isShowWeek = false;


    // ---- 直播间 ----
    /** 聊天敏感词，发送时替换成同样长度的星号 */
    public static final String[] sensitiveList = {"傻逼", "妈的", "操你", "去死", "fuck", "微信号", "加微信", "QQ号"};
    /** 弹幕文字颜色，随机取前9个 */
    public static final int[] danmuColor = {0xFFFFFFFF, 0xFFFFEB3B, 0xFFFF5E7E, 0xFF80DEEA, 0xFFA5D6A7, 0xFFFFB74D,
            0xFFCE93D8, 0xFF90CAF9, 0xFFFF8A65};
    /** 聊天气泡背景：下标为nobleType+1，0为非贵族，1..6为男爵…国王 */
    public static final int[] chatMsgNobleType = {R.drawable.live_chat_bg_0, R.drawable.live_chat_bg_1, R.drawable.live_chat_bg_2,
            R.drawable.live_chat_bg_3, R.drawable.live_chat_bg_4, R.drawable.live_chat_bg_5, R.drawable.live_chat_bg_6};
    /** 礼物图片，下标与GiftConstant.titles一致 */
    public static final int[] giftImageCover = {R.drawable.live_gift_0, R.drawable.live_gift_1, R.drawable.live_gift_2, R.drawable.live_gift_3, R.drawable.live_gift_4, R.drawable.live_gift_5,
            R.drawable.live_gift_6, R.drawable.live_gift_7, R.drawable.live_gift_8, R.drawable.live_gift_9, R.drawable.live_gift_10, R.drawable.live_gift_11,
            R.drawable.live_gift_12, R.drawable.live_gift_13, R.drawable.live_gift_14, R.drawable.live_gift_15, R.drawable.live_gift_16, R.drawable.live_gift_17,
            R.drawable.live_gift_18, R.drawable.live_gift_19, R.drawable.live_gift_20, R.drawable.live_gift_21, R.drawable.live_gift_22, R.drawable.live_gift_23,
            R.drawable.live_gift_24, R.drawable.live_gift_25};
    /** svga动画个数（assets中1.svga…svgaNum.svga），最后一个为守护进场 */
    public static final int svgaNum = 30;


    // ---- 短视频 ----


    // ---- 我的 ----
    /** 官方客服微信、QQ，由我的页面（user/grzx）更新 */
    public static String WXSERVICE = "";
    /**
     * Starts empty and stays empty until a page assigns it, so display code must handle an empty
     * contact.
     */
    public static String QQSERVICE = "";
    /** 贵族中心当前选中的贵族（下标同nobleTypeList） */
    public static int NobleSelectPos = 0;
    /** 贵族特权的名称和说明，下标为特权位置0..9 */
    public static final String[] nobleTitle = {"贵族勋章", "开通广播", "增加热度", "炫彩发言", "专属头像框", "进场特效",
            "专属标识", "专属座驾", "神秘人", "防踢防禁言"};
    /**
     * Parallel to nobleTitle: both have 10 entries, and index i in each describes the same
     * privilege, so the two arrays must change together.
     */
    public static final String[] nobleDetail = {"个人资料和直播间显示尊贵的贵族勋章", "开通贵族时全站广播通知",
            "在直播间发言、送礼时增加主播热度", "直播间发言文字带有贵族专属颜色", "头像佩戴贵族专属头像框",
            "进入直播间时播放贵族进场特效", "直播间在线列表显示贵族标识", "进入直播间时显示专属座驾",
            "在榜单和在线列表中隐藏身份", "不会被房管踢出或禁言"};
    /** 用户等级V1..V50所需的秀豆贡献值 */
    public static final String[] userValue = {"0", "1000", "3000", "6000", "10000", "16000", "24000", "34000", "46000",
            "60000", "80000", "105000", "135000", "170000", "210000", "260000", "320000", "390000", "470000", "560000",
            "660000", "780000", "920000", "1080000", "1260000", "1460000", "1700000", "1980000", "2300000", "2660000",
            "3060000", "3500000", "4000000", "4560000", "5200000", "5900000", "6700000", "7600000", "8600000",
            "9700000", "11000000", "12500000", "14200000", "16100000", "18200000", "20500000", "23000000",
            "25800000", "28900000", "32300000"};

}
