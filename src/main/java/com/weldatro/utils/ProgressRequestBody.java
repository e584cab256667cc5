/*
 * Streams a file into an OkHttp request body in 2048-byte chunks and reports the whole-number
 * percentage sent after each chunk; both the declared length and the progress divisor come from
 * file.length().
 */
package com.weldatro.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Upload body that streams a file and reports the percentage sent after each chunk.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public ProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // A null type string gives a body with no media type.
        return contentType == null ? null : MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // An empty file skips progress, which avoids dividing by zero; multiplying by 100
                // in long arithmetic before dividing keeps precision, e.g. a 3000-byte file
                // reports 68 after 2048 bytes, then 100 after the remaining 952.
                if (listener != null && fileLength > 0) {
                    listener.onProgress((int) (100 * uploaded / fileLength));
                }
            }
        }
    }
}
