/*
 * Declares the binding type for the loading layout; its only member passes component, root and
 * local field count to ViewDataBinding.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of mxpd_loading, which binds no variables.
 */
public abstract class MxpdLoadingBinding extends ViewDataBinding {
    protected MxpdLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
