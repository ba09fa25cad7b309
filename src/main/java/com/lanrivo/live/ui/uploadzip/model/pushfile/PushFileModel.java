/*
 * Wraps a file in a multipart form-data part whose request body reports upload progress to the
 * caller's PushFileModelBackData, then hands that part out through getMultipartBodyPart.
 */
package com.lanrivo.live.ui.uploadzip.model.pushfile;

import com.lanrivo.live.ui.uploadzip.model.UploadProgressListener;
import com.lanrivo.live.ui.uploadzip.weight.ProgressRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PushFileModel implements PushFileModleIN {
	
	/**
	 * Null until setRequestBody runs; each later call replaces it.
	 */
	private MultipartBody.Part part;

	@Override
	public void setRequestBody(File file, MediaType type, String partName, final PushFileModelBackData backData) {
		RequestBody fileBody = RequestBody.create(type, file);

        part = MultipartBody.Part.createFormData(partName,
                file.getName(),new ProgressRequestBody(fileBody, new UploadProgressListener() {

            @Override
            public void onProgress(long currentBytesCount, long totalBytesCount) {
                // Forwards each progress event unchanged, current bytes first.
                backData.getProgressState(currentBytesCount,totalBytesCount);
            }
        }));
	}

    @Override
    public MultipartBody.Part getMultipartBodyPart() {
        return part;
    }
}
