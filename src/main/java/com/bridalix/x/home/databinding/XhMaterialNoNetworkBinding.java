/*
 * Declares a binding with no bindable inputs that exposes only the retry button and the error text
 * view as fields.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XhMaterialNoNetworkBinding extends ViewDataBinding {

	@NonNull
	public final TextView retryButton;

	@NonNull
	public final TextView errorText;

	public XhMaterialNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView retryButton
		, ImageView imgError
		, TextView errorText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.retryButton = retryButton;
		this.errorText = errorText;
	}

}
