/*
 * Item holder that binds the row view to a DB data binding and hands that binding to the held view
 * model.
 */
package com.github.galnobex.basic.base

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ABindingItemViewHolder<DB :ViewDataBinding, SRC, VM : ABindingViewModel<DB, SRC>> :
    AItemViewHolder<SRC, VM>() {
    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Nothing is bound when no view model is held or bind yields null, and bindItem gets null
        // as its data.
        data?.let { item ->
            DataBindingUtil.bind<DB>(holder!!.itemView)?.let { binding ->
                @Suppress("UNCHECKED_CAST")
                item.bindItem(null as SRC, binding)
                bindData(binding, item)
            }
        }
    }
}
