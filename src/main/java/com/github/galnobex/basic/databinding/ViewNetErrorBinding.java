/*
 * Abstract binding base for the network error view. It holds the action TextView and a bindable
 * EDefaultViewType that supplies the TextView's text.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.basic.base.exception.EDefaultViewType;

public abstract class ViewNetErrorBinding extends ViewDataBinding {

    public ViewNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
                                 ,TextView viewIdTvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = viewIdTvAction;
    }


    /**
     * Stored by setVariable with id 10, which also sets dirty bit 0x1.
     */
    @Bindable
    public EDefaultViewType viewType;

    @NonNull
    public final TextView textView;
}
