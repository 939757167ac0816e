/*
 * Row holder that inflates its own layout and attaches a data binding to the new view.
 */
package com.cyvarel.android.library.style.view.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleBindingViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public SimpleBindingViewHolder(Activity activity, int layoutId, ViewGroup parent, boolean attachToRoot) {
        // A non-null activity supplies the inflater, and otherwise the parent's context does, so a
        // null activity needs a non-null parent.
        super(LayoutInflater.from(activity != null ? activity : parent.getContext()).inflate(layoutId, parent, attachToRoot));

        // The returned binding is not kept here, but it stays attached to itemView.
        DataBindingUtil.bind(itemView);
    }
}
