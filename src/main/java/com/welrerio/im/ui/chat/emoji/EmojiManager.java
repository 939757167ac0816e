/*
 * Holds the emoji resource tables and the emoji keyboard's settings. A lazily made singleton keeps
 * a static Context set by initXmpp. Every preference method reads or writes the "account_config"
 * SharedPreferences through that Context, and until initXmpp has run each one returns a default or
 * does nothing. Recent-emoji and custom-face strings are stored under keys ending in the current
 * IM user id, so each signed-in user has separate values. deleteEmoji is static and needs no
 * Context: it removes either one whole bracketed emoji token or a single character before the
 * cursor.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

import app.helper.TextBuilders;

import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;

public class EmojiManager {
	private static EmojiManager mEmojiManager;
	private static Context mContext;
	/**
	 * Has 64 entries. The delete icon sits after every 19 mood images, at indexes 19, 39 and 59,
	 * and again at the last index, 63.
	 */
	public static final int[] ResourceIds = {R.raw.mood00, R.raw.mood01,
			R.raw.mood02, R.raw.mood03, R.raw.mood04, R.raw.mood05,
			R.raw.mood06, R.raw.mood07, R.raw.mood08, R.raw.mood09,
			R.raw.mood10, R.raw.mood11, R.raw.mood12, R.raw.mood13,
			R.raw.mood14, R.raw.mood15, R.raw.mood16, R.raw.mood17,
			R.raw.mood18, R.drawable.icon_emoji_del, R.raw.mood19,
			R.raw.mood20, R.raw.mood21, R.raw.mood22, R.raw.mood23,
			R.raw.mood24, R.raw.mood25, R.raw.mood26, R.raw.mood27,
			R.raw.mood28, R.raw.mood29, R.raw.mood30, R.raw.mood31,
			R.raw.mood32, R.raw.mood33, R.raw.mood34, R.raw.mood35,
			R.raw.mood36, R.raw.mood37, R.drawable.icon_emoji_del, R.raw.mood38,
			R.raw.mood39, R.raw.mood40, R.raw.mood41, R.raw.mood42,
			R.raw.mood43, R.raw.mood44, R.raw.mood45, R.raw.mood46,
			R.raw.mood47, R.raw.mood48, R.raw.mood49, R.raw.mood50,
			R.raw.mood51, R.raw.mood52, R.raw.mood53, R.raw.mood54,
			R.raw.mood55, R.raw.mood56, R.drawable.icon_emoji_del,
			R.raw.mood57, R.raw.mood58, R.raw.mood59,
			R.drawable.icon_emoji_del};

	/**
	 * Runs parallel to ResourceIds and also has 64 entries. Each 0 sits at an index where
	 * ResourceIds has the delete icon, so delete slots carry no text.
	 */
	public static final int[] TextIDs = { R.string.emoji_1, R.string.emoji_2, R.string.emoji_3, R.string.emoji_4, R.string.emoji_5, R.string.emoji_6, R.string.emoji_7, R.string.emoji_8, R.string.emoji_9, R.string.emoji_10, R.string.emoji_11, R.string.emoji_12, R.string.emoji_13, R.string.emoji_14, R.string.emoji_15, R.string.emoji_16, R.string.emoji_17, R.string.emoji_18, R.string.emoji_19, 0, R.string.emoji_20, R.string.emoji_21, R.string.emoji_22, R.string.emoji_23, R.string.emoji_24, R.string.emoji_25, R.string.emoji_26, R.string.emoji_27, R.string.emoji_28, R.string.emoji_29,
			R.string.emoji_30, R.string.emoji_31, R.string.emoji_32, R.string.emoji_33, R.string.emoji_34, R.string.emoji_35, R.string.emoji_36, R.string.emoji_37, R.string.emoji_38, 0, R.string.emoji_39, R.string.emoji_40, R.string.emoji_41, R.string.emoji_42, R.string.emoji_43, R.string.emoji_44, R.string.emoji_45, R.string.emoji_46, R.string.emoji_47, R.string.emoji_48, R.string.emoji_49, R.string.emoji_50,
			R.string.emoji_51, R.string.emoji_52, R.string.emoji_53, R.string.emoji_54, R.string.emoji_55, R.string.emoji_56, R.string.emoji_57, 0, R.string.emoji_58, R.string.emoji_59, R.string.emoji_60, 0
	};

	public static EmojiManager getInstance() {
		if (mEmojiManager == null) {
			mEmojiManager = new EmojiManager();
		}
		return mEmojiManager;
	}

	/**
	 * Must run before the preference methods. It stores the Context in a static field shared by
	 * every caller.
	 */
	public void initXmpp(Context app) {
		mContext = app;
	}

	public int getKeyBoardHeight() {
		// With no Context the height is 480. With a Context, an unsaved height reads as 0, so
		// callers see 0 until setKeyBoardHeight has stored a value.
		if (mContext == null) {
			return 480;
		}
		SharedPreferences sp = mContext.getSharedPreferences("account_config",
				Context.MODE_MULTI_PROCESS);
		return sp.getInt("key_board_height", 0);
	}

	public void setKeyBoardHeight(int value) {
		if (mContext == null) {
			return;
		}
		SharedPreferences sp = mContext.getSharedPreferences("account_config",
				Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("key_board_height", value);
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a read right after this sees the new value.
		editor.apply();
	}

	public static void deleteEmoji(EditText editText, String prefix) {
		String text;
		int end;
		if (editText != null) {
			int selectionStart = editText.getSelectionStart();
			String str = editText.getText().toString();
			// An empty field or a cursor at position 0 leaves the text unchanged.
			if (!TextUtils.isEmpty(str) && selectionStart != 0) {
				text = str.substring(0, selectionStart);
				String sunStr2 = str.substring(selectionStart, str.length());
				String substr = str.substring(selectionStart - 1, selectionStart);
				// emojiStartPos is the last "[" + prefix before the cursor, and tmpIndex is the
				// last "] " that ends before the character just left of the cursor. The whole
				// token is removed only if that character is "]" and the "[" comes after any
				// earlier "] ", so both belong to the same token. For example, with prefix "e",
				// text "a[e12]" and the cursor at 6, emojiStartPos is 1 and tmpIndex is -1, so
				// "[e12]" is removed and the cursor lands at 1.
				int emojiStartPos = text.lastIndexOf("[" + prefix);
				int tmpIndex = text.substring(0, text.length() - 1).lastIndexOf("] ");
				if ("]".equals(substr) && emojiStartPos > tmpIndex && emojiStartPos != -1) {
					// This simplifies to emojiStartPos, the start of the token.
					end = selectionStart - (selectionStart - emojiStartPos);
					text = text.substring(0, end);
					// setText replaces the whole text. If the field is an EmojisEditText, its
					// setText override runs and rebuilds emoji images for what remains. The cursor
					// then goes back to where the deleted token began.
					editText.setText(text + sunStr2);
					Editable localEditable = editText.getText();
					if (localEditable instanceof Spannable) {
						Selection.setSelection(localEditable, end);
					}
					return;
				}
				// Fallback: drop the one character before the cursor, so "abc" with the cursor at
				// 2 becomes "ac" with the cursor at 1.
				end = selectionStart - 1;
				text = text.substring(0, end);
				editText.setText(text + sunStr2);
				Editable localEditable = editText.getText();
				if (localEditable instanceof Spannable) {
					Selection.setSelection(localEditable, end);
				}
			}
		}
	}

	public String getRecordEmojiIds() {
		if (mContext == null) {
			return "";
		}
		SharedPreferences  sharedPreferences = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
		// The key is "record_emoji_ids_" plus the current IM user id, and a missing value reads as
		// "". RecordEmojiAdapter parses this value as a JSON array of objects with "resourceId"
		// and "resourceName".
		return sharedPreferences.getString(TextBuilders.newBuilderStr("record_emoji_ids_").append(Config.userSettings().getImUserId()).toString(), "");
	}

	public void setRecordEmojiIds(String value) {
		if (mContext == null) {
			return;
		}
		SharedPreferences sp = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(TextBuilders.newBuilderStr("record_emoji_ids_").append(Config.userSettings().getImUserId()).toString(), value);
		editor.apply();
	}

	public String getCustomFaceJson() {
		if (mContext == null) {
			return "";
		}
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
		// Uses the same per-user key scheme with the "custom_face_json_" prefix; an unsaved value
		// reads as "".
		return sharedPreferences.getString(TextBuilders.newBuilderStr("custom_face_json_").append(Config.userSettings().getImUserId()).toString(), "");
	}

	public void setCustomFaceJson(String value) {
		if (mContext == null) {
			return;
		}
		SharedPreferences  sharedPreferences = mContext.getSharedPreferences("account_config", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(TextBuilders.newBuilderStr("custom_face_json_").append(Config.userSettings().getImUserId()).toString(), value);
		editor.apply();
	}
}
