/*
 * Abstract binding base for the load-more footer layout. It holds the hint TextView and a bindable
 * RecyclerFooterDTO whose hint and showable fields drive the view.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.basic.fix_container.impl.RecyclerFooterDTO;

public abstract class ViewLoadMoreDefaultViewBinding extends ViewDataBinding {

    public ViewLoadMoreDefaultViewBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            ,TextView viewIdTvHeaderHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = viewIdTvHeaderHint;
    }


    /**
     * Set through setVariable with id 10, which also registers an observer and marks the binding
     * dirty.
     */
    @Bindable
    public RecyclerFooterDTO footer;

    @NonNull
    public final TextView textView;
}
