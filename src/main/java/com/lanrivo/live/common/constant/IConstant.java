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
    public static final String USERINFOVIDEO = "userInfoVideo";


    // ---- 首页 ----

    /** 本周、上周的周星礼物（WeekStartFragment 的“历史周星”里选择后从服务器取） */
    public static List<WeekStarEntity.WeekStarListBean> weekStarIds = new ArrayList<>();
    public static List<WeekStarEntity.WeekStarListBean> lastWeekStarIds = new ArrayList<>();
    /** 同上，只存 giftId */
    public static List<Integer> weekStarIdList = new ArrayList<>();
    public static List<Integer> lastWeekStarIdList = new ArrayList<>();
    /** 周星页显示哪一周：0 本周，1 上周 */
    public static int selectWeekStarType = 0;
    /** 排行榜、周星的父页面是否可见，子页面据此决定第一次加载 */
    public static boolean isShowRich = false;
    public static boolean isShowStar = false;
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

}
