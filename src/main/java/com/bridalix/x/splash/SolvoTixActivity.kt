/*
 * Splash screen that decides at startup whether the privacy consent dialog must be shown before
 * the app moves on. A deep-link data string, when present, is saved into app settings first. Then
 * the stored privacy version is compared with the one in the remote XApollo config, and either
 * showPolicyDialog fills in the consent text or goToNextPage runs. goToNextPage runs the splash
 * tasks, requests a risk token that ends up on the net router, routes to login, the newbie guide
 * or home, and schedules this activity's finish.
 */
package com.bridalix.x.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cn.altavik.android.rudolph.Rudolph

import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.risk.protocol.IMXRiskService
import com.bridalix.arch.risk.protocol.MXRiskCallback
import com.bridalix.arch.risk.protocol.MXRiskServiceRouter
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.x.home.protocol.HomeLiveActivityRouter
import com.bridalix.x.login.protocol.LoginActivityRouter
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.splash.protocol.SolvoTixServiceRouter

import solvotix.listener.FinishClickListener
import solvotix.listener.FinishRunnable
import solvotix.listener.PrivacyAgreeClickListener

@Page(name = "启动页")
class SolvoTixActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarStyle(this, false, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xs_activity_splash)
        LoggerUtil.info("SolvoTixActivity", "onCreate")
        // A non-empty intent data string, such as an opened link, is kept in app settings as
        // assetLinkUrl.
        val data = intent.dataString;
        if (!data.isNullOrEmpty()) {
            XAppSettingsRouter.getAppSettings().assetLinkUrl = data
            LoggerUtil.info("SolvoTixActivity", "assetLinkUrl:" + data)
        }
        LoggerUtil.info("SolvoTixActivity", "showDialog")
        // With no stored privacy version, the dialog shows at once with a null bean; otherwise the
        // remote config decides. For example, a stored version 2 and a remote version 3 show the
        // dialog with that bean. Equal versions or a null bean go straight to goToNextPage.
        if (TextUtils.isEmpty(XAppSettingsRouter.getAppSettings().privacyVersion)) {
            showPolicyDialog(null)
        } else {
            XApollo.get(object : IXApollo.OnApolloResult {
                override fun onResult2(bean: ApolloBean?) {
                    LoggerUtil.error("SolvoTixActivity", "showDialog, success!")
                    if (bean != null && bean.common.privacyVersion != XAppSettingsRouter.getAppSettings().privacyVersion) {
                        showPolicyDialog(bean)
                    } else {
                        goToNextPage()
                    }
                }

                // A failed config fetch does not block startup; it proceeds as if no new privacy
                // version exists.
                override fun onError(e: Throwable) {
                    Log.e("SolvoTixActivity", "showDialog, failed!", e)
                    goToNextPage()
                }
            })
        }
    }

    fun goToNextPage() {
        LoggerUtil.info("SolvoTixActivity", "oNextPage")
        // The splash tasks run first, before the risk token request and the navigation.
        SolvoTixServiceRouter.getInstance().runTasks()
        // Look up the risk service once and cache it on the router
        val riskService = if (MXRiskServiceRouter.instance == null) {
            // Double-checked locking on the router class means only one thread opens the service
            // through Rudolph. The opened object is cached only when it implements IMXRiskService.
            synchronized(MXRiskServiceRouter::class.java) {
                if (MXRiskServiceRouter.instance == null) {
                    val service = Rudolph.builder("/com.bridalix.arch.risk.mxriskservice").build().open()
                    if (service is IMXRiskService) {
                        MXRiskServiceRouter.instance = service
                    }
                }
                MXRiskServiceRouter.instance
            }
        } else {
            MXRiskServiceRouter.instance
        }
        // The code after this call does not depend on the callback having run. A successful
        // request stores the token on the net router, and a failed one sets it to an empty string.
        riskService.getToken(
            XAppSettingsRouter.getAppSettings().riskAppId,
            XAppSettingsRouter.getAppSettings().riskAppKey,
            object : MXRiskCallback {
                override fun onSuccess(token: String) {
                    LoggerUtil.error("SolvoTixActivity", "oNextPage, get risk token success")
                    MXNetServiceRouter.getInstance().riskToken = token
                }

                override fun onError(e: Throwable) {
                    Log.e("SolvoTixActivity", "oNextPage, get risk token failed!", e)
                    MXNetServiceRouter.getInstance().riskToken = ""
                }
            }
        )
        // Routing follows login state. With no user token, login opens. A logged-in user whose
        // settings status is 1 gets the newbie guide at the saved step, and any other status opens
        // the home screen.
        try {
            if (AppSettings.userToken == "") {
                LoggerUtil.info("SolvoTixActivity", "oNextPage, 进入登录")
                LoginActivityRouter.Builder().build()
                    .start(this@SolvoTixActivity)
            } else {
                if (XAppSettingsRouter.getAppSettings().status == 1) {
                    LoggerUtil.info("SolvoTixActivity", "oNextPage, 新B引导")
                    LoginServiceRouter.getLoginService().showNewbieGuide(XAppSettingsRouter.getAppSettings().step)
                } else {
                    LoggerUtil.info("SolvoTixActivity", "oNextPage, 进入首页")
                    HomeLiveActivityRouter.Builder().build()
                        .start(this@SolvoTixActivity)
                }
            }
        } finally {
            // Because this sits in finally, the FinishRunnable for this activity is posted on the
            // main looper 200 ms later, even if starting the next screen throws.
            Handler(Looper.getMainLooper()).postDelayed(FinishRunnable(this), 200)
        }
    }

    /**
     * Fills the policy dialog, which lives inside this activity's layout rather than in a separate
     * window, with clickable consent text. It then wires the dialog's two buttons and makes it
     * visible. The bean is null when no privacy version was stored yet.
     */
    fun showPolicyDialog(bean: ApolloBean?) {
        LoggerUtil.info("SolvoTixActivity", "policyDialog")
        val message = "请您在使用乐App前务必认真阅读并充分理解《乐App用户协议》和《乐App隐私条款》，" +
                "如您同意，点击「同意并继续」开始使用我们的产品和服务。"
        val builder = SpannableString(message)
        //设置点击事件
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                LoggerUtil.info("SolvoTixActivity", "onShowUserProtocol")
                XApollo.get(object : IXApollo.OnApolloResult {
                    override fun onResult2(result: ApolloBean?) {
                        if (result != null) {
                            val routerBuilder = MXHybridActivityRouter.Builder()
                            routerBuilder.setUrl(result.webRouter.userAgreement)
                            routerBuilder.build().start(this@SolvoTixActivity)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.e("SolvoTixActivity", "onShowUserProtocol, failed!", e)
                    }
                })
            }

            // Both spans color the link text and remove the default link underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@SolvoTixActivity, R.color.xr_1F30CA)
                ds.isUnderlineText = false
            }
        }, 21, 31, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Characters 32 to 41 are the second 《…》 title, the privacy terms. Tapping it opens the
        // config's privacy URL in the same way.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                LoggerUtil.info("SolvoTixActivity", "onShowPrivacyPolicy")
                XApollo.get(object : IXApollo.OnApolloResult {
                    override fun onResult2(result: ApolloBean?) {
                        if (result != null) {
                            val routerBuilder = MXHybridActivityRouter.Builder()
                            routerBuilder.setUrl(result.webRouter.privacy)
                            routerBuilder.build().start(this@SolvoTixActivity)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.e("SolvoTixActivity", "onShowPrivacyPolicy, failed!", e)
                    }
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@SolvoTixActivity, R.color.xr_1F30CA)
                ds.isUnderlineText = false
            }
        }, 32, 42, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val policyDialogView = findViewById<FrameLayout>(R.id.policy_dialog_layout);
        val messageView = policyDialogView.findViewById<TextView>(R.id.message)
        messageView.text = builder
        messageView.gravity = Gravity.START
        // 设置行间距
        messageView.setLineSpacing(0f, 1.1f)
        //设置允许点击
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.setHintTextColor(ContextCompat.getColor(this, R.color.xr_transparent))
        // A transparent highlight color hides the background that a pressed link would otherwise
        // show.
        messageView.setHighlightColor(ContextCompat.getColor(this, R.color.xr_transparent))
        val negative = policyDialogView.findViewById<Button>(R.id.negativeButton)
        // Declining triggers FinishClickListener with this activity.
        negative.setOnClickListener(FinishClickListener(this@SolvoTixActivity))
        val positive = policyDialogView.findViewById<Button>(R.id.positiveButton)
        // Agreeing passes the dialog view and the possibly null bean to PrivacyAgreeClickListener.
        positive.setOnClickListener(PrivacyAgreeClickListener(policyDialogView, bean, this@SolvoTixActivity))
        // The dialog is made visible only after its text and listeners are set.
        policyDialogView.visibility = View.VISIBLE
    }

    companion object {
        internal const val initialFlag = 0
    }
}
