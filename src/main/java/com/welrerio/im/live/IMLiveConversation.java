/*
 * Sends chat-room messages from one client to one room. Each sendMessage overload first normalises
 * its input to a Payload. The Payload version then serialises the payload with fastjson and hands
 * it to the client's sendCrSubmit along with a fresh submit id. Results reach the caller's
 * IMValueCallback through an adapter that maps client failures and timeouts to onError and acks to
 * onSuccess.
 */
package com.welrerio.im.live;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.live.message.receiver.CrSubmitAck;
import com.welrerio.im.live.message.send.Body;
import com.welrerio.im.live.message.send.Payload;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.GeneratedMessageLite;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 聊天室会话，用于向房间发送消息
 */
public class IMLiveConversation {

    /**
     * Static, so every conversation draws from one counter and submit ids do not repeat across
     * rooms until the sequence wraps.
     */
    private static AtomicInteger submitId = new AtomicInteger(1);

    private static final Object sendLock = new Object();

    private IClient client;
    private String toId;

    private Gson gson;

    public IMLiveConversation(IClient client, String toId) {
        this.client = client;
        this.toId = toId;

        // This Gson instance is used only by the Map overload.
        gson = new GsonBuilder().create();
    }

    /**
     * Hands out ids 1 to 0xffff (65535) in order. Once the counter passes 65535, the call returns
     * 1 and resets the counter to 2, so the sequence runs 65534, 65535, 1, 2, 3 and so on. The
     * lock keeps the read, check and reset together, because another thread running between
     * getAndIncrement and set could otherwise receive an id above 65535.
     */
    private static int getSubmitId() {
        synchronized (sendLock) {
            int id = submitId.getAndIncrement();
            if (id > 0xffff) {
                submitId.set(2);
                return 1;
            }
            return id;
        }
    }

    public String getToId() {
        return toId;
    }

    /**
     * 发送消息
     *
     * @param payload  消息体
     * @param callback 回调方法
     */
    public void sendMessage(Payload payload, final IMValueCallback<CrSubmitAck> callback) {

        // Adapts the client's three outcomes to the optional callback; with a null callback every
        // outcome is dropped, and a timeout is reported as code -1.
        OnSendMessageCallback sendMessageCallback = new OnSendMessageCallback() {
            @Override
            public void onFailed(IMException err) {
                if (null != callback) {
                    callback.onError(err.getErrorCode(), err.getMessage());
                }
            }

            @Override
            public void onResponse(GeneratedMessageLite<?, ?> response) {
                if (null != callback) {
                    callback.onSuccess(new CrSubmitAck(response));
                }
            }

            @Override
            public void onTimeout() {
                if (null != callback) {
                    callback.onError(-1, "time out!");
                }
            }
        };

        List<String> mentionList = null;
        // Only TYPE_ALT payloads carry a remind list, which is read from the body; every other
        // type sends a null mention list.
        if (Objects.equals(LiveContentType.TYPE_ALT, payload.type)) {
            Body body = payload.getBody(Body.class);
            mentionList = body.getRemindList();
        }

        // The boolean flag is true only for TYPE_ALT_ALL payloads. A submit id is taken on every
        // attempt, even one that fails.
        boolean ret = client.sendCrSubmit(getSubmitId(), toId, JSON.toJSONString(payload), LiveContentType.TYPE_ALT_ALL == payload.type, mentionList, sendMessageCallback);
        if (!ret) {
            // A false return means the client did not accept the message, so the failure goes
            // through the same adapter and the caller still sees onError.
            sendMessageCallback.onFailed(new IMException("发送消息失败！"));
        }
    }

    /**
     * 发送消息
     *
     * @param payload  消息体
     * @param callback 回调方法
     */
    public void sendMessage(String payload, final IMValueCallback<CrSubmitAck> callback) {
        Payload pl = Payload.fromJson(payload);
        sendMessage(pl, callback);
    }

    /**
     * 发送消息
     *
     * @param payload  消息体
     * @param callback 回调方法
     */
    public void sendMessage(Map<String, Object> payload, final IMValueCallback<CrSubmitAck> callback) {
        // The map is written to JSON with Gson and parsed back into a Payload, so it follows the
        // same path as the String overload.
        String payloadStr = gson.toJson(payload);
        Payload pl = Payload.fromJson(payloadStr);
        sendMessage(pl, callback);
    }

}
