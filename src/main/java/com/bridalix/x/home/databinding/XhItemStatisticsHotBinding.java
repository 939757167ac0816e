/*
 * Declares the hot-sales statistics item binding: a divider view, sold-out and atmosphere text
 * views, and an included product sub-binding. It has four nullable bindable inputs set through
 * abstract setters. Position and sales count are boxed Integers, so they can hold null.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.entity.AtmosphereBean;
import com.bridalix.x.home.main.entity.draw.HotSalesBean;

public abstract class XhItemStatisticsHotBinding extends ViewDataBinding {

	@NonNull
	public final View lineView;

	@NonNull
	public final TextView soldOutText;

	@NonNull
	public final TextView atmosphereText;

	/**
	 * A nested binding for an included layout rather than a plain view; the concrete class
	 * forwards product, share status and rank into it.
	 */
	@NonNull
	public final XhSubItemCommonProductBinding productBinding;

	@Bindable
	public Integer mPosition;

	@Bindable
	public Integer mSalesCount;

	@Bindable
	public AtmosphereBean mAtmosphere;

	@Bindable
	public HotSalesBean mHotSales;

	public XhItemStatisticsHotBinding(Object _bindingComponent, View _root, int _localFieldCount
		, View lineView
		, TextView soldOutText
		, TextView atmosphereText
		, XhSubItemCommonProductBinding productBinding
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.lineView = lineView;
		this.soldOutText = soldOutText;
		this.atmosphereText = atmosphereText;
		this.productBinding = productBinding;
	}

	public abstract void setAtmosphere(@Nullable AtmosphereBean atmosphere);
	public abstract void setHotSales(@Nullable HotSalesBean hotSales);
	public abstract void setSalesCount(@Nullable Integer salesCount);
	public abstract void setPosition(@Nullable Integer position);
}
