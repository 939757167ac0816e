package com.welrerio.im.ui.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.model.MConversation;

/**
 * Conversation names and the dialogs shown for a group the user can no longer use.
 */
public class ChatUtils {

    /**
     * The conversation's name, else the user's nickname in it, else its chat id.
     */
    public static String getConversationDisplayName(MConversation conversation) {
        if (!TextUtils.isEmpty(conversation.getChatName())) {
            return conversation.getChatName();
        }
        if (!TextUtils.isEmpty(conversation.getNickname())) {
            return conversation.getNickname();
        }
        return conversation.getChatId();
    }

    /**
     * The group was dissolved; confirming removes it.
     */
    public static void showDestroyGroupDialog(Activity activity, DialogInterface.OnClickListener onRemove) {
        DialogUtils.showConfirmDialog(activity, "提示", "该群聊已被解散", "删除", "取消", onRemove);
    }

    /**
     * The user was removed from the group; confirming removes it.
     */
    public static void showKickoffGroupDialog(Activity activity, DialogInterface.OnClickListener onRemove) {
        DialogUtils.showConfirmDialog(activity, "提示", "你已被移出该群聊", "删除", "取消", onRemove);
    }
}
