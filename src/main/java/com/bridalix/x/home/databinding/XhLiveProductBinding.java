/*
 * Declares a binding with no bindable inputs and no public view fields; it only hands the root
 * view and local field count to ViewDataBinding.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class XhLiveProductBinding extends ViewDataBinding {

	public XhLiveProductBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView ivForward
		, LinearLayout llProducts
		) {
		super(_bindingComponent, _root, _localFieldCount);
	}

}
