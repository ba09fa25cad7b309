/*
 * Upload screen contract: it toggles a progress display, supplies the progress callback and
 * ProgressBar that upload progress is fed into, and returns the multipart part to send.
 */
package com.lanrivo.live.ui.uploadzip.ui.pushfile;

import android.widget.ProgressBar;

import com.lanrivo.live.ui.uploadzip.model.pushfile.PushFileModelBackData;

import okhttp3.MultipartBody;

/**
 * 上传文件接口
 * 1-请求提交
 *      上传中:显示dialog
 *      上传结束：dissmiss
 * 2-回调PushFileModelBack的方法更新progressBar的进度
 * 3-将上传结果回调给ui层
 */
public interface PushFileInterface {
    void dissmissProgress();

    void showProgress();

    boolean isShowProgress();

    PushFileModelBackData getProgressData();

    MultipartBody.Part pushFileBackPart();

    ProgressBar getProgress();
}
