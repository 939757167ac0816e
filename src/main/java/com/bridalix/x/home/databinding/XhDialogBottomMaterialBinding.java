/*
 * Declares the bottom material dialog binding. Its constructor receives the dialog's material
 * container frame and passes the binding component, root and observed-field count on to
 * ViewDataBinding.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class XhDialogBottomMaterialBinding extends ViewDataBinding {
    public XhDialogBottomMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout materialContainer) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
