package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 启动图（app/appImg/）的回复，调用方没有读取任何字段。
 */
public class SplashImgEntity extends BaseEntity {
}
