package com.lanrivo.live.ui.uploadzip.model;

/**
 * 上传进度监听
 */
public interface UploadProgressListener {
    /**
     * 已上传的字节数和总字节数
     */
    void onProgress(long currentBytesCount, long totalBytesCount);
}
