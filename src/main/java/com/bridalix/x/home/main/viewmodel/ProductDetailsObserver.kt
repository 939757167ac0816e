/*
 * Turns a product-detail response into one download request. The loading dialog is closed, the
 * original video URL is taken first if it is non-empty, then every picture URL follows, and the
 * whole list goes to the download service. A failure only closes the dialog and shows the error
 * message as a short toast.
 */
package com.bridalix.x.home.main.viewmodel

import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.home.main.entity.ProductDetailBean

internal class ProductDetailsObserver(private val dialog: LoadingDialog,private val viewModel: HomeMaterialViewModel) : MXNetObserver<Any>() {

    override fun onSuccess(data: Any?) {
        val detailBean = data as ProductDetailBean?
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // Despite its name, this list can also hold the video URL, which is always placed before
        // the pictures.
        val imageUrls = ArrayList<String>()
        detailBean?.let {
            if (it.videos != null && !TextUtils.isEmpty(it.videos!!.orgVideoUrl)) {
                imageUrls.add(it.videos?.orgVideoUrl!!)
            }
            imageUrls.addAll(it.pictureUrls)
        }
        if (imageUrls.isNotEmpty()) {
            // Nothing downloads when the fragment is no longer attached to an activity.
            val activity: FragmentActivity = viewModel.fragment.activity ?: return
            val service = MxDownloadServiceRouter.getService()
            service.downloadFiles(
                activity,
                imageUrls,
                true,
                true,
                null
            )
        }
    }

    override fun onFailure(e: MXNetException) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
    }

}
