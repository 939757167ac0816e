/*
 * Contract for a reader that decodes frames from the InputStream given to init. It passes each
 * frame's type and payload to its Callback. Its encode type chooses between the same 4-bit and
 * 8-bit type-byte modes the sender uses.
 */
package com.welrerio.im.core.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

/**
 * Description 读取
 */
public interface IReader extends IRouteService {
    interface Factory {
        IReader create();
    }

    interface Callback {
        /**
         * 读取回调
         */
        void onMessage(int type, byte[] data);
    }

    String getTag();

    IReader setTag(String s);

    void setCallback(Callback messageHandler);

    IReader init(InputStream stream);

    @Override
    void init(@Nullable Bundle arguments);

    /**
     * Declares IOException, so stream failures reach the caller.
     */
    void read() throws IOException;

    void exit();

    int getEncodeType();

    IReader setEncodeType(int encodeType);
}
