/*
 * Route handlers that Rudolph dispatches by path. Three of them open HomeLiveActivity only for a
 * logged-in user; they differ only in the gravity or task flags passed to its builder. "/s" looks
 * up a short code through XApollo and opens the URL it returns through Rudolph.
 */
package com.bridalix.x.router.define

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.protocol.HomeLiveActivityRouter
import com.bridalix.x.login.protocol.LoginServiceRouter

import kotlin.jvm.JvmStatic

object XNativeRoute {
    @JvmStatic
    @Route("/globalRanking")
    fun globalRanking(@Extra context: Context) {
        // A user who is not logged in gets a silent return, and no page opens.
        if (!LoginServiceRouter.getLoginService().isLogin()) {
            return
        }

        val builder = HomeLiveActivityRouter.Builder()
        // The only difference from idolRanking, which passes LEFT.
        builder.setGravity(Gravity.RIGHT)
        builder.build().start(context)
    }

    @JvmStatic
    @Route("/idolRanking")
    fun idolRanking(@Extra context: Context) {
        if (!LoginServiceRouter.getLoginService().isLogin()) {
            return
        }

        val builder = HomeLiveActivityRouter.Builder()
        builder.setGravity(Gravity.LEFT)
        builder.build().start(context)
    }

    @JvmStatic
    @Route("/home")
    fun home(@Extra context: Context) {
        if (!LoginServiceRouter.getLoginService().isLogin()) {
            return
        }

        val builder = HomeLiveActivityRouter.Builder()
        // Together these flags clear the existing task, so home starts as the root of a fresh
        // task.
        builder.flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        builder.build().start(context)
    }

    @Route("/s")
    @JvmStatic
    fun s(@Extra context: Context?, sc: String) {
        LoggerUtil.info("XNativeRoute", "s, sc=$sc")

        LoggerUtil.info("XNativeRoute", "onAssetLink, key=$sc")

        // The key is prefixed, so sc "ab" looks up "shotCode.ab", with no default value.
        XApollo.get("shotCode.$sc", null, object : IXApollo.OnApolloFindResult {
            override fun onError(e: Throwable) {
                Log.e("XNativeRoute", "onAssetLink, get url failed!", e)
            }

            override fun onResult(result: Any?) {
                LoggerUtil.info("XNativeRoute", "onAssetLink, url=$result")
                // A null result opens nothing; any other value is routed as a URL through its
                // toString().
                result?.let {
                    Rudolph.builder(result.toString()).build().open(context)
                }
            }
        })
    }
}
