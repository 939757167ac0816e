/*
 * Declares the binding for an empty-statistics layout and exposes its empty-data view and a line
 * view to callers. It has no bindable variables, so nothing here is updated from data.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.widget.XhEmptyDataView;

public abstract class XhStatisticsEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final XhEmptyDataView emptyView;

  @NonNull
  public final View lineView;

  public XhStatisticsEmptyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XhEmptyDataView emptyView, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.lineView = lineView;
  }
}
