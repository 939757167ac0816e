/*
 * Copies route extras from a Bundle onto the fields of a ChatActivity, acting as the reading side
 * of ChatActivityRouter.Builder, which writes the same keys. Each field is assigned only when its
 * key is present, so a field whose key is absent keeps its current value. A null Bundle leaves the
 * target untouched. Most values are read with the matching typed getter. The two exceptions are
 * payloads, which arrive as a JSON string decoded with Gson, and chatMessage, which arrives as a
 * Serializable.
 */
package com.welrerio.im.ui.chat;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressWarnings("unchecked")
public class ChatActivityBinder implements IRouteBinder {

    /**
     * These key strings must match the ones ChatActivityRouter.Builder passes to putExtra. If a
     * key differs, containsKey is false and that field is silently left unset.
     */
    private static final String isNewRoom = "isNewRoom";
    private static final String imagePath = "imagePath";
    private static final String payloads = "payloads";
    private static final String liveId = "liveId";
    private static final String locationType = "locationType";
    private static final String targetMessageId = "targetMessageId";
    private static final String robotStatus = "robotStatus";
    private static final String robotNickName = "robotNickName";
    private static final String robotAvatar = "robotAvatar";
    private static final String chatId = "chatId";
    private static final String chatName = "chatName";
    private static final String chatType = "chatType";
    private static final String autoSendProduct = "autoSendProduct";
    private static final String productId = "productId";
    private static final String chatMessage = "chatMessage";
    private static final String beginTime = "beginTime";
    private static final String endTime = "endTime";
    private static final String manualCount = "manualCount";
    private static final String serviceNumber = "serviceNumber";
    private static final String merchantCode = "merchantCode";
    private static final String groupChannel = "groupChannel";

    /**
     * target must be a ChatActivity, or the cast throws ClassCastException.
     */
    @Override
    public void bind(Object target, Bundle extras) {
        ChatActivity instance = (ChatActivity) target;
	    if (extras != null) {
			// The containsKey guards matter. Without them, getString on a missing key would write
			// null and getInt would write 0, overwriting whatever the field already held.
			if(extras.containsKey(chatId)) {
		        instance.chatId = extras.getString(chatId);
			}
			if(extras.containsKey(chatName)) {
		        instance.chatName = extras.getString(chatName);
			}
			if(extras.containsKey(chatType)) {
		        instance.chatType = extras.getInt(chatType);
			}
			if(extras.containsKey(isNewRoom)) {
		        instance.isNewRoom = extras.getBoolean(isNewRoom);
			}
			if(extras.containsKey(imagePath)) {
		        instance.imagePath = extras.getString(imagePath);
			}
	        // The router stores payloads as Gson JSON. The TypeToken keeps the generic
	        // List<ToChatBody<?>> type, so Gson builds a typed list instead of a generic
	        // structure. A null string yields null payloads, and malformed JSON makes fromJson
	        // throw.
	        if (extras.containsKey(payloads)) {
		        String payloadStr = extras.getString(payloads);
		        Gson gson= new Gson();
		        instance.payloads = gson.fromJson(payloadStr, new TypeToken<List<ToChatBody<?>>>(){}.getType());
	        }
			if(extras.containsKey(liveId)) {
		        instance.liveId = extras.getString(liveId);
			}
			if(extras.containsKey(productId)) {
		        instance.productId = extras.getString(productId);
			}
			if(extras.containsKey(autoSendProduct)) {
		        instance.autoSendProduct = extras.getBoolean(autoSendProduct);
			}
			if(extras.containsKey(locationType)) {
		        instance.locationType = extras.getInt(locationType);
			}
			if(extras.containsKey(targetMessageId)) {
		        instance.targetMessageId = extras.getString(targetMessageId);
			}
			if(extras.containsKey(robotStatus)) {
		        instance.robotStatus = extras.getInt(robotStatus);
			}
			if(extras.containsKey(robotNickName)) {
		        instance.robotNickName = extras.getString(robotNickName);
			}
			if(extras.containsKey(robotAvatar)) {
		        instance.robotAvatar = extras.getString(robotAvatar);
			}
			if(extras.containsKey(beginTime)) {
		        // Begin and end times are carried as strings, not numbers, on both the writing and
		        // reading sides.
		        instance.beginTime = extras.getString(beginTime);
			}
			if(extras.containsKey(endTime)) {
		        instance.endTime = extras.getString(endTime);
			}
			if(extras.containsKey(manualCount)) {
		        instance.manualCount = extras.getInt(manualCount);
			}
			if(extras.containsKey(serviceNumber)) {
		        instance.serviceNumber = extras.getString(serviceNumber);
			}
			if(extras.containsKey(merchantCode)) {
		        instance.merchantCode = extras.getString(merchantCode);
			}
			if(extras.containsKey(groupChannel)) {
		        instance.groupChannel = extras.getInt(groupChannel);
			}
	        // Read back as a Serializable and cast, so the stored value must be an MChatMessage or
	        // the cast fails.
	        if (extras.containsKey(chatMessage)) {
		        instance.chatMessage = (MChatMessage) extras.getSerializable(chatMessage);
	        }
		}
    }

}
