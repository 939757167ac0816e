/*
 * Fragment base that inflates the layout named by getLayoutId into a data binding in onCreateView,
 * runs doAfterView, and returns the binding's root as the fragment view. The ViewModel is built by
 * createViewModel on first access, so doAfterView can read viewModel.
 */
package com.bridalix.arch.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class MXFragment<Binding : ViewDataBinding, VM : MXViewModel> : Fragment(),
    IMXView<Binding, VM> {

    lateinit var binding: Binding

    private val viewModelLazy = lazy { createViewModel() }
    val viewModel by viewModelLazy

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(), container, false
        )
        doAfterView()
        return binding.root
    }
}
