package com.cyvarel.android.library.style.view.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;

@Deprecated
public abstract class BaseBindingViewHolder<Binding extends ViewDataBinding, ViewModel extends IBaseViewModel<T>, T> extends RecyclerView.ViewHolder {
    /**
     * The suppression covers the null item view passed to RecyclerView.ViewHolder.
     */
    @SuppressWarnings("ConstantConditions")
    protected BaseBindingViewHolder() {
        super(null);
    }
}
