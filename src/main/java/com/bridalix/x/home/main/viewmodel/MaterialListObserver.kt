/*
 * Writes the material-list response into HomeMaterialViewModel.materialList. It stores the list if
 * one is present, otherwise an empty MaterialBean, and the exception itself on failure.
 */
package com.bridalix.x.home.main.viewmodel

import android.util.Log
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.x.home.main.entity.MaterialBean
import com.bridalix.x.home.main.entity.MaterialTopBean

internal class MaterialListObserver(private val viewModel: HomeMaterialViewModel) : MXNetObserver<Any>(viewModel) {

    override fun onSuccess(data: Any?) {
        val topBean = data as MaterialTopBean?
        if (topBean?.liveMaterialList != null) {
            viewModel.materialList.set(topBean?.liveMaterialList)
        } else {
            viewModel.materialList.set(MaterialBean())
        }
    }

    /**
     * Storing the exception lets listeners of materialList tell a failure apart from empty data.
     * The error is also logged under the view model's tag.
     */
    override fun onFailure(e: MXNetException) {
        viewModel.materialList.set(e)
        Log.e(viewModel.logTag, "requestMaterialList, failed!", e)
    }

}
