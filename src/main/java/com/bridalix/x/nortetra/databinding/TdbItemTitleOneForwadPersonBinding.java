/*
 * Gives the person item's root LinearLayout, logo image and name text as final fields, set once by
 * a subclass constructor from views already found.
 */
package com.bridalix.x.nortetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the tdb_item_title_one_forwad_person layout.
 */
public abstract class TdbItemTitleOneForwadPersonBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself, because the impl fills it from slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.ImageView logoImage;

  @NonNull
  public final android.widget.TextView nameText;

  public TdbItemTitleOneForwadPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout rootLayout, android.widget.ImageView logoImage, android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }
}
