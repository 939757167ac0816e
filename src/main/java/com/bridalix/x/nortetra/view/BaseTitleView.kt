/*
 * Base class for title layouts that inflate a data-binding layout into themselves during
 * construction and keep the binding in dataBind. Subclasses supply only the layout id.
 */
package com.bridalix.x.nortetra.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseTitleView<T: ViewDataBinding> @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = -1):ConstraintLayout(context,attributeSet,defStyleAttr) {

    var dataBind: T? = null
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    init {
        // getLayoutId runs during base construction, before subclass properties are initialized,
        // so an implementation must return a constant without reading its own fields.
        dataBind = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            getLayoutId(),
            this,
            true
        )
    }
}
