/*
 * Abstract binding for a layout whose only bound view is a RecyclerView; the generated subclass
 * finds that view and passes it to the constructor, and callers then use the public field
 * directly.
 */
package com.bridalix.x.nortetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the tdb_title_three_layout layout.
 */
public abstract class TdbTitleThreeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public TdbTitleThreeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
