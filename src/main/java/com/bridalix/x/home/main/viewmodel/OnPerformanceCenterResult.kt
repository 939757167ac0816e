/*
 * Handles the Apollo result for the performance center by filling the literal "${mXiang}"
 * placeholder in the revenue route with the mXiang host. It then opens that route with Rudolph
 * from the current activity, passing the fragment's secondRequestCode. A null bean or no current
 * activity opens nothing, and an error is logged and its message shown as a toast.
 */
package com.bridalix.x.home.main.viewmodel

import android.util.Log
import android.widget.Toast
import cn.altavik.android.rudolph.Rudolph
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.ToastUtils

class OnPerformanceCenterResult(val viewModel: HomeLeftViewModel) : IXApollo.OnApolloResult {
    override fun onResult2(bean: ApolloBean?) {
        if (bean == null) return

        val webRouter = bean.webRouter.revenue.replace("\${mXiang}",
            bean.hosts.mXiang
        )

        MXApp.currentActivity?.let {
            Rudolph.builder(webRouter)
                .build()
                .open(it, viewModel.fragment.secondRequestCode)
        }


    }

    override fun onError(throwable: Throwable) {
        Log.e("HomeLeftViewModel", "failed!", throwable)
        ToastUtils.getInstance().showToast(throwable.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
    }
}
