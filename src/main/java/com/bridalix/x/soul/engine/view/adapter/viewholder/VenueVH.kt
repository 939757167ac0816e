/*
 * Shows a venue card as a paged banner with a row of indicator dots, and turns a tap on a page
 * into a conference-poster forward plus analytics. bindBanner sets up the Banner with a
 * HolderImageLoader. It links page changes to updateIndicator and exposure tracking, builds one
 * dot per venue item and reports the first item's exposure. The banner asks the loader for each
 * page view, and displayImage styles it, attaches click handlers that call forward, and loads the
 * poster once the Apollo config arrives. Tracking branches on isHistory: live messages use
 * pullViewmodel, while history ones read a HistoryConfig from the venue's tag.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.base.arch.analytics.TextFormatUtil
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.logError
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.conference.XConferencePosterOption
import com.bridalix.x.forward.protocol.result.AbsResult
import com.bridalix.x.forward.protocol.result.conference.XConferencePosterResult
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemBannerChildBinding
import com.bridalix.x.soul.engine.model.HttpApiModel.MessageResponse
import com.bridalix.x.soul.engine.model.HttpApiModel.Venue
import com.bridalix.x.soul.engine.model.HttpApiModel.VenueItem
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.track.SoulEngineTrackShareEvent
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoaderInterface
import com.youth.banner.transformer.DefaultTransformer

/**
 * 推荐会场卡片
 */
abstract class VenueVH<Binding : ViewDataBinding> constructor(parent: ViewGroup, layoutId: Int) : AbsVH<Binding, Venue>(parent, layoutId), OnBannerListener {

    /**
     * Taps are handled per page by the listeners set in displayImage, so this banner-level
     * callback does nothing.
     */
    override fun OnBannerClick(position: Int) {

    }

