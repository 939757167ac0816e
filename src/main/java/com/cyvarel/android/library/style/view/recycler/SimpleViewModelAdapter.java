/*
 * Deprecated abstract adapter that inflates every row from one layout through data binding and
 * wraps the binding in a SimpleViewModelViewHolder. RecyclerView calls onCreateViewHolder, which
 * goes to createViewHolder. The framework's onBindViewHolder then casts the holder and forwards it
 * to the typed abstract overload, which subclasses implement to fill the row.
 */
package com.cyvarel.android.library.style.view.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;

/**
 * 简单Adapter
 */
@Deprecated
public abstract class SimpleViewModelAdapter<T, Binding extends ViewDataBinding>
        extends BaseAdapter<T, RecyclerView.ViewHolder> {
    /*依赖的Act*/
    public Activity activity;

    /**
     * The activity must be non-null before any row is created, because createViewHolder builds its
     * LayoutInflater from it and never falls back to the parent.
     */
    public SimpleViewModelAdapter(Activity activity) {
        this.activity = activity;
    }

    public abstract void onBindViewHolder(@NonNull SimpleViewModelViewHolder<Binding> holder, int position);

    public abstract int getLayoutId();

    @NonNull
    public final SimpleViewModelViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Passing false keeps the row detached, since RecyclerView adds it to the parent itself.
        Binding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        getLayoutId(),
                        parent,
                        false);
        SimpleViewModelViewHolder viewHolder = new SimpleViewModelViewHolder<>(binding);

        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds as long as onCreateViewHolder keeps returning holders made by
        // createViewHolder.
        onBindViewHolder((SimpleViewModelViewHolder<Binding>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
