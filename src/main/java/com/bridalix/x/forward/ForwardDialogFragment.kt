/*
 * A bottom dialog fragment that embeds either a product or a live child fragment, chosen by
 * fragmentType, and shares that child's content in three ways: copying text plus a link to the
 * clipboard, sending a link through ShareManager, or sending a poster image. The caller must set
 * fragmentType, the ids, shareSource and forwardType before doAfterView runs, because they are
 * read there once. The view model's forwardSetting field ("H5" or another value) drives the switch
 * state and is pushed into the child; changeForwardType writes it. Every share action increments
 * forwardCount before building URLs. Share outcomes go to forwardResultListener, and successful
 * ones are tracked through trackForward.
 */
package com.bridalix.x.forward

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.Observable
import app.forward.dialog.ForwardTypeCheckedListener
import com.velvovio.ui.util.AKUUtils
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.share.manger.ShareManager
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.ShareLink
import com.bridalix.arch.share.protocol.entity.ShareSingleImage
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.forward.databinding.XfwDialogFragmentForwardBinding
import com.bridalix.x.forward.fragment.LiveFragment
import com.bridalix.x.forward.fragment.LiveFragmentRouter
import com.bridalix.x.forward.fragment.MXDialogFragment
import com.bridalix.x.forward.fragment.ProductFragment
import com.bridalix.x.forward.fragment.ProductFragmentRouter
import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.x.forward.protocol.entity.BaseShareLink
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.forward.protocol.entity.ForwardTrack
import com.bridalix.x.forward.utils.TrackLinkUtils
import com.bridalix.x.forward.viewmodel.ForwardProductViewModel
import com.bridalix.x.forward.viewmodel.ForwardViewModel
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class ForwardDialogFragment : MXDialogFragment<XfwDialogFragmentForwardBinding, ForwardViewModel>(), View.OnClickListener {
    /**
     * At most one of these two children is created, in doAfterView; both stay null until then, and
     * both stay null when fragmentType is neither 1 nor 2.
     */
    private var productFragment: ProductFragment? = null
    private var liveFragment: LiveFragment? = null
    /**
     * Starts at 0 and is incremented before each share action, so the first share passes 1 to
     * buildShareUrl and updateForwardType.
     */
    private var forwardCount = 0
    /**
     * Receives a ForwardResult after each link or poster share, whether it succeeded or failed.
     */
    var forwardResultListener: IForwardResult? = null

    /**
     * productId is only read when fragmentType is 1, and liveId only otherwise; forwardType is
     * passed to either router as its live number.
     */
    var productId : String? = ""
    var liveId : String? = ""
    var forwardType : String? = ""
    //1 商品，2 直播
    var fragmentType : Int = -1
    /**
     * Passed to the child router as the product JSON or the activity JSON.
     */
    var shareSource : String? = ""
    /**
     * Copied into ForwardResult.shareT for every share outcome.
     */
    var shareType : Long = 0

    override fun doAfterView() {
        binding.setVm(viewModel)
        binding.tipText.setOnClickListener(this)
        binding.linkText.setOnClickListener(this)
        binding.posterText.setOnClickListener(this)
        // Whether the settings switch shows depends on the app's canShareH5 setting.
        binding.setSettingIcon(XAppSettingsRouter.getAppSettings().canShareH5)
        viewModel.forwardSetting.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
            // Runs on every forwardSetting change: it mirrors "H5" into the switch and the isH5
            // flag, then pushes the new setting and the current forwardCount into the child.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.setting.setChecked("H5" == viewModel.forwardSetting.get())
                binding.setIsH5("H5" == viewModel.forwardSetting.get())
                //得到切换类型 更新fragment
                val type = fragmentType
                val forwardViewModel: ForwardViewModel = viewModel
                // Any type other than 1 goes to liveFragment, which is null when fragmentType is
                // the default -1, so nothing is updated.
                if (type == 1) {
                    val setting = forwardViewModel.forwardSetting.get()
                    if (setting != null) {
                        productFragment?.updateForwardType(
                                setting,
                                forwardCount
                        )
                    }
                } else {
                    val setting = forwardViewModel.forwardSetting.get()
                    if (setting != null) {
                        liveFragment?.updateForwardType(
                                setting,
                                forwardCount
                        )
                    }
                }
            }
        })
        binding.setting.setOnCheckedChangeListener(ForwardTypeCheckedListener(this))
        //进行模块化嵌入，在框中填充不同的弹出框内容
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // commitAllowingStateLoss does not throw when state is already saved, but the replacement
        // may then be lost on restore.
        if (fragmentType == 1) {
            productFragment = ProductFragmentRouter.Builder()
                    .setProductId(productId)
                    .setProductJson(shareSource)
                    .setLiveNo(forwardType)
                    .build().open() as ProductFragment
            fragmentTransaction.replace(R.id.dialog_forward_fl, productFragment as ProductFragment)
                    .commitAllowingStateLoss()
        } else if (fragmentType == 2) {
            liveFragment = LiveFragmentRouter.Builder()
                    .setActivityId(liveId)
                    .setActivityJson(shareSource)
                    .setLiveNo(forwardType)
                    .build().open() as LiveFragment
            fragmentTransaction.replace(R.id.dialog_forward_fl, liveFragment as LiveFragment)
                    .commitAllowingStateLoss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.copy_link -> {
                // Copies the description, a newline and the built URL; a null share link yields
                // the text "null" in both places, since Kotlin concatenates null as "null".
                // Example: desc "Hi" and a count of 1 give "Hi\n" plus buildShareUrl(linkUrl, 1).
                forwardCount++
                // 复制链接
                val productShareLink: BaseShareLink? =
                        if (fragmentType == 1) {
                            productFragment?.getShareLink()
                        } else {
                            liveFragment?.getShareLink()
                        }
                productShareLink?.urlShareDesc
                ClipboardUtils.Holder.instance.copyText(
                        productShareLink?.urlShareDesc + "\n" + AKUUtils.buildShareUrl(
                                productShareLink?.linkUrl,
                                forwardCount
                        )
                )
                // The toast shows even when the share link was null.
                ToastUtils.getInstance().show("复制成功，去微信中粘贴吧", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            }

            R.id.forward_link -> {
                forwardCount++
                // 分享好友
                val urlShareLink: BaseShareLink? = if (fragmentType == 1) {
                    productFragment?.getShareLink()
                } else {
                    liveFragment?.getShareLink()
                }
                val shareLink = ShareLink()
                shareLink.shareTitle = urlShareLink?.urlShareTitle
                shareLink.shareContent = urlShareLink?.urlShareDesc
                shareLink.shareWebPageUrl = AKUUtils.buildShareUrl(urlShareLink?.linkUrl, forwardCount)
                // Uses urlShareImg when present; otherwise it falls back to the forwarder shop
                // logo from the product view model, or null when there is no product child.
                shareLink.shareLogoUrl = if (urlShareLink?.urlShareImg == null) if (productFragment == null) null else (productFragment?.viewModel as ForwardProductViewModel?)?.productInfo?.get()?.forwarder?.forwarderShopLogoUrl else urlShareLink?.urlShareImg
                // Sharing only starts while attached, because requireActivity would throw
                // otherwise.
                if (activity != null) {
                    ShareManager.create(requireActivity(), shareLink, object : ShareResultCallBack {
                        override fun onShareResult(isSuccess: Boolean, id: Int) {
                            val forwardResult = ForwardResult()
                            forwardResult.linkUrl = urlShareLink?.linkUrl
                            // 1 means an H5 link; any other or null link type counts as 2.
                            forwardResult.linkType = if ("H5" == urlShareLink?.linkType) 1 else 2
                            forwardResult.shareT = shareType
                            // 2 链接转发
                            forwardResult.sharePattern = 2
                            forwardResult.isSuccess = isSuccess
                            forwardResult.position = id
                            if (forwardResultListener != null) {
                                forwardResultListener?.onForwardResult(forwardResult)
                            }
                            if (isSuccess) {
                                // Only successful link shares are tracked, with repost type 3.
                                trackForward(this@ForwardDialogFragment, 3)
                            }
                        }
                    }).showShareDialog()
                }
            }

            R.id.forward_poster -> {
                forwardCount++
                // 分享海报
                var productShareLink: BaseShareLink? = null
                val shareImage =
                        ShareSingleImage()
                // Before its image path is read, the child is refreshed with the current setting
                // and the incremented count; the poster URL is the child view's imagePath.
                shareImage.shareWebPageUrl = (if (fragmentType == 1) {
                    productShareLink = productFragment?.getShareLink()
                    viewModel.forwardSetting.get()?.let {
                        productFragment?.updateForwardType(
                                it, forwardCount
                        )
                    }
                    productFragment?.binding?.productView?.imagePath
                } else {
                    productShareLink = liveFragment?.getShareLink()
                    viewModel.forwardSetting.get()?.let {
                        liveFragment?.updateForwardType(
                                it, forwardCount
                        )
                    }
                    liveFragment?.binding?.liveView?.imagePath
                })
                if (activity != null) {
                    // Takes a read-only snapshot of the share link, so the callback uses the link
                    // chosen at click time.
                    val finalProductShareLink: BaseShareLink? = productShareLink
                    ShareManager.create(requireActivity(), shareImage, object : ShareResultCallBack {
                        override fun onShareResult(isSuccess: Boolean, id: Int) {
                            val forwardResult = ForwardResult()
                            forwardResult.linkUrl = finalProductShareLink?.linkUrl
                            // Unlike a link share, a poster result also carries the mini-program
                            // link.
                            forwardResult.miniUrl = finalProductShareLink?.miniLinkUrl
                            forwardResult.linkType = if ("H5" == finalProductShareLink?.linkType) 1 else 2
                            forwardResult.shareT = shareType
                            // 4 海报转发
                            forwardResult.sharePattern = 4
                            forwardResult.isSuccess = isSuccess
                            forwardResult.position = id
                            if (forwardResultListener != null) {
                                forwardResultListener?.onForwardResult(forwardResult)
                            }
                            if (isSuccess) {
                                // Only successful poster shares are tracked, with repost type 1.
                                trackForward(this@ForwardDialogFragment, 1)
                            }
                        }
                    }).showShareDialog()
                }
            }
        }
    }

    /**
     * 设置转发分享的方式
     */
    fun changeForwardType(forwardTye: String?) {
        val forwardTypeSetting: String? = viewModel.forwardSetting.get()
        // Ignores null or empty values and values equal to the current one, so the change callback
        // only runs for a real switch.
        if (!TextUtils.isEmpty(forwardTye) && forwardTypeSetting != forwardTye) {
            viewModel.forwardSetting.set(forwardTye)
        }
    }

    override fun createViewModel(): ForwardViewModel {
        return ForwardViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.xfw_dialog_fragment_forward
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * 设置窗口动画，位置等显示属性
     */
    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists, which is why each call is null-safe.
        val window: Window? = dialog?.window
        window?.setWindowAnimations(R.style.xr_dialogWindowAnim)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        )
        // 0x70000000 is black at about 44% alpha, which dims the content behind the dialog.
        window?.setBackgroundDrawable(ColorDrawable(0x70000000))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    companion object {
        //每一种转发成功后进行打点
        private fun trackForward(fragment: ForwardDialogFragment, type: Int) {
            val fragmentType = fragment.fragmentType
            val basicInfo: BaseShareLink? =
                    if (fragmentType == 1) {
                        fragment.productFragment?.getShareLink()
                    } else {
                        fragment.liveFragment?.getShareLink()
                    }
            val forwardTrack = ForwardTrack()
            forwardTrack.requestId = basicInfo?.requestId
            forwardTrack.scene =
                    if ("H5" == basicInfo?.linkType) basicInfo?.linkUrl else basicInfo?.miniLinkUrl
            forwardTrack.repostFormType = type
            forwardTrack.entryType = if ("H5" == basicInfo?.linkType) 1 else 2
            val extraMap = ForwardTrack.ExtraMap()
            extraMap.contentId =
                    if (fragment.fragmentType == 1) fragment.productId else fragment.liveId
            extraMap.contentType =
                    if (fragment.fragmentType == 1) "6" else "3"
            // Only link shares (type 3) record title and description; poster shares leave them
            // unset.
            if (type == 3) {
                //链接转发时记录标题和描述
                extraMap.repostTitle = basicInfo?.urlShareTitle
                extraMap.repostDesc = basicInfo?.urlShareDesc
            }
            forwardTrack.extraMap = extraMap
            TrackLinkUtils.confirmForwardTrack(forwardTrack)
        }
    }
}
