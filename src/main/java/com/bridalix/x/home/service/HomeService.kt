/*
 * Implements the home service route: it opens the material dialog, finds tracking page arguments
 * for the live-room activity, looks for that activity in the app's activity stack, and builds the
 * protocol and guide dialogs. Each dialog method builds its dialog, sets its listeners and shows
 * it at once. The four guide methods share showGuide and differ only in their title, description
 * and pair of listeners. The protocol dialog relies on the app's current activity, while the guide
 * methods return the Dialog they already showed. The class keeps no state between calls.
 */
package com.bridalix.x.home.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import android.app.Dialog
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.MXInductionEnhancedDialog
import com.bridalix.arch.dialog.MXNewFeatureProtocolDialog
import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mvvm.MXFragment
import com.bridalix.x.home.main.dialog.MaterialDialogFragment
import com.bridalix.x.home.main.entity.MaterialParameterModel
import com.bridalix.x.home.main.view.HomeLiveActivity
import com.bridalix.x.home.protocol.IForwardMaterial
import com.bridalix.x.home.protocol.IHomeService
import com.bridalix.x.home.protocol.listener.MaterialProtocolAgreeListener
import com.bridalix.x.home.utils.IntroduceCopyConsentListener
import com.bridalix.x.home.utils.IntroduceCopyDownLoadConsentListener
import com.bridalix.x.home.utils.IntroduceCopyDownLoadShareListener
import com.bridalix.x.home.utils.IntroduceCopyShareListener
import com.bridalix.x.home.utils.IntroduceDownLoadConsentListener
import com.bridalix.x.home.utils.IntroduceDownLoadShareListener
import com.bridalix.x.home.utils.IntroduceLinkConsentListener
import com.bridalix.x.home.utils.IntroduceLinkConsumerListener
import com.bridalix.x.home.R

/**
 * 首页服务
 */
@Export
@Route("/home/service")
class HomeService : IHomeService {

    /**
     * Packs the arguments into a MaterialParameterModel whose last flag is always true here. The
     * context must be a FragmentActivity, because a null context or any other type makes the cast
     * throw.
     */
    override fun showMaterialDialog(
        activity: Context?,
        liveNo: String?, liveName: String?,
        activityId: String?, productId: String?, pageName: String?,
        resultCallBack: IForwardMaterial?
    ) {
        val parameterModel = MaterialParameterModel(
            liveNo,
            liveName,
            activityId,
            productId,
            pageName,
            true
        )
        MaterialDialogFragment()
        // The model and callback are set before show, so the fragment has them by the time it is
        // created and attached.
        val dialogFragment = MaterialDialogFragment()
        dialogFragment.parameterModel = parameterModel
        dialogFragment.forwardMaterial = resultCallBack
        // Shows the dialog through the activity's support fragment manager under a fixed tag.
        dialogFragment.show((activity as FragmentActivity).supportFragmentManager, "MaterialDialogFragment")
    }

    /**
     * Returns null for any activity that is not a HomeLiveActivity. For one, it tries the drawer
     * checked with 3 and its leftFragment first, then the drawer checked with 5 and its
     * rightFragment. It falls back to the activity's own page args. For example, if drawer 3 is
     * open but leftFragment is null and drawer 5 is closed, the activity args come back.
     */
    override fun getMarkPageArgs(activity: Activity): MarkPageArgs? {
        return when (activity) {
            is HomeLiveActivity -> {
                val viewBinding = activity.binding
                val draggableContainer = viewBinding.draggableContainer
                var fragment: MXFragment<*, *>? = null
                // leftFragment is only used when drawer 3 is open, and it may still be null.
                if (draggableContainer.isDrawerOpen(3)) {
                    fragment = activity.leftFragment
                }
                // This is reached when drawer 3 is closed or gave no fragment; drawer 5 is checked
                // next.
                if (fragment == null) {
                    if (draggableContainer.isDrawerOpen(5)) {
                        fragment = activity.rightFragment
                    } else {
                        return Mark.getInstance().getPageService().getActivityPageArgs(activity)
                    }
                    if (fragment == null) {
                        return Mark.getInstance().getPageService().getActivityPageArgs(activity)
                    }
                }
                // Reached only with a non-null fragment from one of the two open drawers.
                Mark.getInstance().getPageService().getFragmentPageArgs(fragment)
            }
            else -> null
        }
    }

