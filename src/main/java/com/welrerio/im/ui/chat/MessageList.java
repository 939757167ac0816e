/*
 * An ArrayList of chat messages whose add and addAll overrides block a message id from appearing
 * twice. Each insert scans the whole list; when an incoming message has a non-empty id equal to an
 * existing one, it overwrites that entry in place instead of being inserted. Messages with a null
 * or empty id are never matched, so they are always inserted. Other ArrayList members keep their
 * normal behavior.
 */
package com.welrerio.im.ui.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.helper.TextBuilders;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 消息列表，对列表的操作时需移除重复消息，防止同一条消息出现多次
 */
public class MessageList<E extends MChatMessage> extends ArrayList<MChatMessage> {
    private static final String TAG = "MessageList";

    @Override
    public void add(int index, MChatMessage element) {
        // A duplicate stays at its existing position, and the index given is ignored; only a new
        // message is inserted at that index.
        boolean isFind = false;
        for (int i = 0, lenx = size(); i < lenx; i++) {
            // 消息已存在时的处理
            if (!TextUtils.isEmpty(element.getMessageId()) &&
                TextUtils.equals(this.get(i).getMessageId(), element.getMessageId())) {
                IMLogger.i(TAG, TextBuilders.newBuilderStr("add(index)，收到重复消息：messageId:")
                        .append(element.getMessageId())
                        .append(", contentType:").append(element.getContentType())
                        .toString());
                this.set(i, element);
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            super.add(index, element);
        }
    }

    @Override
    public boolean add(MChatMessage message) {
        // Returns false for a duplicate even though the list changed by replacement; for example,
        // adding a second message with id "a" overwrites the first "a" and the size stays the
        // same.
        int i, lenx;
        for (i = 0, lenx = size(); i < lenx; i++) {
            // 消息已存在时的处理
            if (!TextUtils.isEmpty(message.getMessageId()) &&
                TextUtils.equals(this.get(i).getMessageId(), message.getMessageId())) {
                IMLogger.w(TAG, TextBuilders.newBuilderStr("add, 收到重复消息：messageId:")
                        .append(message.getMessageId())
                        .append(", contentType:").append(message.getContentType())
                        .toString());
                this.set(i, message);
                return false;
            }
        }

        return super.add(message);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends MChatMessage> c) {
        // Collects the incoming messages not already present, in order, to insert as one block at
        // the index; messages already present are overwritten in place right away.
        List<MChatMessage> cream = new ArrayList<>();
        int i, lenx;
        boolean isFind;
        for (MChatMessage elem : c) {
            isFind = false;
            for (i = 0, lenx = size(); i < lenx; i++) {
                // 消息已存在时的处理
                if (!TextUtils.isEmpty(elem.getMessageId()) &&
                    TextUtils.equals(this.get(i).getMessageId(), elem.getMessageId())) {
                    IMLogger.i(TAG, TextBuilders.newBuilderStr("addAll（index)）收到重复消息：messageId:")
                            .append(elem.getMessageId())
                            .append(", contentType:").append(elem.getContentType())
                            .toString());
                    this.set(i, elem);
                    isFind = true;
                    break;
                }
            }

            if (!isFind) {
                cream.add(elem);
            }
        }

        // Returns false when nothing new was inserted, even if some entries were replaced.
        if (cream.isEmpty()) {
            return false;
        }
        return super.addAll(index, cream);
    }

    @Override
    public boolean addAll(Collection<? extends MChatMessage> c) {
        // Same matching as the indexed addAll, but new messages are appended at the end.
        List<MChatMessage> cream = new ArrayList<>();
        int i, lenx;
        boolean isFind;
        for (MChatMessage elem : c) {
            isFind = false;
            for (i = 0, lenx = size(); i < lenx; i++) {
                // 消息已存在时的处理
                if (!TextUtils.isEmpty(elem.getMessageId()) &&
                    TextUtils.equals(this.get(i).getMessageId(), elem.getMessageId())) {
                    IMLogger.i(TAG, TextBuilders.newBuilderStr("addAll，收到重复消息：messageId:")
                            .append(elem.getMessageId())
                            .append(", contentType:").append(elem.getContentType())
                            .toString());
                    this.set(i, elem);
                    isFind = true;
                    break;
                }
            }

            if (!isFind) {
                cream.add(elem);
            }
        }
        if (cream.isEmpty()) {
            return false;
        }
        return super.addAll(cream);
    }
}
