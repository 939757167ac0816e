/*
 * Exposes only the message text of the replay-ended status layout; the loading image passed to the
 * constructor is not kept.
 */
package com.bridalix.x.live.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XliveStatusReplayEndBinding extends ViewDataBinding {

	@NonNull
	public final TextView messageText;

	public XliveStatusReplayEndBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView ivLoading
		, TextView messageText
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.messageText = messageText;
	}
}
