package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

/**
 * 支付宝下单（pay）的回复，只交给 PayUtil，界面没有读取任何字段。
 */
public class AliPayEntity extends BaseEntity {
}
