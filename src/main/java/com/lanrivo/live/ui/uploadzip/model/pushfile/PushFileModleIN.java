/*
 * Contract for building a progress-reporting multipart file part and reading it back afterwards.
 */
package com.lanrivo.live.ui.uploadzip.model.pushfile;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public interface PushFileModleIN {

    void setRequestBody(File file, MediaType type, String partName, PushFileModelBackData backData);

    MultipartBody.Part getMultipartBodyPart();
}
