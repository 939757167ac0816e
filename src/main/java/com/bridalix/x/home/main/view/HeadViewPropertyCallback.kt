/*
 * Keeps the channel switch label in step with viewModel.isH5: on each change it sets "H5" or "小程序"
 * on the list's float-product header, when that exists, and on the header in the fragment's own
 * layout.
 */
package com.bridalix.x.home.main.view

import androidx.databinding.Observable

class HeadViewPropertyCallback(activity: HomeMaterialFragment) :
    Observable.OnPropertyChangedCallback() {

    private val fragment = activity
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

        val h5Type = fragment.viewModel.isH5.get() as Boolean

        fragment.floatProductBinding?.let {
            if (it.headBinding?.switchTextView != null) {
                it.headBinding?.switchTextView?.text =
                    if (h5Type) "H5" else "小程序"
            }
        }
        fragment.binding.floatProductBinding.headBinding.switchTextView.text =
            if (!h5Type) "小程序" else "H5"

    }
}
