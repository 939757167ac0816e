/*
 * Activity base that attaches a data binding to whatever view becomes the content, then calls
 * doAfterView. All three setContentView overloads end in the single-View overload, so binding is
 * always assigned before doAfterView runs. The ViewModel is built by createViewModel only on the
 * first read of viewModel.
 */
package com.bridalix.arch.mvvm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class MXActivity<Binding: ViewDataBinding, VM: MXViewModel> : AppCompatActivity(),
    IMXView<Binding, VM> {

    lateinit var binding: Binding

    private val viewModelLazy = lazy { createViewModel() }
    val viewModel by viewModelLazy

    override fun setContentView(view: View) {
        super.setContentView(view)
        binding = DataBindingUtil.bind(view)!!
        doAfterView()
    }

    override fun setContentView(layoutResID: Int) {
        // Inflated with a null parent, then routed through the View overload so the binding is
        // attached.
        val view = LayoutInflater.from(this).inflate(layoutResID, null)
        setContentView(view)
    }

    /**
     * The layout params are dropped and the view is set through the single-argument overload.
     */
    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        setContentView(view)
    }
}
