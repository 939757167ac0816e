/*
 * Debug screen that wires layout buttons to listeners, demo screens and test calls. onCreate sets
 * up EmojiCompat and the binding, then attaches the listener objects, each given this activity.
 * The public methods that take a View serve as layout click handlers. They either start demo
 * activities, delegate to SoulEngineDataRepository or SoulServiceRouter, or subscribe to
 * SoulEngineApi requests through applyMXNet. Network results are only written to the log with
 * LogUtil or Log.e and never update the UI.
 */
package com.bridalix.x.soul.engine.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import app.helper.applyMXNet
import app.ui.listener.EvaluateMessageClickListener
import app.ui.listener.OpenBannerClickListener
import app.ui.listener.OpenBottomDialogClickListener
import app.ui.listener.OpenBottomSheetClickListener
import common.ui.soul.engine.view.listener.OpenFlutterClickListener
import app.ui.listener.OpenHomepageClickListener
import app.ui.listener.OpenListClickListener
import app.ui.listener.PullMessageClickListener
import app.ui.listener.QueryHistoryClickListener
import app.ui.listener.ShareDialogClickListener
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ActivityMainBinding
import com.bridalix.x.soul.engine.demo.AutoLineFeedLayoutActivity
import com.bridalix.x.soul.engine.demo.LoadMoreListActivity
import com.bridalix.x.soul.engine.demo.MyProgressActivity
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.repository.SoulEngineDataRepository
import com.bridalix.x.soul.engine.repository.api.ApiHelper
import com.bridalix.x.soul.engine.repository.api.SoulEngineApi
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.protocol.SoulServiceRouter

