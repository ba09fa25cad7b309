package com.lanrivo.live.ui.uploadzip.presenter;

/**
 * 自定义接口，完成了对大部分事物发出数据请求的封装
 */
public interface RPInterface {
    /*
        应发出完整请求的事物
     */
    void getData();
}
