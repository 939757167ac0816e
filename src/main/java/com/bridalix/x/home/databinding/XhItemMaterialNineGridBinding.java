/*
 * Superclass for the nine-grid item binding that keeps the right-button and position-badge views
 * the implementing class looks up; it declares no bindable variables, so no data drives these
 * views.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class XhItemMaterialNineGridBinding extends ViewDataBinding {

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView tvPosition;

    public XhItemMaterialNineGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , TextView rightBtn
        , TextView tvPosition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightBtn = rightBtn;
        this.tvPosition = tvPosition;
    }

}
