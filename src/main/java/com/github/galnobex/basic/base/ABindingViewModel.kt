/*
 * View model whose bindItem receives the data plus the row binding, while the one-argument
 * bindData does nothing.
 */
package com.github.galnobex.basic.base

import androidx.databinding.ViewDataBinding

abstract class ABindingViewModel<DB : ViewDataBinding, SRC> : AViewModel<SRC>() {
    @Deprecated("deprecate this,use [bindItem] replaced.")
    override fun bindData(data: SRC) {

    }

    abstract fun bindItem(data: SRC, binding: DB)
}
