package com.lanrivo.live.ui.DirectMessages.fragment;

/**
 * 小视频列表的一项（DirectMesFragment、UserInfoActivity 只声明了这个类型的列表，没有读取任何字段）
 */
public class LevideoData {
}
