/*
 * Receives upload progress as bytes sent so far and total bytes.
 */
package com.lanrivo.live.ui.uploadzip.model.pushfile;

public interface PushFileModelBackData {

    void getProgressState(long currentBytesCount, long totalBytesCount);

}
