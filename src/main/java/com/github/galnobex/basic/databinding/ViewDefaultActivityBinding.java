/*
 * Abstract binding base for a layout with a toolbar. It forwards the binding component, root view
 * and local field count to ViewDataBinding.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ViewDefaultActivityBinding extends ViewDataBinding {

    public ViewDefaultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
                                        ,Toolbar viewIdToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
