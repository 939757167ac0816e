package com.huawei.agconnect.config.a;

import android.content.Context;

import com.huawei.agconnect.config.LazyInputStream;

import java.io.InputStream;

/**
 * The class is a {@code LazyInputStream} based on {@code InputStream}.
 */
public final class a$1 extends LazyInputStream {
    public final InputStream c;

    public a$1(Context context, InputStream stream) {
        super(context);
        this.c = stream;
    }

    /**
     * Returns the stream passed to the constructor and ignores the context argument.
     */
    @Override
    public InputStream a(Context context) {
        return c;
    }

}
