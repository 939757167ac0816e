/*
 * Builds a product poster from one IProduct and can report a saved image of it. bindProduct points
 * every image loader at one counting listener; when the reports equal the number expected from the
 * product's URLs, it waits 100 ms and hands off to ImagePathListener, which saves the content
 * layout after a layout pass. Each bind makes a fresh counter, so counts never carry over between
 * binds.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.velvovio.ui.interf.PosterView
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvProductViewBinding
import com.velvovio.ui.util.ImagesUtils
import com.velvovio.ui.xd.entity.IProduct
import com.bridalix.arch.utils.LoggerUtil

class ProductView : ConstraintLayout, PosterView {

    var logTag: String = "ProductView"

    var frameLayout: FrameLayout? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * Both shorter constructors delegate here, so this is the only place the binding is inflated
     * into this layout and dataBinding is set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val layoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<TsvProductViewBinding>(layoutInflater,
                R.layout.tsv_product_view, this, true)
        dataBinding = binding
    }

    val dataBinding: TsvProductViewBinding

    /**
     * The container and callback are optional: without a container the view is not attached here,
     * and without a callback loads are counted but no path is reported.
     */
    fun bindProduct(product: IProduct?, frameLayout: FrameLayout?, callback: SingleImageCallBack?) {
        val successCallBack =
                object : RetryImageView.LoadSuccessListener {
                    var successCount = initialLoadCount
                    var expectedCount = 0

                    // Counts every report, whether or not success is true. The callback needs an
                    // exact match, so it never runs if more reports arrive than expected. With
                    // nothing expected, one report is made right after binding.
                    override fun onLoadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
                        successCount++
                        LoggerUtil.d(logTag, "loadSuccess---$successCount")
                        if (successCount == expectedCount) {
                            Log.e(logTag, "loadCountSuccess")
                            // A null callback means nothing is scheduled, even after every image
                            // loads.
                            callback?.let {
                                // Once every image has loaded, wait for layout and report the saved poster path
                                dataBinding.xProductCl.postDelayed({
                                    // The same observer is passed in, so the listener can later
                                    // remove itself from it.
                                    val observer = dataBinding.xProductCl.viewTreeObserver
                                    observer.addOnGlobalLayoutListener(ImagePathListener(this@ProductView, it, observer))
                                }, 100)
                            }
                        }
                    }

                    // Runs when the object is created, before any loader gets this listener, so
                    // expectedCount is set before the first report can arrive.
                    init {
                        if (product != null) {
                            if (!TextUtils.isEmpty(product.productLogoUrl)) {
                                expectedCount += 1
                            }
                            if (!TextUtils.isEmpty(product.qrLogoUrl)) {
                                expectedCount += 1
                            }
                            // An image list of at least four URLs adds 4. For example, logo, QR
                            // and images all present gives 1 + 1 + 4 = 6.
                            if (!product.imageUrls.isNullOrEmpty() && product.imageUrls!!.size >= 4) {
                                expectedCount += 4
                            }
                        }
                    }
                }

        // A view can have only one parent, so addView throws if this view is already attached to
        // another container.
        frameLayout?.addView(this)
        product?.let { bean ->
            dataBinding.setProduct(bean)
            bean.imageUrls?.let {
                // The list is read at indices 0 to 3, so it is bound only when it holds at least four URLs.
                if (it.size >= 4) {
                    // Each listener is set before setImageUrl, so a report made during that call
                    // is still counted.
                    dataBinding.firstImage.roundRadius = 4
                    dataBinding.firstImage.loadSuccessListener = successCallBack
                    dataBinding.firstImage.setImageUrl(it[0])

                    dataBinding.fourImage.roundRadius = 6
                    dataBinding.fourImage.loadSuccessListener = successCallBack
                    dataBinding.fourImage.setImageUrl(it[3])

                    dataBinding.threeImage.roundRadius = 6
                    dataBinding.threeImage.loadSuccessListener = successCallBack
                    dataBinding.threeImage.setImageUrl(it[2])

                    dataBinding.twoImage.roundRadius = 6
                    dataBinding.twoImage.loadSuccessListener = successCallBack
                    dataBinding.twoImage.setImageUrl(it[1])
                }
            }
            // The head and QR images are loaded whether or not their URL is empty, but each is
            // counted in init only when the URL is non-empty.
            dataBinding.productHead.getHeadImage().roundRadius = 8
            dataBinding.productHead.getHeadImage().loadSuccessListener = successCallBack
            dataBinding.productHead.getHeadImage().setImageUrl(bean.productLogoUrl)

            dataBinding.productQr.getQRHead().circleCrop = true
            dataBinding.productQr.getQRHead().loadSuccessListener = successCallBack
            dataBinding.productQr.getQRHead().setImageUrl(bean.qrLogoUrl)

            dataBinding.productHead.setForwardInfo(ProductTitleInfo(bean))
            dataBinding.productPrice.setForwardInfo(ProductPriceInfo(bean))
            dataBinding.productQr.setForwardInfo(QrInfo(bean))
            dataBinding.productTimeState.setForwardInfo(TimeStateInfo(bean))
        }
        // With no URLs counted, or no product, expectedCount becomes 1 so the single manual report
        // moves successCount from 0 to 1 and matches, scheduling the capture.
        if (successCallBack.expectedCount == 0) {
            successCallBack.expectedCount = 1
            successCallBack.onLoadSuccess(true, 0, 0, null)
        }
    }

    /**
     * Calls saveViewToFile on each read, with no wait for image loads.
     */
    override val imagePath: String get() {
        return ImagesUtils.saveViewToFile(dataBinding.xProductCl)
    }

    /**
     * Binds with no container and no callback, so nothing is attached here and no path is
     * reported.
     */
    fun setForwardInfo(forwardInfo: IProduct?) {
        bindProduct(forwardInfo, null, null)
    }

    /**
     * Rebinds the QR block, so a changed link type or forward count shows in the code.
     */
    fun getQRInfo(product: IProduct?) {
        product?.let { dataBinding.productQr.setForwardInfo(QrInfo(it)) }
    }

    companion object {
        const val initialLoadCount = 0
    }
}
