/*
 * Contract for turning a file, part name and media type into a multipart part.
 */
package com.lanrivo.live.ui.uploadzip.presenter.pushfile;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public interface PushFilePresenterIN {
    MultipartBody.Part startModel(File file,String partName,MediaType type);

}