     /**
      * Index of the dot that is currently widened, or -1 before any selection; updateIndicator
      * reads it to reset the old dot and then overwrites it.
      */
     var selectedPosition = -1
    /**
     * Intended for every bind: it replaces the banner images and rebuilds the dot row, so dot i
     * always matches page i of venueList.
     */
    fun bindBanner(banner: Banner, bannerIndicator: LinearLayoutCompat, message: Venue) {
        val messageResponse = messageResponseOf(message)

        // Auto play is switched off, so pages change only when the user swipes and the 3000 ms
        // delay has no visible effect.
        banner
            .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
            .setImageLoader(HolderImageLoader(message, isHistory, messageResponse))
            .setImages(message.venueList)
            .setBannerAnimation(DefaultTransformer::class.java)
            .setDelayTime(3000)
            .isAutoPlay(false)
            .setIndicatorGravity(BannerConfig.LEFT)
            .setOnBannerListener(this)
            .start()

        // Replaces the listener from any earlier bind; each newly selected page moves the
        // highlight and reports one exposure with its zero-based position.
        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                LoggerUtil.d("develop", "onPageSelected --- position = $position")
                updateIndicator(bannerIndicator, position)

                message.venueList?.get(position)?.let { item ->
                    if (!isHistory) {
                        // When pullViewmodel returns null, no exposure is sent for this page.
                        pullViewmodel()?.let { viewmodel -> // 拉取消息曝光
                            SoulEngineTrackResourceExposeEvent.trackVenueExpose(itemView.context, viewmodel.currentMessage.value, item, position)
                        }
                    } else { // 历史消息曝光
                        // For history cards the message's tag must hold a HistoryConfig; otherwise
                        // this cast throws.
                        val config = message.tag as QueryHistoryMessageViewmodel.HistoryConfig
                        SoulEngineTrackResourceExposeEvent.trackHistoryVenueExpose(itemView.context, item, config.message, position)
                    }
                }
            }
        })

        // 指示器初始化
        val size = message.venueList?.size ?: 0
        // Clearing first keeps the dot count equal to the item count across rebinds; for example,
        // going from 5 items to 3 leaves exactly 3 dots.
        if (bannerIndicator.childCount > 0) {
            bannerIndicator.removeAllViews()
        }
        for (i in 0 until size) {
            bannerIndicator.addView(LayoutInflater.from(itemView.context).inflate(R.layout.banner_indicator, null))
        }
        // 选中第一个指示器
        updateIndicator(bannerIndicator, 0)

        // 提交第一个场馆的资源曝光事件
        val venue = message.venueList?.firstOrNull()
        // Page 0 is reported here at bind time with rank 0; later pages are reported by
        // onPageSelected.
        if (!isHistory) {
            pullViewmodel()?.let{
                venue?.let {vi ->
                    // 拉取消息曝光
                    SoulEngineTrackResourceExposeEvent.trackVenueExpose(itemView.context, it.currentMessage.value, vi, 0)
                }
            }
        } else {
            // The cast runs even when venueList is empty, so history cards always need a
            // HistoryConfig tag.
            val config = message.tag as QueryHistoryMessageViewmodel.HistoryConfig
            // 历史消息曝光
            venue?.let {
                SoulEngineTrackResourceExposeEvent.trackHistoryVenueExpose(itemView.context, it, config.message, 0)
            }
        }
    }

    /**
     * Moves the highlight by resetting the old dot to scaleX 1.0 and stretching the new one to 3.5
     * over 100 ms. For example, going from page 0 to page 2 narrows dot 0 and widens dot 2.
     */
    fun updateIndicator(bannerIndicator: LinearLayoutCompat, index: Int) {
        // Indexes outside the current dot count are ignored, so an empty list or an out-of-range
        // page leaves the row as it is.
        if (index < 0 || index >= bannerIndicator.childCount){
            return
        }
        // After a rebuild, selectedPosition can still hold an index from the old row. This range
        // check skips it when that dot no longer exists, for example 4 after the row shrank to 3.
        if(selectedPosition > -1 && selectedPosition < bannerIndicator.childCount){
            bannerIndicator.get(selectedPosition).apply {
                animate().scaleX(1.0f).start()
                isSelected = false
            }
        }
        bannerIndicator.get(index).apply {
            isSelected = true
            animate().scaleX(3.5f).setDuration(100).start()
        }
        // Stored only after both dots are updated, so the next call resets the right one.
        selectedPosition = index
    }

    /**
     * The banner calls this loader once per element of venueList. It keeps the venue, the history
     * flag and the message response for use by forward and tracking.
     */
    inner class HolderImageLoader(
        var venue: Venue,
        var isHistory: Boolean,
        var response: MessageResponse?
    ) : ImageLoaderInterface<View> {

        override fun displayImage(context: Context?, path: Any?, view: View?) {
            // Any other path type, or a missing context or view, leaves the page untouched.
            if (path !is VenueItem || context == null || view == null) {
                return
            }

            // 绑定布局
            val binding = DataBindingUtil.getBinding<ItemBannerChildBinding>(view)
            // Enabled items hide the mask and show red button text with the selected icon.
            // Disabled items show the mask with grey text and the disabled icon, and the click
            // handlers below ignore them.
            if(path.isEnabled){
                binding?.xBgMask?.visibility = View.GONE
                binding?.btnMakeMoney?.setTextColor(ContextCompat.getColor(context, R.color.xr_ff1010))
                val drawable = ContextCompat.getDrawable(context, R.mipmap.forward_make_money_selected)
                binding?.btnMakeMoney?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }else{
                binding?.xBgMask?.visibility = View.VISIBLE
                binding?.btnMakeMoney?.setTextColor(ContextCompat.getColor(context, R.color.xr_666666))
                val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_forward_disable)
                binding?.btnMakeMoney?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }

            // 图片点击事件，触发转发流程
            binding?.ivImg?.setOnClickListener {
                if(!path.isEnabled){
                    return@setOnClickListener
                }
                // The label is changed before forward is called, so the tracked btn_text carries
                // the new label.
                binding.btnMakeMoney.text = "再次转发"
                forward(path, binding.btnMakeMoney.text.toString())
            }

            // 整体点击事件，触发转发流程
            binding?.flContent?.setOnClickListener {
                // A tap anywhere on the page content behaves the same as a tap on the image.
                if(!path.isEnabled){
                    return@setOnClickListener
                }
                binding.btnMakeMoney.text = "再次转发"
                forward(path, binding.btnMakeMoney.text.toString())
            }

            // 获取Apollo
            XApollo.getConfig(object : IXApollo.OnApolloResult{
                // The image URL is placardImg, with the Apollo suffix appended when the config has
                // one. For example, "a.jpg" with suffix "?s" loads "a.jpg?s"; with no suffix it
                // loads "a.jpg".
                override fun onResult(bean: ApolloBean?) {
                    var newUrl = path.placardImg
                    bean?.common?.soulConferenceImageURLSuffix?.let { exist_newUrl ->
                        newUrl = path.placardImg + exist_newUrl
                    }

                    // 跳转界面被销毁 不刷新img
                    if (context is Activity && context.isDestroyed) {
                    } else {
                        // Loading is skipped when the context is a destroyed Activity, since the
                        // config callback can arrive after the screen is gone.
                        MXImageLoader.get().with(context)
                            .load(newUrl)
                            .placeholder(R.mipmap.empty_default)
                            .into(binding?.ivImg)
                    }
                }

                // If the config fails, the poster is loaded from placardImg without a suffix.
                override fun onError(e: Throwable) {
                    if (context is Activity && context.isDestroyed) return
                    MXImageLoader.get().with(context)
                        .load(path.placardImg)
                        .placeholder(R.mipmap.empty_default)
                        .into(binding?.ivImg)
                }
            })
        }

        /**
         * Each page is inflated from item_banner_child through data binding, which is what lets
         * displayImage recover the binding with DataBindingUtil.getBinding.
         */
        override fun createImageView(context: Context?): View {
            val view = DataBindingUtil.inflate<ItemBannerChildBinding>(LayoutInflater.from(context), R.layout.item_banner_child, null, false)
            return view.root
        }

        /**
         * Builds the poster option and starts the share; on success it tracks a ShareEvent.
         * Separately from the share result, it copies the subtitle to the clipboard and tracks a
         * resource-click event.
         */
        fun forward(venueItem: VenueItem, btnText: String) {
            // venueType 1 maps to SUPER_BRAND, and every other value maps to BRAND.
            val shareType = if (venueItem.venueType == 1) {
                "SUPER_BRAND"
            } else {
                "BRAND"
            }

            // 构建转发调用所需的参数
            val xConferencePosterOption: XConferencePosterOption = XConferencePosterOption()
            xConferencePosterOption.setShareOnlyId(venueItem.venueId)
            xConferencePosterOption.setShareType(shareType)
            xConferencePosterOption.soulMessageId = response?.messageId

            // The clipboard copy and click tracking after this call do not depend on which
            // listener method fires.
            ForwardServiceRouter.getService().shareConferencePoster(
                itemView.context,
                xConferencePosterOption,
                object : OnForwardListener<AbsResult> {
                    override fun onError(th: Throwable, any: Any?) {
                        this.logError(th)
                    }

                    override fun onSuccess(i: Int, absResult: AbsResult) {
                        // The cast assumes the service reports an XConferencePosterResult for a
                        // poster share.
                        val result = absResult as XConferencePosterResult

                        // 分享埋点
                        if (isHistory) {
                            // History shares take the title and message id from the tag's
                            // HistoryConfig, while live shares take them from response.
                            val config = venue.tag as QueryHistoryMessageViewmodel.HistoryConfig
                            // linkType 1 selects linkUrl and the H5 platform label; any other
                            // value selects miniLinkUrl and the mini-program label.
                            val shareLink = if (result.linkType == 1) result.linkUrl else result.miniLinkUrl
                            val event = ShareEvent(itemView.context).apply {
                                pageName = "灵魂引擎历史消息"
                                messageTitle = config.subTitle
                                shareContentType = "会场"
                                shareMode = "海报"
                                linkPlatform = if (result.linkType != 1) "饷店小程序" else "饷店H5"
                                shareT = result.shareT
                                linkUrl = shareLink
                                linkType = SoulEngineTrackShareEvent.linkTypeOf(shareLink)
                                soulMessageId = config.messageId
                                soulMessageType = "VENUE"
                                marketId = venue.venueId
                                marketName = venue.venueName
                                marketType = if (venue.venueType == 1) "超品会场" else "普通会场"
                                shareChannel = SoulEngineTrackShareEvent.channelOf(result.channel)
                            }
                            Mark.get().track(itemView.context, event)
                        }else {
                            val shareLink = if (result.linkType == 1) result.linkUrl else result.miniLinkUrl
                            val event = ShareEvent(itemView.context).apply {
                                pageName = "灵魂瀑布流"
                                messageTitle = response?.subTitle
                                shareContentType = "会场"
                                // Only the live branch maps sharePattern 2 to the link mode; the
                                // history branch always reports poster mode.
                                shareMode = if (result.sharePattern == 2) "链接" else "海报"
                                linkPlatform = if (result.linkType != 1) "饷店小程序" else "饷店H5"
                                shareT = result.shareT
                                linkUrl = shareLink
                                linkType = SoulEngineTrackShareEvent.linkTypeOf(shareLink)
                                soulMessageId = response?.messageId
                                soulMessageType = "VENUE"
                                marketId = venue.venueId
                                marketName = venue.venueName
                                marketType = if (venue.venueType == 1) "超品会场" else "普通会场"
                                shareChannel = SoulEngineTrackShareEvent.channelOf(result.channel)
                            }
                            Mark.get().track(itemView.context, event)
                        }
                    }
                }
            )
            // A null or empty subtitle copies nothing and shows no toast.
            response?.subTitle?.let {
                setTextToClipboard(it, itemView.context)
            }

            // 触发自定义事件
            val resourceRank = venue.venueList?.indexOf(venueItem) ?: 0
            // This test reads the holder's isHistory, while the inner test reads the loader's own
            // field. A history click event is tracked only when both are true.
            if (!this@VenueVH.isHistory) {
                pullViewmodel()?.let {
                    // The live event takes the message id and type from the view model's current
                    // message, and substitutes empty strings when they are absent.
                    val messageResponse: MessageResponse? = it.currentMessage.value
                    val event = TextFormatUtil.createResourceClickEvent(
                        itemView.context,
                        mapOf(
                            "page_name" to "灵魂瀑布流",
                            "resource_type" to "推荐会场卡片",
                            "btn_name" to "转发",
                            "btn_text" to btnText,
                            "market_id" to venueItem.venueId,
                            "market_name" to venueItem.venueName,
                            "market_type" to if (venueItem.venueType == 1) "超品会场" else "普通会场",
                            "page_desc" to "灵魂瀑布流",
                            "resource_rank" to resourceRank + 1,
                            "soul_message_id" to (messageResponse?.messageId ?: ""),
                            "soul_message_type" to (messageResponse?.type ?: "")
                        ))
                    Mark.get().track(itemView.context, event)
                }
            } else {
                if (isHistory) {
                    val event = TextFormatUtil.createResourceClickEvent(
                        itemView.context,
                        mapOf(
                            "page_name" to "灵魂引擎历史消息",
                            "resource_type" to "推荐会场卡片",
                            "btn_name" to "转发",
                            "btn_text" to btnText,
                            "market_id" to venueItem.venueId,
                            "market_name" to venueItem.venueName,
                            "market_type" to if (venueItem.venueType == 1) "超品会场" else "普通会场",
                            "resource_rank" to resourceRank + 1,
                            "soul_message_id" to (response?.messageId ?: ""),
                            "soul_message_type" to (response?.type ?: ""),
                            "page_desc" to "灵魂瀑布流"
                        ))
                    Mark.get().track(itemView.context, event)
                }
            }
        }

        fun setTextToClipboard(msg: String, context: Context) {
            // Empty text returns before any clipboard write or toast.
            if (TextUtils.isEmpty(msg)) return
            val clipData = ClipData.newPlainText("message", msg)
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.setPrimaryClip(clipData)
            // The toast is shown only after the clip has been handed to the clipboard service.
            Toast.makeText(context, "文案已复制", Toast.LENGTH_LONG).show()
        }
    }
}
