package com.lanrivo.live.utils.compare;

/**
 * 对象比较的配置：是否比较注解、集合、Map 字段
 */
public class CompareUtils {
    private boolean annotation;
    private boolean collection;
    private boolean map;

    public static CompareUtils build() {
        return new CompareUtils();
    }

    public CompareUtils includeAnnotation() {
        annotation = true;
        return this;
    }

    public CompareUtils includeCollection() {
        collection = true;
        return this;
    }

    public CompareUtils includeMap() {
        map = true;
        return this;
    }
}
