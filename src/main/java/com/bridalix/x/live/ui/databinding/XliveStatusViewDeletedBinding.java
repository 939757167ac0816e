/*
 * Binding of layout xlive_status_view_deleted: the views its status or player view reads.
 */
package com.bridalix.x.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XliveStatusViewDeletedBinding extends ViewDataBinding {

	/**
	 * Filled from slot 1 of the impl's bindings array, and btn_back from slot 2.
	 */
	@NonNull
	public final android.widget.TextView descText;

	/**
	 * Typed TextView, so the layout's btn_back view must be a TextView or a subclass for the
	 * impl's cast to hold.
	 */
	@NonNull
	public final android.widget.TextView btnBack;

	protected XliveStatusViewDeletedBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.TextView descText
		, android.widget.TextView btnBack
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.descText = descText;
		this.btnBack = btnBack;
	}
}
