/*
 * Binding of layout xlive_status_cover_view: the views its status or player view reads.
 */
package com.bridalix.x.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XliveStatusCoverViewBinding extends ViewDataBinding {

	@NonNull
	public final android.widget.ImageView defaultCover;

	protected XliveStatusCoverViewBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.ImageView defaultCover
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.defaultCover = defaultCover;
	}
}
