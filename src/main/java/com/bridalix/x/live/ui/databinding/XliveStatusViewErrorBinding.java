/*
 * Binding of layout xlive_status_view_error: the views its status or player view reads.
 */
package com.bridalix.x.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XliveStatusViewErrorBinding extends ViewDataBinding {

	/**
	 * Filled from slot 1 of the impl's bindings array.
	 */
	@NonNull
	public final android.widget.TextView contentText;

	/**
	 * Typed TextView, so btn_retry must be a TextView or a subclass for the impl's cast from slot
	 * 2.
	 */
	@NonNull
	public final android.widget.TextView btnRetry;

	/**
	 * The views arrive already cast, in slot order.
	 */
	protected XliveStatusViewErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.TextView contentText
		, android.widget.TextView btnRetry
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentText = contentText;
		this.btnRetry = btnRetry;
	}
}
