/*
 * Abstract binding base for the request error view. It holds the action TextView and a bindable
 * EDefaultViewType whose action text fills it.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.basic.base.exception.EDefaultViewType;

public abstract class ViewRequestErrorBinding extends ViewDataBinding {

    public ViewRequestErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     ,TextView viewIdTvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = viewIdTvAction;
    }


    /**
     * Written by setVariable with id 10, which also sets dirty bit 0x1 and requests a rebind.
     */
    @Bindable
    public EDefaultViewType viewType;

    @NonNull
    public final TextView textView;
}
