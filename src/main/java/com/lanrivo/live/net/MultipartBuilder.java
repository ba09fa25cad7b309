/*
 * Builds a multipart/form-data body in which every file in the list becomes a part named file,
 * carrying its own filename and an image media type derived from its path.
 */
package com.lanrivo.live.net;

import com.lanrivo.live.utils.LiveUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartBuilder {

    public static MultipartBody filesToMultipartBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            // Media type is image/ plus what LiveUtils.getFileType returns for the path, e.g.
            // image/png if it yields png. OkHttp's build() rejects an empty list, since a
            // multipart body needs at least one part.
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("image/" + LiveUtils.getFileType(file.getPath())), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }
}
