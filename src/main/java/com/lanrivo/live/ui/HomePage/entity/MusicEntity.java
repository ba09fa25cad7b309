package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 音乐搜索（music）的回复，调用方没有读取任何字段。
 */
public class MusicEntity extends BaseEntity {
}
