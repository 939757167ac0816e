/*
 * Supplies the load-more footer row of a list, backed by a fresh RecyclerFooterDTO. It builds its
 * view holder by inflating view_load_more_default_view.
 */
package com.github.galnobex.basic.fix_container.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.R;
import com.github.galnobex.basic.base.BaseHolder;
import com.github.galnobex.basic.base.BaseViewModel;

/**
 * The load-more footer row of a list (view_load_more_default_view bound to a RecyclerFooterDTO).
 */
public class RecyclerFooterViewModel extends BaseViewModel<RecyclerFooterDTO> {

    public RecyclerFooterViewModel() {
        // Each footer gets its own state object, created empty.
        super(new RecyclerFooterDTO());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // The row is not attached here; the list adds it.
        return new BaseHolder(LayoutInflater.from(context).inflate(R.layout.view_load_more_default_view, viewGroup, false));
    }
}
