/*
 * Handles the forward-config response by saving its type as the app's share mode and setting the
 * view model's isH5 flag, which is true only when the type is exactly "H5".
 */
package com.bridalix.x.home.main.viewmodel

import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.x.home.main.entity.ForwardConfigBean
import com.bridalix.x.settings.protocol.XAppSettingsRouter

internal class ForwardConfigObserver(private val viewModel: HomeMaterialViewModel) : MXNetObserver<Any>() {

    override fun onSuccess(data: Any?) {
        (data as ForwardConfigBean?)?.let {
            XAppSettingsRouter.getAppSettings().setShareMode(it.type)
            if (it.type == "H5"){
                viewModel.isH5.set(true)
            }else{
                viewModel.isH5.set(false)
            }
        }
    }

    /**
     * Failures are ignored, so isH5 keeps its previous value.
     */
    override fun onFailure(e: MXNetException) {
    }

}
