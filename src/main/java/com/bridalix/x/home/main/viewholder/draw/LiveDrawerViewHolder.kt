/*
 * Base holder for drawer rows: it inflates the given layout as a data binding and leaves each
 * subclass to bind the adapter item at a position.
 */
package com.bridalix.x.home.main.viewholder.draw

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter

/**
 * attachToParent is false because the RecyclerView attaches the row view itself.
 */
abstract class LiveDrawerViewHolder<Binding : ViewDataBinding>(
    adapter: LiveDrawerAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : SimpleViewModelViewHolder<Binding>(
    DataBindingUtil.inflate<Binding>(
        LayoutInflater.from(
            viewGroup.context
        ), layoutId, viewGroup, false
    )
) {
    abstract fun bindItem(adapter: LiveDrawerAdapter, position: Int)

    companion object
}
