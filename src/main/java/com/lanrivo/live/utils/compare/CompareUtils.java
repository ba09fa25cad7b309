package com.lanrivo.live.utils.compare;

/**
 * 对象比较的配置：是否比较注解、集合、Map 字段（直播间只创建，不做比较）
 */
public class CompareUtils {

    public static CompareUtils build() {
        return new CompareUtils();
    }

    public CompareUtils includeAnnotation() {
        return this;
    }

    public CompareUtils includeCollection() {
        return this;
    }

    public CompareUtils includeMap() {
        return this;
    }
}
