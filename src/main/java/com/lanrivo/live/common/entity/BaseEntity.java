package com.lanrivo.live.common.entity;

import java.io.Serializable;

/**
 * 所有接口返回实体的基类；stateCode、msg由需要它们的实体自己声明
 */
public class BaseEntity implements Serializable {
}
