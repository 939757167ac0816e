/*
 * Declares the bottom-sheet content binding, exposing the root NestedScrollView as its one
 * non-null field. The constructor also receives the head icon, the content LinearLayoutCompat and
 * the head-icon ConstraintLayout from the implementing subclass, which maps them from the inflated
 * layout.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class SoulEngineBottomSheetContentBinding extends ViewDataBinding {

  @NonNull
  public final NestedScrollView scrollView;

  public SoulEngineBottomSheetContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView iconHead, LinearLayoutCompat layoutContentBottomSheet,
      ConstraintLayout layoutHeadIcon, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
  }
}
