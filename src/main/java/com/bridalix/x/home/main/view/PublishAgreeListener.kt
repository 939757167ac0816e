/*
 * Passes a material protocol agreement result to the activity: on agreement it opens the publish
 * dialog for the given product, otherwise it does nothing.
 */
package com.bridalix.x.home.main.view

import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.protocol.listener.MaterialProtocolAgreeListener

/**
 * 素材协议同意后弹出素材发布弹窗
 **/
class PublishAgreeListener(private val activity: OneToMultiProductActivity, private val bean: ProductBean) : MaterialProtocolAgreeListener {
    override fun onAgreeResult(isAgree: Boolean, materialVersion: Int) {
        if (isAgree) {
            activity.showPublishMaterialDialog(bean)
        }
    }
}