@Route
@Export
class SoulDebugActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; handlers must not run before that.
     */
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialized before the layout is inflated and before any text is set, so views created
        // afterwards can use the bundled emoji configuration.
        EmojiCompat.init(BundledEmojiCompatConfig(this))
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_main
        )
        // Binds this activity into the layout so the public View-taking methods below can be used
        // as click handlers.
        binding.setDebugActivity(this)
        // A fixed test string of plain characters and escaped UTF-16 sequences, set after
        // EmojiCompat is initialized.
        binding.testTextView.text = "\u54c8\u54c8123abc+  \ud83c\uddfb\ud83c\udde6\ud83c\uddfb\ud83c\udde8\ud83c\uddfb\ud83c\uddee\ud83c\uddfb\ud83c\udde6\ud83c\uddfe\ud83c\uddea\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc77\udb40\udc6c\udb40\udc73\udb40\udc7f\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc77\udb40\udc6c\udb40\udc73\udb40\udc7f\ud83c\uddfb\ud83c\uddee\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc77\udb40\udc6c\udb40\udc73\udb40\udc7f\ud83c\uddfb\ud83c\uddee\ud83c\uddfb\ud83c\udde6\ud83c\uddfb\ud83c\udde6\ud83c\uddfb\ud83c\udde6\ud83c\uddfb\ud83c\uddec\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc77\udb40\udc6c\udb40\udc73\udb40\udc7f\ud83c\uddfb\ud83c\uddee\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc77\udb40\udc6c\udb40\udc73\udb40\udc7f\ud83c\udff4\udb40\udc67\udb40\udc62\udb40\udc77\udb40\udc6c\udb40\udc73\udb40\udc7f\ud83c\uddfb\ud83c\uddee"
        // Each of these listeners gets its own instance built with this activity.
        binding.homePageButton.setOnClickListener(
            OpenHomepageClickListener(
                this
            )
        )
        binding.noHomePageButton.setOnClickListener(
            OpenBottomSheetClickListener(
                this
            )
        )
        binding.bottomDialogButton.setOnClickListener(
            OpenBottomDialogClickListener(
                this
            )
        )
        binding.listButton.setOnClickListener(OpenListClickListener(this))
        binding.bannerButton.setOnClickListener(OpenBannerClickListener(this))
        // Unlike the others, this button shares one INSTANCE object and is given no activity.
        binding.flutterButton.setOnClickListener(OpenFlutterClickListener.INSTANCE)
        binding.shareBottomDialogButton.setOnClickListener(
            ShareDialogClickListener(
                this
            )
        )

        // Inside onCreate, this@SoulDebugActivity refers to the same object as the plain this used
        // above.
        binding.bffQueryPullMessageButton.setOnClickListener(
            PullMessageClickListener(
                this@SoulDebugActivity
            )
        )
        binding.bffQueryPullMessageHistoryButton.setOnClickListener(
            QueryHistoryClickListener(
                this@SoulDebugActivity
            )
        )
        binding.bffEvaluateSoulMessageButton.setOnClickListener(
            EvaluateMessageClickListener(
                this@SoulDebugActivity
            )
        )
    }

    fun btAutoLineFeedLayoutActivity(view: View) {
        startActivity(Intent(this, AutoLineFeedLayoutActivity::class.java))
    }

    fun btQueryPullMessageLastHistory(view: View) {
        // Passes the activity to the repository, which handles the request and its result.
        SoulEngineDataRepository.queryPullMessageLastHistory(this)
    }

    /**
     * Shows a toast right away, then fires two separate requests for the same material id, each
     * with its own observer. Neither result is shown on screen; success and failure only reach the
     * log.
     */
    fun getMaterialShareLink(view: View) {
        showToast(view.context, "getMaterialShareLink")
        val api = MXNetServiceRouter.getInstance().createService(SoulEngineApi::class.java)

        val query = api.queryMaterialJson("858378922119577600")
        // applyMXNet wraps the Observable before subscribing; the subscription is not kept, so it
        // cannot be cancelled from here.
        applyMXNet(query)
            .subscribe(object : MXNetObserver<JsonObject?>() {
                override fun onFailure(e: MXNetException) {
                    Log.e("develop", "api.getMaterialShareLink --- onFailed", e)
                }

                override fun onSuccess(data: JsonObject?) {
                    // Logs through view.context, the context of the clicked button, rather than
                    // the activity.
                    LogUtil
                        .logDebug(view.context, "api.getMaterialShareLink --- onSuccess  " + data.toString())
                }
            })

        applyMXNet(api.queryMaterialLinkInfo("858378922119577600"))
            .subscribe(object : MXNetObserver<HttpApiModel.MateriaLinkInfo?>() {
                override fun onFailure(e: MXNetException) {
                    Log.e("develop", "api.materialLinkInfo --- onFailed", e)
                }

                override fun onSuccess(data: HttpApiModel.MateriaLinkInfo?) {
                    LogUtil.logDebug(
                        view.context,
                        "api.materialLinkInfo --- onSuccess  " + data.toString()
                    )
                }
            })
    }

    fun loadMoreListView(view: View) {
        startActivity(Intent(this, LoadMoreListActivity::class.java))
    }

    fun myProgressView(view: View) {
        startActivity(Intent(this, MyProgressActivity::class.java))
    }

    fun openSchemaUrl(view: View) {
        // Builds a route from a fixed scheme URL and opens it through Rudolph, with no extras
        // attached.
        Rudolph.builder("xapp://app.example/personalCenter").build().open()
    }

    fun showToast(context: Context, msg: String) {
        // Shown for LENGTH_LONG; the context comes from the caller.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun queryCmsPreMsgList(view: View) {
        SoulEngineDataRepository.queryCmsPreMsgList(this)
    }

    /**
     * Sends one feedback request whose body ApiHelper builds from four fixed values, then only
     * logs the outcome.
     */
    fun soulMessageFeedback(view: View) {
        showToast(this@SoulDebugActivity, "soulMessageFeedback")
        val api = MXNetServiceRouter.getInstance().createService(SoulEngineApi::class.java)
        val query = api.queryMessageFeedback(
            ApiHelper
                .appMessageFeedBackContract(
                    "TEST_SEND_2021073117122633",
                    "PRODUCT",
                    "FORWARD",
                    "2086170165777319936"
                )
        )
        applyMXNet(query)
            .subscribe(object : MXNetObserver<JsonObject?>() {
                override fun onFailure(e: MXNetException) {
                    Log.e("develop", "api.soulMessageFeedback --- onFailed", e)
                }

                override fun onSuccess(data: JsonObject?) {
                    LogUtil
                        .logDebug(view.context, "api.soulMessageFeedback --- onSuccess  " + data.toString())
                }
            })
    }

    fun startEngineByUser(view: View) {
        // Despite the method name, this calls releaseSoul; initSoul is reached through
        // startSoulEngineService.
        SoulServiceRouter.getService().releaseSoul()
    }

    fun startSoulEngineService(view: View) {
        // Both service methods look the service up from SoulServiceRouter on every click instead
        // of caching it.
        SoulServiceRouter.getService().initSoul()
    }
}
