/*
 * Binding of layout xlive_status_view_suspend: the views its status or player view reads.
 */
package com.bridalix.x.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XliveStatusViewSuspendBinding extends ViewDataBinding {

	protected XliveStatusViewSuspendBinding(Object _bindingComponent, View _root, int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
