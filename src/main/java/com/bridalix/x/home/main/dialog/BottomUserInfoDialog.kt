/*
 * Shows a full-width dialog pinned to the bottom of the screen with the signed-in user's profile
 * and, once it loads, store data for one live session. show() runs super.show() first, which calls
 * onCreate on first use to inflate the binding and attach the view model, and then calls
 * loadUserInfo. loadUserInfo fills idolInfo at once from app settings, then requests shop config
 * for liveNo and posts any store board into storeInfo. dismiss() closes the dialog and then
 * notifies the Callback.
 */
package com.bridalix.x.home.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.x.home.R
import com.bridalix.x.home.bffparams.DrawRequest
import com.bridalix.x.home.databinding.XhDialogBottomUserInfoBinding
import com.bridalix.x.home.main.api.DrawerModel
import com.bridalix.x.home.main.entity.draw.IdolBean
import com.bridalix.x.home.main.entity.draw.MyForwardData
import com.bridalix.x.home.main.entity.draw.StoreInfoBean
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class BottomUserInfoDialog(var liveNo: String?, val attachContext: Context, var callBack: Callback?) : Dialog(attachContext) {

    private var binding: XhDialogBottomUserInfoBinding? = null
    /**
     * The view model keeps the callBack value passed at construction, so assigning callBack later
     * changes only what dismiss() notifies, not mCallBack.
     */
    var viewModel = UserInfoViewModel(callBack)

    class UserInfoViewModel(var mCallBack: Callback?)  : MXViewModel() {

        var storeInfo = MutableLiveData<StoreInfoBean>()
        var idolInfo = MutableLiveData<IdolBean>()
        // get() ignores the value held by the ObservableBoolean and reads the "eyeStatus" setting
        // on every call, defaulting to true, so bindings always see the stored setting.
        var eyeStatus = object : ObservableBoolean(true) {
            override fun get(): Boolean {
                return AppSettings.getBoolean("eyeStatus", true)
            }
        }

        /**
         * 业绩中心：按远程配置里的地址打开
         */
        fun onPerformanceCenter(view: View) {
            XApollo.get(OnPerformanceCenterResult())
        }
    }

    /**
     * Runs on every show(), so data is fetched again each time the dialog opens.
     */
    fun loadUserInfo() {
        var nickName = XAppSettingsRouter.getAppSettings().nickName
        // Names longer than 10 characters are cut: a 12-character name keeps its first 10 and
        // gains "...", giving 13 characters; null or empty names pass through unchanged.
        if (!StringUtils.isEmpty(nickName)) {
            if (nickName!!.length > 10) nickName = nickName.subSequence(0, 10).toString() + "..."
        }

        // This uses value, which LiveData allows only on the main thread, while the network result
        // below uses postValue.
        viewModel.idolInfo.value = IdolBean(XAppSettingsRouter.getAppSettings().avatar,
            nickName,
            XAppSettingsRouter.getAppSettings().level.toString(),
            XAppSettingsRouter.getAppSettings().auth)
        // Failures are only logged, so storeInfo keeps whatever it held before; the subscription
        // is not kept, so it cannot be cancelled when the dialog closes.
        DrawerModel.getInstance().queryShopConfig(DrawRequest.buildRequest(liveNo))
            .subscribe(object : MXNetObserver<MyForwardData>() {
                override fun onFailure(e: MXNetException) {
                    LoggerUtil.w("BottomUserInfoDialog", "requestIdolData onFailed...", e)
                }

                override fun onSuccess(t: MyForwardData?) {
                    LoggerUtil.i("BottomUserInfoDialog", "requestIdolData onSuccess...")
                    // A null response or a missing toolAppShopDataBoard leaves storeInfo
                    // unchanged.
                    if (t != null) {
                        t.toolAppShopDataBoard?.let {
                            viewModel.storeInfo.postValue(it)
                        }
                    }
                }
            }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(attachContext),
            R.layout.xh_dialog_bottom_user_info,
            null,
            true)
        // Without a LifecycleOwner, the binding cannot observe the LiveData fields, so views would
        // not update when storeInfo or idolInfo change.
        if (attachContext is LifecycleOwner) {
            binding?.lifecycleOwner = attachContext
        }
        setContentView(binding!!.root)
        // A transparent background, screen-pixel width, bottom gravity and wrap-content height
        // make the dialog a full-width bottom sheet.
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val attributes = it.attributes
            attributes?.gravity = Gravity.BOTTOM
            attributes?.width = attachContext.resources.displayMetrics.widthPixels
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = attributes
            it.setWindowAnimations(R.style.xr_dialogWindowAnim)
        }
        setCanceledOnTouchOutside(true)
        // Binding happens here, inside the first super.show(), before loadUserInfo sets any data.
        binding?.viewModel = viewModel
    }

    /**
     * dismiss() is called after this dialog's own dismiss has run.
     */
    interface Callback {
        fun dismiss()
        fun onAction()
    }

    override fun dismiss() {
        super.dismiss()
        callBack?.dismiss()
    }

    override fun show() {
        super.show()
        loadUserInfo()
    }
}
