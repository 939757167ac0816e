/*
 * URL span that posts non-web links to the app's event bus and lets web links open through the
 * default URLSpan click. Both kinds are drawn in one fixed color without an underline.
 */
package com.welrerio.im.ui.chat.emoji;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.helper.TextBuilders;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.event.LinkSpanClickEvent;

public class LinkSpan extends URLSpan {

	public LinkSpan(String url) {
		super(url);
	}

	@Override
	public void onClick(@NonNull View widget) {
		IMLogger.d("IMTagHandler", TextBuilders.newBuilderStr("click:").append(getURL()).toString());
		// Any URL starting with "http", in any case, counts as web. Everything else becomes a
		// LinkSpanClickEvent.
		if (!getURL().toLowerCase().startsWith("http")) {
			IMBus.get().post(new LinkSpanClickEvent(getURL()));
		} else {
			super.onClick(widget);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super is not called, so this color and the missing underline replace the default link
		// look.
		ds.setColor(Color.parseColor("#1683FB"));
		ds.setUnderlineText(false);
	}
}
