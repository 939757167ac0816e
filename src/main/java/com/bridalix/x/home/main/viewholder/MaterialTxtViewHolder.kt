/*
 * Displays a text material row. The companion inflates the layout into a data binding, and bind
 * pushes the position, the text and the model into it.
 */
package com.bridalix.x.home.main.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhItemMaterialTextBinding
import com.bridalix.x.home.main.entity.MaterialEditInfo

class MaterialTxtViewHolder(var binding: XhItemMaterialTextBinding) : BaseViewHolder(binding.root) {

    companion object {

        var layoutId = R.layout.xh_item_material_text

        /**
         * The layout is inflated with attachToParent false so the list can attach the row itself.
         * The result comes back typed as ViewDataBinding, which is why the concrete binding cast
         * is needed.
         */
        fun create(parent: ViewGroup): MaterialTxtViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false
            )
            return MaterialTxtViewHolder(binding as XhItemMaterialTextBinding)
        }
    }

    fun bind(model: MaterialEditInfo, position: Int) {
        binding.setPosition(position)
        // Null or empty content is replaced with "" so the binding always receives a non-null
        // string.
        binding.setText(if (!TextUtils.isEmpty(model.content)) {
            model.content
        } else {
            ""
        })
        binding.setMaterialEditInfo(model)
    }
}
