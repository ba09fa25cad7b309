package com.lanrivo.live.common.constant;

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


    // ---- 首页 ----


    // ---- 直播间 ----


    // ---- 短视频 ----


    // ---- 我的 ----

}
