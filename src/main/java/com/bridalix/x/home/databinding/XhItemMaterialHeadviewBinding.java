/*
 * Base binding type for the material header item; it keeps the switch text view and root layout as
 * fields and accepts the switch button without storing it.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class XhItemMaterialHeadviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView switchTextView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public XhItemMaterialHeadviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView switchButton, TextView switchTextView, ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchTextView = switchTextView;
        this.rootLayout = rootLayout;
    }
}
