package com.lanrivo.live.ui.uploadzip.ui;

/**
 * 取消掉RxJava的取消加载接口
 */
public interface ProgressBarCancel {
    /**
     * 取消网络访问
     */
    void cancel();
}
