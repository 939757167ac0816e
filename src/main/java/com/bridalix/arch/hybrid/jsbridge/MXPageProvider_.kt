/*
 * Handles page bridge events: opening routed URLs for result, recording a reshow function, closing
 * or going back, toggling refresh, tagging the top activity with a mark id, delayed dialog close
 * and refresh, and touch interception. The mark ids that setMarkId writes into an activity's
 * intent under ROLLING_BACK_ID_KEY are what back and close later search for in
 * StackUtils.synonymStacks. A page must therefore be marked before it can be targeted. Unmatched
 * events fall through to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.photo.HybridViewRefresher
import app.photo.PageCloseTask
import cn.altavik.android.rudolph.OnRouteListener
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.router.Router
import com.bridalix.arch.basic.StackUtils
import com.bridalix.arch.hybrid.jsbridge.model.JsBack
import com.bridalix.arch.hybrid.jsbridge.model.JsMark
import com.bridalix.arch.hybrid.jsbridge.model.JsMoveIntercept
import com.bridalix.arch.hybrid.jsbridge.model.JsRefresh
import com.bridalix.arch.hybrid.jsbridge.model.JsReshow
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.utils.LoggerUtil
import java.net.URLEncoder
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

internal open class MXPageProvider_ : MXPageProvider() {
    /**
     * Moves back through the WebView's own history, not the activity stack. Does nothing when
     * there is no hybrid view or WebView.
     */
    fun goBack() {
        hybridView?.webView?.goBack()
    }

    /**
     * Returns to the stacked activity whose mark id equals jsBack.url. A blank url, or no matching
     * mark, leaves the stack unchanged.
     */
    fun goBack(jsBack: JsBack) {
        val bundle = Bundle.EMPTY
        val url = jsBack.url
        if (null == url || TextUtils.isEmpty(url)) {
            return
        }

        // Refreshes the stack and then runs the same mark-id search as closePage, but keeps the
        // match instead of finishing it.
        StackUtils.ensureStack()
        val candidates = ArrayList<Activity>()
        for (activity in StackUtils.synonymStacks) {
            if (StackUtils.hasRollingBackId(activity)) {
                candidates.add(activity)
            }
        }
        var match: Activity? = null
        for (activity in candidates) {
            val intent = activity.intent
            val extras = intent.extras
            if (extras != null && extras.getString("ROLLING_BACK_ID_KEY") == url) {
                match = activity
                break
            }
        }
        if (match == null) {
            return
        }
        // Position of the match in the stack, used to select every activity above it.
        val index = StackUtils.synonymStacks.indexOf(match)
        StackUtils.ensureStack()
        // Any stacked activity with the same local class name as the match selects the
        // finish-above path.
        val matchClazz = StackUtils.synonymStacks.firstOrNull {
            it.localClassName == match.localClassName
        }
        //判断是否是同一个页面
        if (null != matchClazz) {
            //是同一个页面，关闭其上的所有页面
            synchronized(StackUtils.lock) {
                // Collects the activities first and finishes them afterwards, all while holding
                // StackUtils.lock. For example, with the match at index 1 in a stack of four,
                // indices 2 and 3 are finished.
                val temp = ArrayList<Activity>()
                StackUtils.synonymStacks.forEachIndexed { i, activity ->
                    if (i > index) {
                        temp.add(activity)
                    }
                }
                for (activity in temp) {
                    activity.finish()
                }
            }
        } else {
            //不是同一个页面，启动该页面
            val intent = Intent(context, match.javaClass)
            // SINGLE_TOP together with the match's own extras brings that page class forward
            // without stacking a duplicate when it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(match.intent)
            if (!bundle.isEmpty) {
                intent.putExtras(bundle)
            }
            context?.startActivity(intent)
        }

    }

    @Throws(JSONException::class)
    override fun handleEvent(event: String, params: String, callback: JSCallback) {
        if ("event.page.open".equals(event, ignoreCase = true)) {
            // Malformed params make JSONObject throw JSONException, which this method declares. A
            // missing url key makes getString throw as well.
            val jsonObject = JSONObject(params)
            validateRequest(jsonObject)
            val url = jsonObject.getString("url")
            if (!TextUtils.isEmpty(url)) {
                if (url.isNotEmpty() && Pattern.matches("[a-zA-z]+://[^\\s]*", url)) {
                    val uri = Uri.parse(url)
                    val query = uri.query
                    var query_null = TextUtils.isEmpty(query)
                    val urlSb = StringBuilder(url)

                    val jsonObject1 = jsonObject.optJSONObject("param")
                    val bundle = Bundle()
                    if (jsonObject1 != null) {
                        val keys = jsonObject1.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = jsonObject1.optString(key)
                            if (!TextUtils.isEmpty(value)) {
                                bundle.putString(key, value)
                                if (query_null) {
                                    urlSb.append("?").append(key).append("=")
                                        .append(URLEncoder.encode(value))
                                    query_null = false
                                } else if (!(query != null && uri.queryParameterNames.contains(key))) {
                                    urlSb.append("&").append(key).append("=")
                                        .append(URLEncoder.encode(value))
                                }
                            }
                        }
                    }
                    val urlString = urlSb.toString()
                    // The route listener only logs success or prints the error. The JS callback is
                    // answered on neither path.
                    val router = Rudolph.builder(urlString).build()
                    router.setOnRouteListener(object : OnRouteListener {
                        override fun onSuccess(router: Router<*>?) {
                            val format = "open:$urlString"
                            LoggerUtil.d("PageProvider", format)
                        }

                        override fun onError(router: Router<*>?, t: Throwable?) {
                            t?.printStackTrace()
                        }
                    })
                    // Opens for result with 60002, the code that MXPageProvider.onActivityResult
                    // watches to push extras back to the reshow function. A context that is not an
                    // Activity throws ClassCastException here.
                    router.open(context as Activity, 60002)
                } else {
                    callback.onError(103, "你的请求不符合规则")
                }
            }
        } else if ("event.page.reshow".equals(event, ignoreCase = true)) {
            val jsReshow = gson.fromJson(params, JsReshow::class.java)
            // Replaces any earlier function name; later results from opened pages are delivered to
            // this one.
            reshowCallback = jsReshow.callback
            callback.onFinish()
        } else if ("event.page.close".equals(event, ignoreCase = true)) {
            // closePage never touches the callback, so this event gets no reply.
            closePage(gson.fromJson(params, JsMark::class.java))
        } else if ("event.page.goBack".equals(event, ignoreCase = true)) {
            goBack()
            callback.onFinish()
        } else if ("event.page.refresh".equals(event, ignoreCase = true)) {
            val jsRefresh = gson.fromJson(params, JsRefresh::class.java)
            validateRequest(jsRefresh)
            // Without a hybrid view the refresh setting is skipped, but onFinish still fires.
            hybridView?.setRefresh(jsRefresh.enable)
            callback.onFinish()
        } else if ("event.page.back".equals(event, ignoreCase = true)) {
            val jsBack = gson.fromJson(params, JsBack::class.java)
            validateRequest(jsBack)
            if (TextUtils.isEmpty(jsBack.url)) {
                // A missing url is reported as error 101 instead of reaching goBack, which would
                // return without a word.
                callback!!.onError(
                    101, "请传递Url"
                )
            } else {
                goBack(jsBack);
            }
        } else if ("event.page.setMarkId".equals(event, ignoreCase = true)) {
            val jsMark = gson.fromJson(params, JsMark::class.java)
            validateRequest(jsMark)
            if (TextUtils.isEmpty(jsMark.markId)) {
                callback!!.onError(
                    101, "请传递markId"
                )
            } else {
                // Tags the top of the stack with markId and does not answer the callback. An
                // earlier id is kept under ROLLING_BACK_BK_ID_KEY before being overwritten, so
                // setting A and then B leaves id B with backup A.
                val markId = jsMark.markId
                StackUtils.ensureStack()
                if (StackUtils.synonymStacks.isNotEmpty()) {
                    if (markId != null) {
                        if (markId.isNotEmpty()) {
                            val activity = StackUtils.synonymStacks.lastElement()
                            var intent = activity.intent
                            // An activity with no intent gets a new one that holds only the mark.
                            if (intent == null) {
                                intent = Intent()
                                intent.putExtra("ROLLING_BACK_ID_KEY", markId)
                                activity.intent = intent
                            } else {
                                val orginKey = intent.getStringExtra("ROLLING_BACK_ID_KEY")
                                if (orginKey != null && orginKey.isNotEmpty()) {
                                    intent.putExtra("ROLLING_BACK_BK_ID_KEY", orginKey)
                                }
                                intent.putExtra("ROLLING_BACK_ID_KEY", markId)
                            }
                        }
                    }
                }
            }
        } else if ("event.page.dialogClose".equals(event, ignoreCase = true)) {
            // The callback finishes first, and then PageCloseTask runs on the main looper 300 ms
            // later.
            callback.onFinish()
            Handler(Looper.getMainLooper()).postDelayed(PageCloseTask(this),300)
        } else if ("event.page.dialogDismiss".equals(event, ignoreCase = true)) {
            callback.onFinish()
            // Same ordering as dialogClose, but after the 300 ms delay HybridViewRefresher runs
            // instead of PageCloseTask.
            Handler(Looper.getMainLooper()).postDelayed(HybridViewRefresher(this), 300)
        } else if ("event.page.moveIntercept".equals(event, ignoreCase = true)) {
            val jsMoveIntercept = gson.fromJson(params, JsMoveIntercept::class.java)
            validateRequest(jsMoveIntercept)
            // Applies the flag to the WebView, its parent and its grandparent. A missing view or
            // ancestor throws, the exception is logged, and onFinish is still called.
            try {
                val webView = hybridView!!.webView
                webView.requestDisallowInterceptTouchEvent(jsMoveIntercept.intercept)
                webView.parent.requestDisallowInterceptTouchEvent(jsMoveIntercept.intercept)
                webView.parent.parent.requestDisallowInterceptTouchEvent(jsMoveIntercept.intercept)
            } catch (e: Exception) {
                LoggerUtil.e("PageProvider", e.message, e)
            }
            callback.onFinish()
        } else {
            // Unmatched events are handled by the inherited MXPageProvider handler.
            super.handleEvent(event, params, callback)
        }
    }
}
