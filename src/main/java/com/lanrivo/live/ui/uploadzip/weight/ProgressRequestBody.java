/*
 * Wraps another OkHttp RequestBody, passing its content type and length through unchanged while it
 * reports upload progress. writeTo places a counting ForwardingSink between the real sink and the
 * wrapped body. Every chunk the wrapped body writes therefore passes through write(), which adds
 * the chunk's size to a running count and calls the listener with that count and the total.
 */
package com.lanrivo.live.ui.uploadzip.weight;

import com.lanrivo.live.ui.uploadzip.model.UploadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带上传进度的请求体：写出时把已写字节数报给UploadProgressListener
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final UploadProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Because a buffer sits on top of the counting sink, progress arrives in the chunks the
        // buffer emits, not byte by byte.
        BufferedSink bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // The flush pushes the last buffered bytes through the counter; without it the final
        // progress report could be missed.
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            // The counters live inside each new sink, so a repeated writeTo counts again from
            // zero.
            long written = 0L;
            long total = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (total == 0) {
                    // The total is looked up on the first write; if contentLength() returns 0 it
                    // is fetched again on each write, and -1 (unknown) is reported as it is.
                    total = contentLength();
                }
                written += byteCount;
                progressListener.onProgress(written, total);
            }
        };
    }
}
