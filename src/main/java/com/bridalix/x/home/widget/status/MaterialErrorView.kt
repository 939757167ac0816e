/*
 * Material-screen no-network placeholder whose layout is inflated through data binding at
 * construction and exposed to callers.
 */
package com.bridalix.x.home.widget.status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhMaterialNoNetworkBinding

class MaterialErrorView(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    RelativeLayout(context, attrs, defStyle) {

    /**
     * attachToRoot is true, so the inflated layout becomes this view's child.
     */
    val materialBinding: XhMaterialNoNetworkBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.xh_material_no_network,
            this,
            true
        )
}
