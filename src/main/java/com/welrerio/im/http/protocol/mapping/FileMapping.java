/*
 * Streams a downloaded OkHttp response body into a file at the path given to the constructor and
 * returns that File, so it can serve as an RxJava map step after a raw body download.
 */
package com.welrerio.im.http.protocol.mapping;

import com.welrerio.im.basic.protocol.IMLogger;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileMapping implements Function<ResponseBody, File> {
    private static final String TAG = "FileMapping";
    private String filepath;

    public FileMapping(String filepath) {
        this.filepath = filepath;
    }

    private static File createFile(InputStream is, String filepath) throws IOException {
        int len;
        // Copies in 4098-byte chunks; read returns -1 only at end of stream, so an empty body
        // still yields an empty file.
        byte[] buf = new byte[4098];
        File file = new File(filepath);
        // FileOutputStream creates or truncates the target; it does not create parent directories,
        // so a missing directory throws FileNotFoundException here.
        OutputStream fos = new FileOutputStream(file);
        try {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len); //将缓冲区中的数据输出到out输出流
            }
        } finally {
            // The nested finally blocks close the input stream even when closing the output stream
            // throws.
            try {
                fos.close();
            } finally {
                is.close();
            }
        }
        return file;
    }

    @Override
    public File apply(ResponseBody responseBody) throws Exception {
        // OkHttp reports -1 here when the server sent no content length.
        IMLogger.i(TAG, "Download file size: " + responseBody.contentLength());

        try {
            InputStream inputStream = responseBody.byteStream();

            File file = createFile(inputStream, filepath);

            return file;
        } finally {
            // Closing the body again here releases the connection even when the file cannot be
            // opened.
            responseBody.close();
        }
    }
}
