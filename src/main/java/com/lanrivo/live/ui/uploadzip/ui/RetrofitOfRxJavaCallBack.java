package com.lanrivo.live.ui.uploadzip.ui;

import retrofit2.Retrofit;

/**
 * 管理最初始的构造信息
 */
public interface RetrofitOfRxJavaCallBack {
    /**
     * 将整体的请求回传，让子页面自定义请求数据模式
     * @param retrofit
     * 当前的请求对象
     */
    void callBack(Retrofit retrofit);
}
