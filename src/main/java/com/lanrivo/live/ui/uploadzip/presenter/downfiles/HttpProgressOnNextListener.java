package com.lanrivo.live.ui.uploadzip.presenter.downfiles;

/**
 * 带进度的请求监听器
 */
public abstract class HttpProgressOnNextListener<T> {

    /**
     * 获取结果信息
     */
    public abstract void onNext(T t);

    /**
     * 开始
     */
    public abstract void onStart();

    /**
     * 结束
     */
    public abstract void onComplete();

    /**
     * 网络请求或解析错误时调用
     */
    public void onError(String errMgs, int errStatus) {

    }

    /**
     * 用于下载的时候监听进度
     */
    public abstract void updateProgress(long readLength, long countLength);

    /**
     * 暂停下载的时候调用
     */
    public void onPuase() {
    }

    /**
     * 停止下载的时候调用
     */
    public void onStop() {
    }

}
