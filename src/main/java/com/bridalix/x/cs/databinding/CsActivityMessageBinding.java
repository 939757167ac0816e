/*
 * Abstract binding that stores three of the five views it receives as public final fields. The
 * fragment container and refresh layout are passed to the constructor but not kept. Subclasses
 * must implement setViewModel.
 */
package com.bridalix.x.cs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.welrerio.im.ui.widget.IMStatusTextView;
import com.bridalix.x.cs.XCSViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CsActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final IMStatusTextView titleText;

  @NonNull
  public final TextView networkErrorText;

  public CsActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragment, ImageView ivBack, SmartRefreshLayout messageRefresh,
      IMStatusTextView title, TextView tvNetworkError) {
    // _localFieldCount tells the superclass how many observable local fields to track;
    // CsActivityMessageBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = ivBack;
    this.titleText = title;
    this.networkErrorText = tvNetworkError;
  }

  public abstract void setViewModel(@Nullable XCSViewModel vm);
}
