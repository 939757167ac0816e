/*
 * Fluent builder for launching the chat screen through a fixed route path handed to the base
 * ActivityRouter.Builder. Each setter stores one value as an extra under a fixed key and returns
 * the same builder, so calls can be chained. ChatActivityBinder reads those keys back on the
 * activity side. Payloads are the only value converted before storing: they are written as a Gson
 * JSON string.
 */
package com.welrerio.im.ui.chat;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.google.gson.Gson;

import java.util.List;

public class ChatActivityRouter {

	/**
	 * Returns a new builder on each call, so extras set for one launch do not carry over to
	 * another.
	 */
	public static ChatActivityRouter.Builder builder() {
        return new ChatActivityRouter.Builder();
	}

	@SuppressWarnings("unchecked")
	public static class Builder extends ActivityRouter.Builder<ChatActivityRouter.Builder> {

		public Builder() {
			// Fixed route path, so every builder made here targets the same chat screen.
			super("/com.welrerio.im.ui.chat.chatactivity");
		}

		public ChatActivityRouter.Builder isNewRoom(boolean param) {
			super.putExtra("isNewRoom", param);
			return this;
		}

		public ChatActivityRouter.Builder imagePath(String param) {
			super.putExtra("imagePath", param);
			return this;
		}

		/**
		 * Stored as a JSON string rather than as objects; ChatActivityBinder parses it back with a
		 * matching TypeToken. A null list is written as the JSON text null, which the binder turns
		 * back into a null list.
		 */
		public ChatActivityRouter.Builder payloads(List<ToChatBody<?>> param) {
			Gson gson = new Gson();
			String jsonData = gson.toJson(param);
			super.putExtra("payloads", jsonData);
			return this;
		}

		public ChatActivityRouter.Builder liveId(String param) {
			super.putExtra("liveId", param);
			return this;
		}

		public ChatActivityRouter.Builder productId(String param) {
			super.putExtra("productId", param);
			return this;
		}

		public ChatActivityRouter.Builder autoSendProduct(boolean param) {
			super.putExtra("autoSendProduct", param);
			return this;
		}

		public ChatActivityRouter.Builder locationType(int param) {
			super.putExtra("locationType", param);
			return this;
		}

		public ChatActivityRouter.Builder targetMessageId(String param) {
			super.putExtra("targetMessageId", param);
			return this;
		}

		public ChatActivityRouter.Builder robotStatus(int param) {
			super.putExtra("robotStatus", param);
			return this;
		}

		public ChatActivityRouter.Builder robotNickName(String param) {
			super.putExtra("robotNickName", param);
			return this;
		}

		public ChatActivityRouter.Builder robotAvatar(String param) {
			super.putExtra("robotAvatar", param);
			return this;
		}

		/**
		 * The key names here duplicate ChatActivityBinder's constants. Renaming a key on one side
		 * without the other makes the value silently disappear.
		 */
		public ChatActivityRouter.Builder chatId(String param) {
			super.putExtra("chatId", param);
			return this;
		}

		public ChatActivityRouter.Builder chatName(String param) {
			super.putExtra("chatName", param);
			return this;
		}

		public ChatActivityRouter.Builder chatType(int param) {
			super.putExtra("chatType", param);
			return this;
		}

		public ChatActivityRouter.Builder beginTime(String param) {
			super.putExtra("beginTime", param);
			return this;
		}

		public ChatActivityRouter.Builder endTime(String param) {
			super.putExtra("endTime", param);
			return this;
		}

		/**
		 * Stored as an int, matching the getInt read in the binder. Storing it under another type
		 * would make that read return 0.
		 */
		public ChatActivityRouter.Builder manualCount(int param) {
			super.putExtra("manualCount", param);
			return this;
		}

		public ChatActivityRouter.Builder serviceNumber(String param) {
			super.putExtra("serviceNumber", param);
			return this;
		}

		public ChatActivityRouter.Builder merchantCode(String param) {
			super.putExtra("merchantCode", param);
			return this;
		}

		public ChatActivityRouter.Builder groupChannel(int param) {
			super.putExtra("groupChannel", param);
			return this;
		}

		/**
		 * The binder reads this value back with getSerializable and casts it to MChatMessage.
		 */
		public ChatActivityRouter.Builder chatMessage(MChatMessage param) {
			super.putExtra("chatMessage", param);
			return this;
		}

	}
}
