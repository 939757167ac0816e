/*
 * Binds a String by notifying a change of the bind property, without storing the value.
 */
package com.github.galnobex.basic.base

import com.github.galnobex.basic.BR

open class SimpleStringViewModel : AViewModel<String>() {
    override fun bindData(data: String) {
        notifyPropertyChanged(BR.bind)
    }
}
