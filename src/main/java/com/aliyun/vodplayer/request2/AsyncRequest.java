/*
 * Base for one-shot requests whose work runs in execute and whose outcome is reported through
 * postSuccess or postError. With async on, the default, start3 runs execute on the shared player
 * executor, or on a new thread when there is none, and results go through a main-looper Handler so
 * the listener runs on the main thread. With async off, execute and the listener both run on the
 * caller's thread. A result travels as a Message built in postSuccess or postError and decoded in
 * dispatchMessage.
 */
package com.aliyun.vodplayer.request2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.vodplayer.core.AliyunVodPlayerImpl;

import java.util.concurrent.ExecutorService;

public abstract class AsyncRequest {

    private Callback2 listener = null;


    /**
     * Must be set before start3 and before any result is posted, since it picks both the thread
     * and the delivery path.
     */
    private boolean async = true;

    public AsyncRequest(Callback2 callback2) {
        this.listener = callback2;
    }



    /**
     * Null-safe wrapper, so a request built with a null callback still runs and simply drops its
     * result.
     */
    private Callback2 proxyListener = new Callback2() {
        @Override
        public void onSuccess(Object o, String requestId) {
            if (listener != null) {
                listener.onSuccess(o, requestId);
            }
        }

        @Override
        public void onError(int code, String msg, String requestId) {
            if (listener != null) {
                listener.onError(code, msg, requestId);
            }
        }
    };


    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            AsyncRequest.this.dispatchMessage(msg);
        }
    };

    /**
     * Decodes what 1 as success with obj as data, and what 0 as an error with arg1 as code and obj
     * as message; any other what is ignored. The request id falls back to an empty string when
     * there is no data bundle.
     */
    private void dispatchMessage(Message msg) {
        Bundle data = msg.getData();
        String requestId = "";
        if (data != null) {
            requestId = data.getString("requestId", "");
        }
        if (msg.what == 1) {
            proxyListener.onSuccess(msg.obj, requestId);
        } else if (msg.what == 0) {
            proxyListener.onError(msg.arg1, (String) msg.obj, requestId);
        }
    }

    private void sendMessage(Message msg) {
        if (async) {
            handler.sendMessage(msg);
        } else {
            dispatchMessage(msg);
        }
    }

    /**
     * Only the async path takes a pooled message from the handler; the synchronous path never
     * touches the handler's queue.
     */
    private Message obtainMessage() {
        if (async) {
            return handler.obtainMessage();
        } else {
            return new Message();
        }
    }

    /**
     * 执行操作
     */
    public abstract void execute();


    /**
     * 发送错误信息
     */
    public void postError(int code, String msg, String requestId) {
        // Example: postError(5, "timeout", "r1") yields what 0, arg1 5, obj "timeout" and
        // requestId "r1", which dispatchMessage turns back into listener.onError(5, "timeout",
        // "r1").
        Message message = obtainMessage();
        message.what = 0;
        message.arg1 = code;
        message.obj = msg;
        Bundle bundle = new Bundle();
        bundle.putString("requestId", requestId);
        message.setData(bundle);
        sendMessage(message);
    }

    /**
     * 发送成功消息
     */
    public void postSuccess(Object data, String requestId) {
        Message message = obtainMessage();
        message.what = 1;
        message.obj = data;
        Bundle bundle = new Bundle();
        bundle.putString("requestId", requestId);
        message.setData(bundle);
        sendMessage(message);
    }

    /**
     * 是否在主线程中调用回调, 默认在主线程中.
     *
     * @param async true是，else false
     */
    public void setAsync(boolean async) {
        this.async = async;
    }


    /**
     * 调用
     */
    public void start3() {
        if (async) {
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    execute();
                }
            };
            // The executor from AliyunVodPlayerImpl may be null, hence the plain thread fallback.
            ExecutorService threadPool = AliyunVodPlayerImpl.getThreadExecutor();
            if (threadPool == null) {
                new Thread(runnable).start();
            } else {
                threadPool.execute(runnable);
            }
        } else {
            execute();
        }
    }

    public interface Callback2<T> {
        public void onSuccess(T data, String requestId);

        public void onError(int code, String msg, String requestId);
    }
}
