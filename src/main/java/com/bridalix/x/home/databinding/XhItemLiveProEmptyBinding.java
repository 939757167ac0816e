/*
 * Base binding type for the empty live-product item layout; it declares no views or variables
 * beyond the root.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class XhItemLiveProEmptyBinding extends ViewDataBinding {

    public XhItemLiveProEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
