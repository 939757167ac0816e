/*
 * Shows a share dialog pinned to the bottom of the screen, with a title, a subtitle and an
 * optional logo. The dialog cannot be closed by the back key or by tapping outside it. A
 * ClickHandle is bound into the layout, and its share method hands a ShareLink to the share
 * service. When the service calls back, ClickHandle turns the outcome into a ForwardResult and
 * passes it to the stored callback, if there is one.
 */
package com.bridalix.x.soul.engine.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.share.protocol.ShareServiceRouter
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.ShareLink
import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ShareBottomDialogBinding
import com.bridalix.x.soul.engine.view.util.LogUtil

/**
 * Builds its own Dialog instead of a layout view. The four texts travel in its arguments, so the
 * fragment manager can recreate it through the no-argument constructor. The forward callback may be
 * null (and is after such a recreation), and then share results are dropped.
 */
class BottomShareDialogFragment() : DialogFragment() {
    constructor(shareTitle: String, subTitle: String, logoUrl: String, link: String, forwardResult: IForwardResult?) : this() {
        arguments = Bundle().apply {
            putString("shareTitle", shareTitle)
            putString("subTitle", subTitle)
            putString("logoUrl", logoUrl)
            putString("link", link)
        }
        this.forwardResult = forwardResult
    }

    /**
     * Each read calls requireArguments(), which throws if no arguments were ever set. A missing
     * key falls back to an empty string, so these getters never return null.
     */
    val shareTitle: String get() = requireArguments().getString("shareTitle", "")
    val subTitle: String get() = requireArguments().getString("subTitle", "")
    val logoUrl: String get() = requireArguments().getString("logoUrl", "")
    val link: String get() = requireArguments().getString("link", "")
    private var forwardResult: IForwardResult? = null

    /**
     * The layout is inflated without a parent and set as the whole content of a plain Dialog.
     * Window settings are applied after setContentView, so the window already exists when they are
     * made.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val binding:ShareBottomDialogBinding =  DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
            R.layout.share_bottom_dialog,null,false)
        binding.clickHandle = ClickHandle()
        dialog.setContentView(binding.getRoot())
        // The view ids do not match their roles here: the title goes into confirmText and the
        // subtitle into cancelText.
        binding.confirmText.setText(shareTitle)
        binding.cancelText.setText(subTitle)
        // The logo is requested only when the URL is not empty. The fan drawable shows while it
        // loads, and otherwise closeIcon keeps its layout image.
        if (logoUrl != null && !TextUtils.isEmpty(logoUrl)) {
            MXImageLoader.getInstance().getRequestManagerForContext(requireContext())
                .load(logoUrl).placeholderResource(R.drawable.fan).into(binding.closeIcon)
        }
        LogUtil.logDebug(requireContext(),"onCreateDialog")
        val window = dialog.window
        // The window is anchored to the bottom, fills the width and wraps its height. The
        // transparent background lets the layout's own shape show.
        window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(R.style.dialog_menu_animStyle)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Both flags are needed: touching outside does not close the dialog, and isCancelable =
        // false also blocks the back key.
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        // Tapping titleText is the only way this code dismisses the dialog.
        binding.titleText.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * An inner class, so it can reach forwardResult in the enclosing fragment. The layout receives
     * it as its clickHandle variable.
     */
    inner class ClickHandle{
        val fragment get() = this@BottomShareDialogFragment

        fun share(context: Context, content: String, title: String, logoUrl: String, pageUrl: String, channel: Int){

            val shareLink = ShareLink()
            shareLink.shareContent = content
            shareLink.shareTitle = title
            shareLink.shareLogoUrl = logoUrl
            shareLink.shareWebPageUrl = pageUrl
            shareLink.shareChannel = channel
            // The callback builds a ForwardResult stamped with the current time in milliseconds.
            // It copies the success flag, sets the fixed values 2 for sharePattern and 1 for
            // linkType, and stores the channel as the position.
            ShareServiceRouter.getShareService().startShare(context,shareLink, object : ShareResultCallBack { override fun onShareResult(success: Boolean, id: Int) {
                val shareResult = ForwardResult().apply {
                    shareT = System.currentTimeMillis()
                    isSuccess = success
                    sharePattern = 2
                    linkType = 1
                    linkUrl = pageUrl
                    position = channel
                }
                // If no callback was given, or the fragment was recreated, the result is silently
                // dropped.
                forwardResult?.onForwardResult(shareResult)
            } })

        }

    }

    companion object{
        const val DEFAULT_VALUE = 0;
    }
}
