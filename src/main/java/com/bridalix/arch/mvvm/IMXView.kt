/*
 * Contract shared by the activity and fragment bases: each supplies its own ViewModel and gets a
 * hook that runs once its binding exists.
 */
package com.bridalix.arch.mvvm

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

interface IMXView<Binding : ViewDataBinding, ViewModel : MXViewModel> : LifecycleOwner {

    /**
     * 创建ViewModel
     *
     * @return ViewModel
     */
    fun createViewModel(): ViewModel

    /**
     * 当View创建之后调用
     */
    fun doAfterView()
}
