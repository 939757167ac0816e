/*
 * Abstract adapter that builds every row from the one layout returned by getLayoutId and ignores
 * the view type. onCreateViewHolder delegates to createViewHolder, which inflates the row through
 * SimpleBindingViewHolder.
 */
package com.cyvarel.android.library.style.view.recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;

public abstract class SimpleBindingAdapter<T, Binding extends ViewDataBinding>
        extends BaseAdapter {

    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @NonNull
    public final SimpleBindingViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // A null activity makes the holder inflate with the parent's context. False leaves it to
        // RecyclerView to attach the row.
        SimpleBindingViewHolder viewHolder = new SimpleBindingViewHolder<>(null,
                getLayoutId(),
                parent, false);

        return viewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
