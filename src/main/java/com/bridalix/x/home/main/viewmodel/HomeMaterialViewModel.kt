/*
 * Holds the home material screen's data-binding state. The observers in this package write to it,
 * and so does the share-mode request here. Setting either field notifies whatever is bound to it.
 */
package com.bridalix.x.home.main.viewmodel

import androidx.databinding.ObservableField
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.x.home.main.bussness.HomeModel
import com.bridalix.x.home.main.view.HomeMaterialFragment
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class HomeMaterialViewModel(val fragment: HomeMaterialFragment): MXViewModel() {

    val logTag = "HomeMaterialViewModel"
    /**
     * Typed Any because MaterialListObserver stores one of three things here: the list, an empty
     * MaterialBean when none came back, or the failure's MXNetException. Readers must check the
     * type.
     */
    var materialList: ObservableField<Any> = ObservableField()//直播列表
    /**
     * Null until the first share-mode result arrives; after that it is true only for the exact
     * mode "H5".
     */
    var isH5: ObservableField<Boolean> = ObservableField()

    /**
     * 修改分享模式：成功时保存新模式并刷新 isH5，失败时按已保存的模式刷新 isH5
     * @param shareMode 分享模式
     */
    fun modifyShareMode(shareMode: String) {
        // Headers sent with the request, including the currently stored auth token.
        val hashMap = hashMapOf<String, String?>()
        hashMap.put("App-Login-Channel","xApp")
        hashMap.put("auth-token", XAppSettingsRouter.getAppSettings().token)
        hashMap.put("AKC-XDAPP-OS","android_xd")
        HomeModel
            .api
            .modifyShareConfig(shareMode,hashMap)
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<Any>(){
                override fun onSuccess(data: Any?) {
                    XAppSettingsRouter.getAppSettings().setShareMode(shareMode)
                    if (shareMode=="H5"){
                        isH5.set(true)
                    }else{
                        isH5.set(false)
                    }
                }

                override fun onFailure(e: MXNetException) {
                    // Reverts to the saved mode, so the flag drops the mode that the server just
                    // rejected.
                    if (XAppSettingsRouter.getAppSettings().getShareMode()=="H5"){
                        isH5.set(true)
                    }else{
                        isH5.set(false)
                    }
                }
            })

    }

}
