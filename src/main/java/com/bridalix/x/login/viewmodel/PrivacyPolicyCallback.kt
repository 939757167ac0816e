/*
 * Opens the privacy page from the fetched config in the in-app hybrid web screen, using the given
 * view's context; a null bean does nothing and an error is only logged.
 */
package com.bridalix.x.login.viewmodel

import android.util.Log
import android.view.View

import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter

class PrivacyPolicyCallback(private val view: View) : IXApollo.OnApolloResult {

    override fun onResult2(bean: ApolloBean?) {
        if(bean!=null){
            view.let {
                MXHybridActivityRouter.Builder().setUrl(bean.webRouter.privacy).build()
                        .start(it.context)
            }
        }
    }

    override fun onError(e: Throwable) {
        Log.e("PhoneLoginViewModel", "onShowPrivacyPolicy, failed!", e)
    }

}
