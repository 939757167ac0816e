package com.github.galnobex.basic.base

open class SimpleStringViewModel : AViewModel<String>() {
    /**
     * The argument is not kept here; only a change on BR.bind is raised so bound views re-read.
     */
    override fun setData(data: String) {
        notifyPropertyChanged(BR.bind)
    }
}
