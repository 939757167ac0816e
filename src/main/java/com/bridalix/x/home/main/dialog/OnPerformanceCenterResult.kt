/*
 * Turns a config-fetch result into navigation: the bean's mXiang host replaces the literal
 * "${mXiang}" placeholder in the revenue URL, so "${mXiang}/r" with host "h" becomes "h/r", which
 * Rudolph then routes. Errors are logged and their message toasted; a null bean does nothing.
 */
package com.bridalix.x.home.main.dialog

import android.widget.Toast
import cn.altavik.android.rudolph.Rudolph
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils

class OnPerformanceCenterResult : IXApollo.OnApolloResult {
    override fun onResult2(apolloBean: ApolloBean?) {
        apolloBean?.let {
            val revenueUrl = it.webRouter.revenue
            val mxiangUrl = it.hosts.mXiang
            val url = revenueUrl.replace("\${mXiang}", mxiangUrl)
            Rudolph.builder(url).build().open()
        }
    }

    override fun onError(throwable: Throwable) {
        LoggerUtil.w("HomeLeftViewModel", "failed!", throwable)
        ToastUtils.getInstance().showToast(throwable.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
    }
}
