/*
 * Does the same as the Context-based register callback, but takes the context from a View: it
 * closes the loading dialog, fills the register template and opens it in a browser chooser. Null
 * beans only close the dialog, and errors are logged and toasted.
 */
package com.bridalix.x.login.viewmodel

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.ToastUtils

class RegisterResultCallback(private val dialog : LoadingDialog , private val view: View) : IXApollo.OnApolloResult {

    override fun onResult2(bean: ApolloBean?) {
        dialog.dismiss()
        if(bean!=null){
            view.let {
                var register = bean.webRouter.register
                val mXiang = bean.hosts.mXiang
                // The host replaces ${mXiang}, then version, platform and device id follow as
                // query parameters; template "${mXiang}/reg" with host "h" yields
                // "h/reg?appVersion=v&systemType=android&deviceId=d".
                val mXiangNew = StringBuilder().append(register.replace("\${mXiang}",mXiang)).append("?appVersion=").append(DeviceUtils.versionName).append("&systemType=android&deviceId=").append(DeviceUtils.deviceId)
                        .toString()
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(mXiangNew)
                    // If no activity can handle the chooser, the exception is caught and a toast
                    // is shown.
                    view.context.startActivity(Intent.createChooser(intent,"请选择浏览器"))
                } catch (e :Exception){
                    ToastUtils.getInstance().showToast("连接打开失败，未安装浏览器!", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        dialog.dismiss()
        Log.e("PhoneLoginViewModel", "onShowUserProtocol, failed!", e)
        ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
    }

}
