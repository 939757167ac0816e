/*
 * Edit field that shows emoji names as inline images. Every setText with non-empty text, and every
 * paste, goes through replace. replace builds a regex from the names held by an Emoji object and
 * puts a 24dp ImageSpan over each match whose name maps to a resource id. The characters
 * themselves stay in the text, so getText still returns the emoji names.
 */
package com.welrerio.im.ui.chat.emoji;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.welrerio.im.ui.utils.PxUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojisEditText extends AppCompatEditText {

	private static final int ID_PASTE = android.R.id.paste;

	private Emoji mEmoji;

	public EmojisEditText(Context context) {
		super(context);
		mEmoji = new Emoji(24);
	}

	public EmojisEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mEmoji = new Emoji(24);
	}

	public EmojisEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mEmoji = new Emoji(24);
	}

	/***
	 * 构建表情正则表达式
	 */
	private Pattern buildPattern() {
		// The capacity is only a sizing hint. The loop writes each quoted name followed by "|",
		// and the last "|" is then swapped for ")". With no names, the lone "(" becomes ")", which
		// fails to compile, and replace's catch returns the input unchanged. Alternation takes the
		// first listed name that matches at a position, so list order decides between names where
		// one is a prefix of another.
		StringBuilder patternString = new StringBuilder(mEmoji.mEmojisName.size() * 3);
		patternString.append('(');
		for (int i = 0; i < mEmoji.mEmojisName.size(); i++) {
			patternString.append(Pattern.quote(mEmoji.mEmojisName.get(i)));
			patternString.append('|');
		}
		patternString.replace(patternString.length() - 1, patternString.length(), ")");
		return Pattern.compile(patternString.toString());
	}

	/***
	 * 为表情加入图片
	 */
	private CharSequence replace(CharSequence cs) {
		try {
			SpannableStringBuilder builder = new SpannableStringBuilder(cs);
			// The pattern is rebuilt on every call.
			Pattern pattern = buildPattern();
			Matcher matcher = pattern.matcher(cs);
			while (matcher.find()) {
				if(mEmoji.mEmojisId.containsKey(matcher.group(0))){
					int id = mEmoji.mEmojisId.get(matcher.group(0));
					// Each match decodes its own bitmap. A resource that does not decode to a
					// bitmap is left as plain text.
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
					if(bitmap != null){
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();
						// Scales to a 24dp square whatever the source size. For example, if dp2px
						// returns 48, a 72-pixel bitmap is scaled by 48/72, about 0.67.
						int newWidth = PxUtils.dp2px(getContext(), 24);
						int newHeight = PxUtils.dp2px(getContext(), 24);
						Matrix matrix = new Matrix();
						matrix.postScale((float) newWidth / width, (float) newHeight / height);
						Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,  height, matrix, true);
						// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the match
						// out of the image span.
						builder.setSpan(new ImageSpan(getContext(), newBitmap), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			return builder;
		} catch (Exception e) {
			// Any failure, such as the empty-pattern case, returns the input without images.
			return cs;
		}
	}

	@SuppressLint({ "NewApi", "ObsoleteSdkInt" })
	@Override
	public boolean onTextContextMenuItem(int id) {
		// Only paste is handled here. It appends the clipboard text, with images, at the end of
		// the field rather than at the cursor. It returns true so the default paste does not also
		// run. A null clipboard manager yields "" and nothing is appended.
		if (id != ID_PASTE) {
			return super.onTextContextMenuItem(id);
		}
		ClipboardManager manager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence builder = replace(manager != null ? manager.getText() : "");
		if (!TextUtils.isEmpty(builder)) {
			append(builder);
		}
		return true;
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// Null or empty text skips replace.
		super.setText(!TextUtils.isEmpty(text) ? replace(text) : text, type);
	}
}
