/*
 * Declares the video material item binding. It exposes a cover image, a right-side button and a
 * title text view as fields. It also holds three bindable inputs, an edit info, an int position
 * and a content string, which concrete subclasses store and render through the abstract setters.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.MaterialEditInfo;

public abstract class XhItemMaterialVideoBinding extends ViewDataBinding {

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final TextView rightBtn;

	@NonNull
	public final TextView titleView;

	@Bindable
	public MaterialEditInfo mEditInfo;

	/**
	 * A primitive int, so it reads 0 until setPosition is called.
	 */
	@Bindable
	public int mPosition;

	@Bindable
	public String mContent;

	public XhItemMaterialVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView coverImage
		, TextView rightBtn
		, TextView titleView
		, ImageView videoPlay
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.coverImage = coverImage;
		this.rightBtn = rightBtn;
		this.titleView = titleView;
	}

	public abstract void setEditInfo(@Nullable MaterialEditInfo editInfo);

	public abstract void setPosition(int position);

	public abstract void setContent(@Nullable String content);

}
