/*
 * Lets layouts load an image URL into a CircleImageView through data binding, with one drawable
 * shown while loading and on failure.
 */
package com.welrerio.im.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.databinding.BindingAdapter;

import com.welrerio.im.ui.chat.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

@Keep
public class BindingAdapters {
	/**
	 * Runs when a layout sets both imageUrl and placeholder on a CircleImageView.
	 */
	@androidx.databinding.BindingAdapter(value = {"imageUrl", "placeholder"})
	public static void loadImage(CircleImageView view, String url, Drawable placeholder) {
		// The same drawable serves as placeholder and error image, so a failed load leaves the
		// placeholder on screen.
		RequestOptions requestOptions = new RequestOptions().placeholder(placeholder).error(placeholder);
		RequestBuilder builder = Glide.with(view.getContext()).asDrawable();
		// set the model directly and mark it as set
		builder = builder.load(url);
		builder.apply(requestOptions);
		builder.into(view);
	}
}
