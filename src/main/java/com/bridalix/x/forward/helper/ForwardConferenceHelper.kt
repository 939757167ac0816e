/*
 * Builds and shares a conference poster for a routed forward request. forwardConference assembles
 * the option and a result listener, fetches remote config, and in either outcome hands off to
 * handConferencePoster. That method shows a loading dialog and requests share info over the
 * network, reusing one timestamp across the request and the result. It parses the reply into
 * ConferenceInfo, renders it into a fixed-size view and starts a poster share. Share outcomes flow
 * to the listener and to ForwardResultHelper.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import android.text.TextUtils
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velvovio.ui.xd.view.ConferenceView
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.share.manger.ShareManager
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.SharePoster
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.model.ForwardModel
import com.bridalix.x.forward.protocol.entity.ConferenceInfo
import com.bridalix.x.forward.protocol.entity.normal.CarrierContext
import com.bridalix.x.forward.protocol.entity.normal.ContentContext
import com.bridalix.x.forward.protocol.entity.normal.EnvContext
import com.bridalix.x.forward.protocol.entity.normal.NormalShare
import com.bridalix.x.forward.protocol.entity.normal.PosterInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.conference.XConferencePosterOption
import com.bridalix.x.forward.protocol.result.conference.XConferencePosterResult
import com.bridalix.x.forward.utils.TrackLinkUtils

object ForwardConferenceHelper {

    /**
     * Route target for the meeting forward path; every argument arrives as an optional extra, and
     * a null context makes the call do nothing.
     */
    @JvmStatic
    @Route("/forward/meeting")
    fun forwardConference(
        @Extra context: Context?,
        @Extra shareOnlyId: String?,
        @Extra shareType: String?,
        @Extra isH5: Int?) {
        if (context != null) {
            // isShowError is forced true here, so the loading dialog is always shown and request
            // failures are always toasted.
            val option = XConferencePosterOption().apply {
                this.shareOnlyId = shareOnlyId
                this.shareType = shareType
                this.isShowError = true
            }

            // Receives the final poster result, tracks the forward with the fixed code 4 and
            // dispatches it with the fixed code 3.
            val listener = object : OnForwardListener<XConferencePosterResult> {
                override fun onSuccess(sharePattern: Int, result: XConferencePosterResult) {
                    TrackLinkUtils.trackForward(shareOnlyId,
                        4,
                        result.data)
                    ForwardResultHelper.dispatchResult(
                        3,
                        result)
                }

                override fun onError(throwable: Throwable, extra: Any?) {
                    ForwardResultHelper.dispatchError(throwable, extra)
                }
            }

            // The poster is built whether or not the remote config could be loaded
            XApollo.fetchConfig(object : IXApollo.OnApolloResult {
                override fun onSuccess(bean: ApolloBean?) {
                    handConferencePoster(context, option, bean, listener)
                }

                override fun onError(e: Throwable) {
                    handConferencePoster(context, option, null, listener)
                }
            })
        }
    }

    /**
     * Runs once the config fetch settles; apolloBean is null when that fetch failed, and then no
     * image suffix is applied.
     */
    private fun handConferencePoster(
        context: Context,
        option: XConferencePosterOption,
        apolloBean: ApolloBean?,
        listener: OnForwardListener<XConferencePosterResult>?) {
        // Called once per request with the shared timestamp; a null info from a failed request
        // ends the flow here, so no poster is built and neither listener callback fires.
        val infoListener = object : OnInfoListener<ConferenceInfo?> {
            override fun onResult(time: Long, info: ConferenceInfo?) {
                info?.let { data ->
                    // Append the configured suffix to the poster floor image URL
                    apolloBean?.common?.forwardConferenceImageURLSuffix?.let { suffix ->
                        if (!TextUtils.isEmpty(suffix) && data.shareImageBaseInfo?.shareFloorImgUrl != null) {
                            data.shareImageBaseInfo?.shareFloorImgUrl =
                                data.shareImageBaseInfo?.shareFloorImgUrl + suffix
                        }
                    }

                    // The view is filled from the parsed info and sized 375 by 483 dp, converted
                    // to pixels for the current display, before the share renders it.
                    val view = ConferenceView(context)
                    val poster = SharePoster()
                    view.setForwardInfo(data)
                    poster.width = DisplayUtils.dpToPx(context, 375f)
                    poster.height = DisplayUtils.dpToPx(context, 483f)
                    poster.view = view

                    // The share does not begin until start() is called on the returned object.
                    ShareManager.createPosterShare(context,
                        poster,
                        object : ShareResultCallBack {
                            override fun onError(throwable: Throwable, extra: Any?) {
                                listener?.onError(throwable, extra)
                                if (listener == null) {
                                    ForwardResultHelper.dispatchError(throwable, extra)
                                }
                            }

                            override fun onSuccess(channel: Int, extra: Any?) {
                                val result = XConferencePosterResult().apply {
                                    this.data = data
                                    // Missing link info falls back to empty strings rather than
                                    // null.
                                    this.linkUrl = data.linkInfo?.linkUrl ?: ""
                                    this.miniLinkUrl = data.linkInfo?.miniLinkUrl ?: ""
                                    // Exact match only: a linkType of "H5" yields 1, and any other
                                    // value, including missing linkInfo, yields 2.
                                    this.linkType = if ("H5" == data.linkInfo?.linkType) 1 else 2

                                    this.shareT = time //请求时间
                                    this.sharePattern = 4 //分享方式
                                    this.channel = channel
                                    // Carries the option's own extra through, not the extra passed
                                    // to this share callback.
                                    this.extra = option.extra
                                }
                                // The listener is notified first; tracking and dispatch run here
                                // only without a listener, with the shareOnlyId taken from the option.
                                listener?.onSuccess(3, result)
                                if (listener == null) {
                                    TrackLinkUtils.trackForward(option.shareOnlyId,
                                        4,
                                        data)
                                    ForwardResultHelper.dispatchResult(
                                        3,
                                        result)
                                }
                            }
                        }
                    ).start()
                }
            }
        }


        // Requests both H5 and mini-program poster carriers in one call; this list and an empty
        // PosterInfo go into the carrier context.
        val carrierElements: List<String> = mutableListOf<String>("h5POSTER", "MINIPOSTER")
        val posterInfo = PosterInfo()
        // The dialog is always created but only shown when isShowError is set; both network
        // outcomes dismiss it.
        val dialog = LoadingDialog(context)
        if (option.isShowError) {
            dialog.show()
        }

        // One timestamp serves as the envContext createTime and the "t" entry of the request map.
        // It is also the time handed to the info listener, where it becomes shareT.
        val currentTimeMillis = System.currentTimeMillis()
        val timeMap: MutableMap<String, Any> = HashMap()
        timeMap["t"] = currentTimeMillis

        val share = NormalShare().apply {
            this.envContext = EnvContext().apply {
                this.createTime = currentTimeMillis
            }
            this.contentContext = ContentContext().apply {
                this.contentType = option.shareType
                this.contentId = option.shareOnlyId
                this.contentExtra = HashMap<String, Any?>().apply {
                    // soulMessageId is included only when non-empty, while conferenceId always
                    // repeats the contentId.
                    if (!TextUtils.isEmpty(option.soulMessageId)) {
                        this["soulMessageId"] = option.soulMessageId
                    }
                    this["conferenceId"] = option.shareOnlyId
                    // Example: a shareType of SUPER_BRAND maps to superMarket; null or any other
                    // value maps to conference.
                    this["conferenceType"] =
                        if (option.shareType == "SUPER_BRAND") "superMarket" else "conference"
                }
            }
            this.carrierContext = CarrierContext().apply {
                this.carrierElements = carrierElements
                this.posterInfo = posterInfo
            }
        }

        // Both subscriber callbacks funnel into infoListener, so poster creation happens in that
        // one place only.
        ForwardModel.requestShareInfo(share, timeMap)
            .subscribe(object : MXNetObserver(context) {
                override fun onFailure(e: MXNetException) {
                    dialog.dismiss()
                    // The toast shows the exception message; the flow then continues with null
                    // info, which stops it.
                    if (option.isShowError) {
                        ToastUtils.getInstance().showToast(e.message, 0, 0)
                    }
                    infoListener.onResult(currentTimeMillis, null)
                }

                override fun onSuccess(obj: Any?) {
                    // The reply is cast to a JsonObject and deserialized into ConferenceInfo with
                    // a fresh Gson. Dismissing the dialog first keeps it from staying up over the
                    // share step.
                    val result = obj as JsonObject?
                    dialog.dismiss()
                    val conferenceInfo =
                        Gson().fromJson<ConferenceInfo>(result, ConferenceInfo::class.java)
                    infoListener.onResult(currentTimeMillis, conferenceInfo)
                }
            })
    }
}
