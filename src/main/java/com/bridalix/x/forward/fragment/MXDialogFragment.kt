/*
 * Base dialog fragment for data-binding screens. onCreateView inflates the layout from getLayoutId
 * into binding and then calls doAfterView, so subclasses can use binding there. viewModel is built
 * by createViewModel on first access and kept for the fragment's life.
 */
package com.bridalix.x.forward.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.bridalix.arch.mvvm.IMXView
import com.bridalix.arch.mvvm.MXViewModel

abstract class MXDialogFragment<DB : ViewDataBinding, VM : MXViewModel> : DialogFragment(),
    IMXView<DB, VM> {

    lateinit var binding: DB

    val viewModel: VM by lazy {
        createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = DataBindingUtil.inflate<DB>(inflater, getLayoutId(), container, false) as DB
        doAfterView()
        return binding.root
    }

    /**
     * get layout id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int
}
