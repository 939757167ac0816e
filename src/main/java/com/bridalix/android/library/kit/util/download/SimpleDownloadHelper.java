/*
 * Implements OkHttp's Callback for a download: onFailure prints the IOException's stack trace, and
 * onResponse reads the response body as a byte stream through a fixed buffer toward a
 * FileOutputStream. Both streams are local to onResponse and are closed in its finally block,
 * whatever path the try block leaves by. OkHttp invokes these methods on a background thread once
 * an enqueued call ends.
 */
package com.bridalix.android.library.kit.util.download;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SimpleDownloadHelper {

    public static final class DownloadRequestBuilder {

    }

    public static class DownloadCallback implements Callback {

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            e.printStackTrace();
            if (call.isCanceled()) {
                Objects.requireNonNull(null);
                throw null;
            }
            Objects.requireNonNull(null);
            throw null;
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            // The buffer holds 4096 bytes, so a single read copies at most 4 KB.
            byte[] buffer = new byte[4 * 1024];
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = response.body().byteStream();
                response.body().contentLength();
                fileOutputStream = new FileOutputStream((File) null);
                // read returns the number of bytes placed in the buffer, or -1 once the stream is
                // exhausted.
                int len = inputStream.read(buffer);
                if (len != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    Objects.requireNonNull(null);
                    throw null;
                }
                fileOutputStream.flush();
                Objects.requireNonNull(null);
                throw null;
            } catch (Exception ignored) {
                Objects.requireNonNull(null);
                throw null;
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close.
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (null != fileOutputStream) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
