/*
 * Registers the "/showMaterialDialog" route, which opens a Flutter page as a bottom dialog
 * fragment. The route extras go into a params map, then the builder sets layout, container,
 * height, animation and cancel behaviour. If the opened fragment implements
 * IFlutterDialogFragment, a callback hooks close clicks onto its views, and the fragment is shown
 * through the activity's fragment manager. Any exception, including a context that is not a
 * FragmentActivity, is caught and logged, and no dialog appears.
 */
package com.bridalix.x.home.main.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IFlutterDialogFragment
import com.bridalix.flutter.runtime.protocol.router.MXFlutterDialogFragmentRouter
import com.bridalix.x.home.R
import kotlin.jvm.JvmStatic

object Material {

    @JvmStatic
    @Route("/showMaterialDialog")
    fun showMaterialDialog(@Extra context: Context,
        @Extra liveNo: String?,
        @Extra productId: String?,
        @Extra liveName: String?,
        @Extra activityId: String?,
        @Extra productCode: String?,
        @Extra pageName: String?,
        @Extra liveStatus: Int?,
        @Extra liveProductStatus: String?){
        LoggerUtil.i("MaterialDialogFragment", "showMaterialDialog")
        try {
            // The map is typed Any, so nulls become "" and liveStatus becomes -1. The height is
            // 604/812 of the screen height, multiplied first so integer division keeps precision:
            // a 1624 px screen gives 604*1624/812 = 1208 px.
            val routerForDialog = MXFlutterDialogFragmentRouter.Builder()
                .setUrl("xapp://flutter.bridalix.com/xMaterial")
                .setParams(hashMapOf<String, Any>(
                    Pair("dialogShowType", true),
                    Pair("liveNo", liveNo ?: ""),
                    Pair("liveName", liveName ?: ""),
                    Pair("productId", productId ?: ""),
                    Pair("activityId", activityId ?: ""),
                    Pair("productCode", productCode ?: ""),
                    Pair("pageName", pageName ?: ""),
                    Pair("liveStatus", liveStatus ?: -1),
                    Pair("liveProductStatus", liveProductStatus ?: ""),
                ))
                .setLayoutResourceId(R.layout.xh_dialog_bottom_material)
                .setContainerViewId(R.id.content_container)
                .setWindowHeight(
                    604 * DisplayUtils.getScreenHeight() / 812
                )
                .setWindowAnimations(R.style.xr_dialogWindowAnim)
                .setWindowGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)
                .setCancel(true)
                .build()
            routerForDialog.open()?.let {
                // A fragment that does not implement this interface is created but never shown.
                if (it is IFlutterDialogFragment) {
                    it.setCallback(
                        object : IFlutterDialogFragment.Callback {

                            override fun onViewCreated(view: View) {
                                super.onViewCreated(view)
                                // Both the back row and the outer layout close the dialog through
                                // the captured fragment.
                                view.findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { _ -> it.getDialogFragment().dismiss() }
                                view.findViewById<ConstraintLayout>(R.id.dialog_push_material_cl).setOnClickListener { _ -> it.getDialogFragment().dismiss() }
                            }

                            override fun onStart() {}

                            override fun onDestroy() {}
                        }
                    )
                    // The cast throws when context is not a FragmentActivity; the catch below
                    // swallows it.
                    it.getDialogFragment().show((context as FragmentActivity).supportFragmentManager,
                        "123")
                }
            }
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable("MaterialDialogFragment", e)
        }
    }
}
