/*
 * Resolves configuration values by path, building one value reader lazily on the first lookup and
 * reusing it afterwards. The reader is built from the stream passed to c when one was set; that
 * stream is then closed and dropped. Otherwise the reader is built from the context and file path.
 * Calling c only matters before the first lookup, because e is never read once f exists.
 */
package com.huawei.agconnect.config.a;

import android.content.Context;
import android.util.Log;

import app.helper.TextBuilders;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * The class is an implementation of {@code AGConnectServicesConfig}; it reads values from a
 * {@code LazyInputStream}, or from the context when no stream has been set.
 */
public class a_2 extends AGConnectServicesConfig {
    public final Object g = new Object();
    public final Context c_4;
    public final String d;

    public LazyInputStream e;
    public volatile b_2 f;

    public a_2(Context context, String filePath) {
        this.c_4 = context;
        this.d = filePath;
    }

    @Override
    public String b(String path) {
        Objects.requireNonNull(path, "path must not be null.");
        // Double-checked locking; f is volatile, so a reader set by another thread is seen fully
        // built.
        if (f == null) {
            synchronized (g) {
                // Checked again under the lock, because another thread may have built f while this
                // one waited.
                if (f == null) {
                    if (e != null) {
                        // The stream is opened only once and kept in e.b.
                        if (e.b == null) {
                            e.b = e.a(e.a);
                        }
                        InputStream stream = e.b;
                        f = new d_2(stream);
                        Closeable closeable = e.b;
                        if (closeable != null) {
                            try {
                                closeable.close();
                            } catch (IOException e) {
                                Log.e("Utils", "Exception when closing the 'Closeable'.");
                            }
                        }
                        // Cleared so the closed stream is never reused.
                        e = null;
                    } else {
                        f = new g_2(c_4, d);
                    }
                }
            }
        }

        // Leading slashes are skipped, e.g. "//app/id" stops at index 2 and keeps "app/id", which
        // is appended after '/' to give "/app/id"; an empty path gives "/".
        int index = 0;
        int len = path.length();
        if (len > 0) {
            while (index < len && path.charAt(index) == '/'){
                index++;
            }
        }
        path =  TextBuilders.newBuilderChar('/').append(path.substring(index)).toString();

        return f.a(path, null);
    }

    @Override
    public void c(InputStream stream) {
        e = new a$1(c_4, stream);
    }
}
