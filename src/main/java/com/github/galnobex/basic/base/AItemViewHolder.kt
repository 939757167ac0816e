/*
 * Base RecyclerView item that inflates its row from getLayoutId and, on bind, passes the row's
 * data binding and the held view model to bindData.
 */
package com.github.galnobex.basic.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView Item 基类
 *
 * */
abstract class AItemViewHolder<SRC, VM : AViewModel<SRC>> protected constructor() : BaseViewModel<VM>(null) {

    override fun onCreateViewHolder(context: Context?, viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView adds row views itself; the parent only
        // supplies layout params.
        return BaseHolder(LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false))

    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Nothing is bound when no view model is held or bind yields null, and the view model's
        // bindData receives null.
        data?.let { item ->
            DataBindingUtil.bind<ViewDataBinding>(holder!!.itemView)?.let { binding ->
                @Suppress("UNCHECKED_CAST")
                item.bindData(null as SRC)
                bindData(binding, item)
            }
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

}
