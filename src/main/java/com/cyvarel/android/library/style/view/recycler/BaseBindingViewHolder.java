/*
 * Deprecated abstract RecyclerView holder typed by a binding, a view model over T, and T. Its
 * constructor uses the binding's root view as itemView and does not store the binding itself.
 */
package com.cyvarel.android.library.style.view.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;

@Deprecated
public abstract class BaseBindingViewHolder<Binding extends ViewDataBinding, ViewModel extends IBaseViewModel<T>, T> extends RecyclerView.ViewHolder {
    protected BaseBindingViewHolder(Binding binding) {
        super(binding.getRoot());
    }
}
