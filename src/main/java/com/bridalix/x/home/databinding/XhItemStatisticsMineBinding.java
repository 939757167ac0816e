/*
 * Declares the binding for a statistics row. It holds a divider plus title, subtitle, count and
 * status text views and an included product sub-binding, all fixed at construction. Three nullable
 * inputs, a MineTransPondBean and boxed order and refund counts, are set through abstract setters
 * that concrete subclasses implement.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.MineTransPondBean;

public abstract class XhItemStatisticsMineBinding extends ViewDataBinding {

	@NonNull
	public final View lineView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView countText;

	@NonNull
	public final TextView statusText;

	/**
	 * A nested binding for an included layout rather than a plain view.
	 */
	@NonNull
	public final XhSubItemCommonProductBinding productBinding;

	/**
	 * The counts are boxed Integers, so either may be null; unboxing a null count throws
	 * NullPointerException.
	 */
	@Bindable
	public Integer mOrderCount;

	@Bindable
	public Integer mRefundCount;

	@Bindable
	public MineTransPondBean mTransPond;

	public XhItemStatisticsMineBinding(Object _bindingComponent, View _root, int _localFieldCount
		, View lineView
		, TextView titleText
		, TextView subtitleText
		, TextView countText
		, TextView statusText
		, XhSubItemCommonProductBinding productBinding
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.lineView = lineView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.countText = countText;
		this.statusText = statusText;
		this.productBinding = productBinding;
	}

	public abstract void setTransPond(@Nullable MineTransPondBean transPond);

	public abstract void setOrderCount(@Nullable Integer orderCount);

	public abstract void setRefundCount(@Nullable Integer refundCount);

}