    /**
     * Scans MXApp.activityStack and returns true at the first HomeLiveActivity. An empty stack
     * gives false.
     */
    override fun isHomeLiveActivityOpen(): Boolean {
        for (activity in MXApp.activityStack) {
            if (activity is HomeLiveActivity) {
                return true
            }
        }
        return false
    }

    override fun isHomeLiveActivity(activity: Activity): Boolean {
        return activity is HomeLiveActivity
    }

    /**
     * Returns quietly when there is no current activity, and in that case the listener is never
     * called.
     */
    override fun showMaterialProtocolDialog(listener: MaterialProtocolAgreeListener) {
        val activity = MXApp.currentActivity ?: return
        val dialog = MXNewFeatureProtocolDialog(activity)
        dialog.titleText = activity.getString(R.string.xh_material_protocol_title)
        dialog.descText = activity.getString(R.string.xh_material_protocol_desc)
        dialog.confirmText = activity.getString(R.string.xh_material_protocol_agree)
        dialog.exitText = activity.getString(R.string.xh_material_protocol_disagree)
        dialog.visible = true
        // The dialog is dismissed before the result is passed on. The listener gets the agree flag
        // together with the fixed MATERIAL_PROTOCOL_VERSION.
        dialog.listener = object : InductionEnhancedListener {
            override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
                dialog.dismiss()
                listener.onAgreeResult(isAgree, MATERIAL_PROTOCOL_VERSION)
            }
        }
        dialog.show()
    }

    /**
     * The confirm listener is built with the activity. The consent listener takes no arguments.
     */
    override fun showSaveMediaGuide(activity: Activity): Dialog =
        showGuide(activity, R.string.xh_introduce_download_title, R.string.xh_introduce_download_desc,
            IntroduceDownLoadShareListener(activity), IntroduceDownLoadConsentListener())

    override fun showSaveMediaAndCopyTextGuide(activity: Activity): Dialog =
        showGuide(activity, R.string.xh_introduce_copy_download_title, R.string.xh_introduce_copy_download_desc,
            IntroduceCopyDownLoadShareListener(activity), IntroduceCopyDownLoadConsentListener())

    override fun showTextCopyGuide(activity: Activity): Dialog =
        showGuide(activity, R.string.xh_introduce_copy_title, R.string.xh_introduce_copy_desc,
            IntroduceCopyShareListener(activity), IntroduceCopyConsentListener())

    /**
     * The consumer, which may be null, goes to the confirm listener. The consent listener is the
     * same kind the other guides use for dismissal.
     */
    override fun showLinkCopyGuide(activity: Activity, consumer: Consumer<Boolean>?): Dialog =
        showGuide(activity, R.string.xh_introduce_link_title, R.string.xh_introduce_link_desc,
            IntroduceLinkConsumerListener(consumer), IntroduceLinkConsentListener())

    /**
     * A guide with a "no more" tip (checked at first): confirm goes on to WeChat, and a dismiss
     * with the tip checked turns the guide off.
     */
    private fun showGuide(activity: Activity, title: Int, desc: Int, confirm: InductionEnhancedListener, consent: InductionEnhancedListener): Dialog {
        // The title, description and confirm button text are resolved from string resources
        // against the given activity.
        val dialog = MXInductionEnhancedDialog.create(activity)
            .setDialogTitle(activity.getString(title))
            .setDescription(activity.getString(desc))
            .setConfirmText(activity.getString(R.string.xh_introduce_open_wechat))
        dialog.tips = activity.getString(R.string.xh_introduce_no_more)
        dialog.confirmListener = confirm
        // The consent listener is attached as the dismiss listener, so it runs whenever the dialog
        // closes, not only on confirm.
        dialog.dismissListener = consent
        // The dialog is shown before it is returned, so callers get a dialog that is already
        // visible.
        dialog.show()
        return dialog
    }

    /**
     * The route's init hook has nothing to set up here.
     */
    override fun init(application: Bundle?) {

    }

    companion object {
        /** The version of the material publishing agreement the dialog shows. */
        const val MATERIAL_PROTOCOL_VERSION = 1
    }
}
