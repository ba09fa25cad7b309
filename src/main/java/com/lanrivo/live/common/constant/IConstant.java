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


    // ---- 短视频 ----


    // ---- 我的 ----

}
