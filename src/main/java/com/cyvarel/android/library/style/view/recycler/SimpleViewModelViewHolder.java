/*
 * Deprecated row holder that keeps the binding it was built from in a public field and uses the
 * binding's root as itemView, so binders can reach the row's views.
 */
package com.cyvarel.android.library.style.view.recycler;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * (item view)视图控件Holder
 */
@Deprecated
@SuppressWarnings({"unratify"})
public class SimpleViewModelViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public Binding binding;
    public SimpleViewModelViewHolder(@NonNull Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
