/*
 * Holds, as binding, whatever DataBindingUtil.bind returns for the item view when the holder is
 * built.
 */
package com.bridalix.x.home.main.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder

class BaseDataBindViewHolder(view: View) : BaseViewHolder(view) {
    val binding: ViewDataBinding? = DataBindingUtil.bind(itemView)
}
