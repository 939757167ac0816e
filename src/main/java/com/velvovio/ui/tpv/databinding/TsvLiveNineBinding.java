/*
 * Abstract binding for a layout that combines a LiveHeadView, a picture GridView and a
 * LiveFootView. It exposes the three views as final fields and declares no variables, so callers
 * must fill the views directly.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.activity.LiveFootView;
import com.velvovio.ui.tpv.activity.LiveHeadView;

public abstract class TsvLiveNineBinding extends ViewDataBinding {
  @NonNull
  public final LiveFootView footView;

  @NonNull
  public final LiveHeadView headView;

  @NonNull
  public final GridView pictureGrid;

  /**
   * The arguments come in the order foot, head, grid, and the implementation must follow that
   * order.
   */
  public TsvLiveNineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveFootView footView, LiveHeadView headView, GridView pictureGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footView = footView;
    this.headView = headView;
    this.pictureGrid = pictureGrid;
  }
}
