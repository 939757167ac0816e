package com.bridalix.x.forward.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.xd.view.LiveView;
import com.bridalix.x.forward.viewmodel.ForwardLiveViewModel;

/**
 * Binding for the live layout. liveView and productCardview are looked up by id, and no
 * expressions are bound.
 */
public abstract class XfwFragmentLiveBinding extends ViewDataBinding {

  @NonNull
  public final LiveView liveView;

  @NonNull
  public final CardView productCardview;

  public XfwFragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveView liveView, CardView productCardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveView = liveView;
    this.productCardview = productCardview;
  }

  public abstract void setVm(@Nullable ForwardLiveViewModel vm);
}
