/*
 * Declares the binding for an image item layout. It holds the image view and root layout found in
 * the inflated layout, plus two bindable values, a URL and a visibility flag, whose abstract
 * setters a subclass implements to push them into the views.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class XhMtImgItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public String mImageUrl;

  /**
   * Nullable; XhMtImgItemLayoutBindingImpl unboxes null to false, which hides its two extra views.
   */
  @Bindable
  public Boolean mVisible;

  public XhMtImgItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.rootLayout = rootLayout;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setVisible(@Nullable Boolean visible);
}
