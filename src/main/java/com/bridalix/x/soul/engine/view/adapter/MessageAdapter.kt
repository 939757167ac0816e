/*
 * Renders a mixed list of message cards in a RecyclerView: plain messages, products, coupons,
 * scheduled activities, venue carousels, materials, links, appraisal prompts and results, time
 * dividers and titles. Each item's itemType is an int, and getItemViewType returns it unchanged.
 * onCreateViewHolder maps that int to a layout and a holder class. onBindViewHolder switches on
 * the same int, casts data[position] to the matching HttpApiModel type and fills the binding.
 * pageName picks the page behaviour: on "page_bottom_dialog" the message response comes from
 * msgViewmodel, and on "page_history_message" it comes from the item's tag; each case fires a
 * different exposure or click tracking event. The int-to-type mapping must stay identical in both
 * methods and must agree with the runtime class of each item.
 */
package com.bridalix.x.soul.engine.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.message.adapter.click.AppraiseClickListener
import app.message.adapter.click.AppraiseClickListener2
import app.message.adapter.click.CouponCheckListener
import app.message.adapter.click.CouponManageClickListener
import app.message.adapter.click.CouponShareClickListener
import app.message.adapter.click.ForwardClickListener
import app.message.adapter.click.LinkCustomClickListener
import app.message.adapter.click.MaterialDetailClickListener
import app.message.adapter.click.MaterialForwardClickListener
import app.message.adapter.click.ProductForwardClickListener
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.BottomLiveStreamBinding
import com.bridalix.x.soul.engine.databinding.ItemAppraiseBinding
import com.bridalix.x.soul.engine.databinding.ItemAppraiseResultBinding
import com.bridalix.x.soul.engine.databinding.ItemBannerChildBinding
import com.bridalix.x.soul.engine.databinding.ItemGoodsBinding
import com.bridalix.x.soul.engine.databinding.ItemLinkCustomBinding
import com.bridalix.x.soul.engine.databinding.ItemListMessageTitleBinding
import com.bridalix.x.soul.engine.databinding.ItemMaterialBinding
import com.bridalix.x.soul.engine.databinding.ItemNormalBinding
import com.bridalix.x.soul.engine.databinding.ItemScheduleActivityBinding
import com.bridalix.x.soul.engine.databinding.ItemShareCouponBinding
import com.bridalix.x.soul.engine.databinding.ItemTimeDividerBinding
import com.bridalix.x.soul.engine.databinding.ItemVenueBinding
import com.bridalix.x.soul.engine.databinding.TagTextBinding
import com.bridalix.x.soul.engine.databinding.TagTextCouponBinding
import com.bridalix.x.soul.engine.databinding.TagTextMaxProfitBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.track.SoulEngineTrackShareEvent
import com.bridalix.x.soul.engine.view.util.LogUtil
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoaderInterface
import com.youth.banner.transformer.DefaultTransformer
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

/**
 * data is kept by reference. getItemCount reads data.size directly, so the caller must notify the
 * adapter after changing the list. msgViewmodel is only used after a cast to PullMessageViewmodel,
 * and only when pageName is "page_bottom_dialog". Pairing that page name with any other ViewModel
 * throws ClassCastException on the first product, activity, venue, material or coupon bind.
 */
class MessageAdapter(val pageName: String, val msgViewmodel: ViewModel, val data: ArrayList<MessageType>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object{
        /**
         * Picks a tag layout from the trimmed tag code, so " coupon " matches "coupon". A null
         * code trims to null and falls into the generic branch. Every branch inflates with
         * attachToParent false, so the caller must add the returned view itself, as the product
         * and activity binds do with autoNewLine.
         */
        fun createTagView(parent: ViewGroup, tag: HttpApiModel.Tag):View{
               when (tag.code?.trim()){
                   // 优惠券标签
                  "coupon"->{
                      val binding= DataBindingUtil.inflate<TagTextCouponBinding>(LayoutInflater.from(parent.context), R.layout.tag_text_coupon,parent,false)
                      binding.titleText.text=tag.name
                      return binding.root
                   }
                   // 最高奖励
                  "maxProfit"->{
                      val binding= DataBindingUtil.inflate<TagTextMaxProfitBinding>(LayoutInflater.from(parent.context), R.layout.tag_text_max_profit,parent,false)
                      // The tag name is shown as a yen amount per piece. For example, a name of
                      // "12" becomes "¥12/件".
                      binding.titleText.text="\u00a5${tag.name}/件"
                      return binding.root
                   }
                   // 商品秒杀标签
                  "P-2","PT019"->{
                      // Both codes share one fixed layout. No text is set, so the tag's name is
                      // not shown for these codes.
                      return LayoutInflater.from(parent.context).inflate(R.layout.tag_text_second_kill,parent,false)
                   }
                    // 普通标签
                  else ->{
                      val binding= DataBindingUtil.inflate<TagTextBinding>(LayoutInflater.from(parent.context), R.layout.tag_text,parent,false)
                      binding.titleText.text=tag.name
                      // Logs the whole tag on the "develop" channel for every generic tag that is
                      // created.
                      LoggerUtil.log("develop","else -> ---- $tag")
                      return binding.root
                   }
               }
        }
    }


    /**
     * An inner class, so the image loader it creates can reach the adapter's msgViewmodel. It also
     * acts as the banner click listener that the venue bind registers. currentIndex records which
     * indicator dot is selected, and -1 means none has been selected yet.
     */
    inner class VenueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnBannerListener {
        var binding: ItemVenueBinding = DataBindingUtil.getBinding(itemView)!!
        var currentIndex: Int = -1
        override fun OnBannerClick(position: Int) {
        }
        /**
         * A new loader is built on every venue bind with that bind's venue, pageName and response,
         * so the click handlers it installs track the current item. displayImage only acts when
         * the path it receives is a VenueItem; these come from venue.venueList, which the bind
         * passes to setImages.
         */
        inner class HolderImageLoader(var venue: HttpApiModel.Venue, var pageName: String, var response: HttpApiModel.MessageResponse?)
            : ImageLoaderInterface<View> {
            override fun createImageView(context: Context?): View {
                // The view is inflated through DataBindingUtil, so displayImage can later get the
                // binding back from the same view with getBinding. The parent is null, so the view
                // is not attached here.
                val binding = DataBindingUtil.inflate<ItemBannerChildBinding>(LayoutInflater.from(context), R.layout.item_banner_child, null, false)
                return binding.root

            }

            override fun displayImage(context: Context?, path: Any?, imageView: View?) {
                // When the path is not a VenueItem, or the context or view is null, the call does
                // nothing, and no click handler or image work happens.
                if (path is HttpApiModel.VenueItem && context != null && imageView != null) {
                    val binding = DataBindingUtil.getBinding<ItemBannerChildBinding>(imageView)
                    // An enabled venue shows the forward layout. A disabled one shows the
                    // invalidate layout instead, and only the visibility changes. The click
                    // listener below is still installed in both cases.
                    if (path.isEnabled) {
                        (binding?.invalidateLayout)?.setVisibility(View.GONE)
                        (binding?.forwardLayout)?.setVisibility(View.VISIBLE)
                    } else {
                        binding?.invalidateLayout?.setVisibility(View.VISIBLE)
                        binding?.forwardLayout?.setVisibility(View.GONE)
                    }
                    // The listener is set again on every display, which replaces the previous one.
                    // A click first starts forwardShare, with "hotSale" for venueType 1 and
                    // "conference" otherwise. It then relabels the button and sends a click event
                    // right away. The share event is only sent later, from onForwardResult.
                    binding?.forwardLayout?.setOnClickListener {
                        ForwardServiceRouter.getService().forwardShare(context, path.venueId,if(path.venueType==1)"hotSale" else "conference",object : IForwardResult {
                            override fun onForwardResult(forwardResult: ForwardResult) {
                                // On the history page, the share event takes its title and message
                                // id from venue.tag, which must be a HistoryConfig. Share method
                                // is always poster here. linkType 1 picks the H5 setting and
                                // linkUrl, and any other value picks the mini-program setting and
                                // miniUrl; for example, linkType 2 reports miniUrl.
                                if (TextUtils.equals("page_history_message", pageName)) {
                                    var config = venue.tag as QueryHistoryMessageViewmodel.HistoryConfig
                                     ShareEvent(context).apply {
                                         this.pageName = "灵魂引擎历史消息"
                                         this.pageDesc = config.title
                                         this.shareType = "会场"
                                         this.shareMethod = "海报"
                                         this.shareSetting = if (forwardResult.linkType != 1) "Acme小程序" else "AcmeH5"
                                         this.shareTime = forwardResult.shareT
                                         this.shareUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniUrl
                                         this.soulMessageId = config.messageId
                                         this.soulMessageType = "VENUE"
                                         this.marketId = venue.venueId
                                         this.marketName = venue.venueName
                                         this.marketType = if (venue.venueType == 1) "超品会场" else "普通会场"
                                        this.shareChannel = SoulEngineTrackShareEvent.getShareChannelName(forwardResult.position)
                                    }.let {
                                        Mark.getInstance().track(context, it)
                                    }
                                } else  if (TextUtils.equals("page_bottom_dialog", pageName)) { // 底部气泡屏
                                     ShareEvent(context).apply {
                                         this.pageName = "灵魂瀑布流"
                                         this.pageDesc = response?.subTitle
                                         this.shareType = "会场"
                                         this.shareMethod = when (forwardResult.sharePattern) {
                                             2 -> "链接"
                                             else -> "海报"
                                         }
                                         this.shareSetting = if (forwardResult.linkType != 1) "Acme小程序" else "AcmeH5"
                                         this.shareTime = forwardResult.shareT
                                         this.shareUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniUrl
                                         this.soulMessageId = response?.messageId
                                         this.soulMessageType = "VENUE"
                                         this.marketId = venue.venueId
                                         this.marketName = venue.venueName
                                         this.marketType = if (venue.venueType == 1) "超品会场" else "普通会场"
                                        this.shareChannel = SoulEngineTrackShareEvent.getShareChannelName(forwardResult.position)
                                    }.let {
                                        Mark.getInstance().track(context, it)
                                    }
                                }
                            }
                        })
                        // The button text is read before it is changed to "再次转发", so btn_text
                        // records the label the user actually tapped. On a second click it records
                        // "再次转发".
                        var btnName = binding!!.forwardButton.text.toString()
                        binding?.forwardButton?.text = "再次转发"
                        var venueList = venue.venueList
                        // The venue's position in venueList is 0-based, and resource_rank adds 1,
                        // so the third card reports 3. If the item is not found, indexOf gives -1
                        // and the rank becomes 0.
                        var venueIndex = venueList.indexOf(path)

                        // The bottom-dialog click event reads the LiveData value at click time,
                        // not the response captured by the loader. A missing message id or type is
                        // sent as an empty string.
                        if (TextUtils.equals("page_bottom_dialog", pageName)) {
                            var viewmodel = msgViewmodel as PullMessageViewmodel
                            val messageResponse = viewmodel.messageResponseLiveData.value
                            Mark.getInstance().track(context, ResourceClickEvent(context).apply { attach(
                                    mapOf( Pair("page_name", "灵魂瀑布流"),
                                            Pair("resource_type", "推荐会场卡片"),
                                            Pair("btn_name", "转发"),
                                            Pair("btn_text", btnName),
                                            Pair("market_id", path.venueId),
                                            Pair("market_name", path.venueName),
                                            Pair("market_type", if (path.venueType == 1) "超品会场" else "普通会场"),
                                            Pair("page_desc", "灵魂瀑布流"),
                                            Pair("resource_rank", venueIndex + 1),
                                            Pair("soul_message_id", messageResponse?.messageId ?: ""),
                                            Pair("soul_message_type", messageResponse?.type ?: ""))) })
                         } else if (TextUtils.equals("page_history_message", pageName)) {
                            // The history page uses the response that was captured when the loader
                            // was built, with the same empty-string fallbacks.
                            var msgResponse = response
                            Mark.getInstance().track(context, ResourceClickEvent(context).apply { attach(
                                    mapOf(Pair("page_name", "灵魂引擎历史消息"),
                                            Pair("resource_type", "推荐会场卡片"),
                                            Pair("btn_name", "转发"),
                                            Pair("btn_text", btnName),
                                            Pair("market_id", path.venueId),
                                            Pair("market_name", path.venueName),
                                            Pair("market_type", if (path.venueType == 1) "超品会场" else "普通会场"),
                                            Pair("resource_rank", venueIndex + 1),
                                            Pair("soul_message_id", msgResponse?.messageId ?: ""),
                                            Pair("soul_message_type", msgResponse?.type ?: ""),
                                            Pair("page_desc", "灵魂引擎历史消息"))) })
                         }
                    }
                    // Hands the venue item, its binding and the context to
                    // VenueImageLoaderDisplayCallback through XApollo.get. No image is loaded
                    // directly in this method.
                    XApollo.get(VenueImageLoaderDisplayCallback(path, binding, context))
                }
            }

        }
        /**
         * The index is ignored unless it is within the current dot count. The previously selected
         * dot is shrunk back to scaleX 1 and deselected, and only if currentIndex is still in
         * range after a rebuild of the dots. The new dot is selected and stretched to 3.5 times
         * its width over 100 ms. Example: with 4 dots, moving from 0 to 2 resets dot 0, widens dot
         * 2 and sets currentIndex to 2.
         */
        fun setIndicator(index: Int) {
            LogUtil.logDebug(itemView.context, "setIndicator --- $index")
            if(index>=0 && index < binding.bannerIndicator.childCount){
                if(currentIndex>-1 && currentIndex < binding.bannerIndicator.childCount){
                     val view=binding.bannerIndicator[currentIndex]
                    view.animate().scaleX(1f).start()
                    view.isSelected = false
                }
                val view=binding.bannerIndicator[index]
                view.isSelected = true
                view.animate().scaleX(3.5f).setDuration(100).start()
                currentIndex = index
            }

        }
    }

    class TestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * getBinding with !! needs the root view to have been inflated through DataBindingUtil, or
         * construction throws. Every holder here relies on this, and each onCreateViewHolder
         * branch inflates its layout that way.
         */
        private var binding: BottomLiveStreamBinding = DataBindingUtil.getBinding(itemView)!!
    }

    class MessageTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemTimeDividerBinding = DataBindingUtil.getBinding(itemView)!!
    }
    class TitleMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemListMessageTitleBinding = DataBindingUtil.getBinding(itemView)!!
    }

    class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemNormalBinding = DataBindingUtil.getBinding(itemView)!!
    }
    class LinkCustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemLinkCustomBinding = DataBindingUtil.getBinding(itemView)!!
    }

    class AppraiseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemAppraiseBinding = DataBindingUtil.getBinding(itemView)!!
    }
    class AppraiseResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemAppraiseResultBinding = DataBindingUtil.getBinding(itemView)!!
    }

    class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemGoodsBinding = DataBindingUtil.getBinding(itemView)!!
        /**
         * Undoes the expired-product styling that the bind applies on the history page. Holders
         * are recycled, so without this call a holder that once showed an expired product would
         * keep 0.3 alpha and a hidden forward button for a valid product.
         */
        fun resetState() {
            binding.contentLayout.setAlpha(1f)
            binding.forwardButton.setVisibility(View.VISIBLE)
            binding.forwardInvalidateButton.setVisibility(View.GONE)
            binding.tagInvalidateText.setVisibility(View.GONE)
        }

    }

    class ScheduleActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemScheduleActivityBinding = DataBindingUtil.getBinding(itemView)!!
        /**
         * If both times are empty, it returns "". Times are parsed with the pattern yyyy-MM-dd
         * HH:mm:ss in the default time zone, and any other format makes parse throw. Before the
         * start, it shows whole days left, computed by truncating division by 86,400,000 ms. Under
         * one day, it shows fractional hours instead. Examples: 30 hours ahead gives "距开始1天", 5.5
         * hours gives "距开始5小时", and 40 minutes gives "即将开始".
         */
        fun getTimeText(activity: HttpApiModel.ScheduleActivity): String? {
            if (TextUtils.isEmpty(activity.beginTime) && TextUtils.isEmpty(activity.endTime)) {
                return ""
            }
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val now = MXNetServiceRouter.getInstance().getServerTime()
            if (!TextUtils.isEmpty(activity.beginTime)) {
                val beginTime = format.parse(activity.beginTime).getTime()
                return if (now < beginTime) {
                    val distanceNow = beginTime - now
                    val day = distanceNow / (1000 * 60 * 60 * 24)
                    var result = "距开始" + day + "天"
                    if (day < 1) {
                        val hour = distanceNow / 3600000f
                        if (hour > 1) {
                            result = "距开始${hour.toInt()}小时"
                        } else if (hour > 0 && hour < 1) {
                            result = "即将开始"
                        } else {
                            result = "活动已开始"
                        }
                    }
                    result
                } else {
                    // Once the start time has passed, an activity without an end time shows "",
                    // and one with an end time shows the countdown from remainingText.
                    if (TextUtils.isEmpty(activity.endTime)) {
                        ""
                    } else remainingText(now, format.parse(activity.endTime).getTime())
                }
            } else if (activity.endTime == null) return null
            return remainingText(now, format.parse(activity.endTime).getTime())
        }

        /**
         * The same recycle reset as in the goods holder. It clears the expired styling that the
         * history-page bind sets on activity cards.
         */
        fun resetState() {
            binding.contentLayout.setAlpha(1f)
            binding.forwardButton.setVisibility(View.VISIBLE)
            binding.forwardInvalidateButton.setVisibility(View.GONE)
            binding.tagInvalidate.setVisibility(View.GONE)
        }

        /**
         * The same arithmetic as the start countdown. Examples: 2.5 days left gives "距结束2天", and 3
         * hours gives "距结束3小时". After the end, the distance is negative and day is at most 0. For
         * example, -2 hours gives day 0, and -3 days gives day -3, so the day < 1 branch runs with
         * negative hours and yields "活动已结束".
         */
        fun remainingText(now: Long, endTime: Long): String {
            val distanceNow = endTime - now
            val day = distanceNow / (1000 * 60 * 60 * 24)
            var result = "距结束" + day + "天"
            if (day < 1) {
                val hour = distanceNow / 3600000f
                if (hour > 1) {
                    result = "距结束${hour.toInt()}小时"
                } else if (hour > 0 && hour < 1) {
                    result = "即将结束"
                } else {
                    result = "活动已结束"
                }
            }
            return result
        }
    }
    class MaterialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemMaterialBinding = DataBindingUtil.getBinding(itemView)!!
    }
    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemShareCouponBinding = DataBindingUtil.getBinding(itemView)!!

    }

    class TimeDividerViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)

    class MessageReceiveViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)

    class MessageSendViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)

    /**
     * Dispatches on the item's type, not on the holder class. Each branch also checks the holder
     * class, so a holder of the wrong kind is left as it was. The cast of data[position] throws if
     * an item's class does not match its itemType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(getItemViewType(position)){

                0->{
                    if (holder is NormalViewHolder) {
                        var itemData= data[position] as HttpApiModel.Normal
                        holder.binding.msgContent.text = itemData.subTitle
                        holder.binding.operateText.text = itemData.viewResult
                        // Two images are loaded: the message's own head image, and the current
                        // user's avatar from app settings, which is circle-cropped. Each has its
                        // own placeholder.
                        MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(itemData.headImgUrl)
                                .placeholderResource(R.mipmap.empty_default)
                                .into(holder.binding.iconHeadTop)
                        MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(XAppSettingsRouter.getAppSettings().avatar)
                                .placeholderResource(R.mipmap.history_item_head_default)
                                .circleCrop2()
                                .into(holder.binding.iconHead)
                        // On the history page, the tag must be a HistoryConfig. This exposure
                        // fires on every bind of the row, including rebinds after scrolling.
                        if (TextUtils.equals("page_history_message", pageName)) {
                            // 普通消息历史曝光
                            var tag = itemData.tag as QueryHistoryMessageViewmodel.HistoryConfig
                            SoulEngineTrackResourceExposeEvent.exposeHistoryMessageCard(holder.itemView.context, tag, position)
                        }
                        LogUtil.logDebug(holder.itemView.context, "avatar = ${XAppSettingsRouter.getAppSettings().avatar}")
                    }
                }
                1->{
                    LogUtil.logDebug(holder.itemView.context, "onBindViewHolder TYPE_GOODS 123")
                    if (holder is GoodsViewHolder) {
                        var itemData = data[position] as HttpApiModel.Product
                        LogUtil.logDebug(holder.itemView.context, "---product.isEffective---${itemData.isEffective}")
                        // Expired styling applies only on the history page. On every other page,
                        // and for products that are still effective, resetState restores the
                        // normal look of a recycled holder.
                        if(TextUtils.equals("page_history_message", pageName) && !itemData.isEffective){
                            holder.binding.contentLayout.alpha=0.3f
                            holder.binding.forwardButton.visibility=View.GONE
                            holder.binding.forwardInvalidateButton.visibility=View.VISIBLE
                            holder.binding.tagInvalidateText.visibility=View.VISIBLE
                        }else{
                            holder.resetState()
                        }

                        holder.binding.goodsTitle.text = itemData.productName
                        // A non-blank seckill price wins over the normal price. For example,
                        // secKillPrice "9.9" with price "19.9" shows "￥9.9", while "" or " " falls
                        // back to price.
                        holder.binding.price.text = "\uffe5" + if (itemData.secKillPrice.isNullOrBlank().not()) itemData.secKillPrice else itemData.price
                        // 给TextView添加中间线
                        holder.binding.tagPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        holder.binding.tagPrice.text = "\uffe5${itemData.tagPrice}"
                        holder.binding.profit.text = "\u9977\u00a5" + itemData.profit

                        // 奖励
                         var vo = itemData.hotCommodityVo
                        // A null hot-commodity record or commission counts as "0". The string is
                        // parsed with toFloat, so a non-numeric value throws. A positive value
                        // such as "1.5" shows "+¥1.5". Zero or less sets the view to INVISIBLE, so
                        // it keeps its space in the layout.
                        var appraiseReward = vo?.commissionAmount ?: "0"
                        if(appraiseReward.toFloat()>0){
                            holder.binding.commissionAmount.visibility = View.VISIBLE
                            holder.binding.commissionAmount.text = "+\u00a5".plus(vo?.commissionAmount ?: 0)
                        }else{
                            holder.binding.commissionAmount.visibility = View.INVISIBLE
                        }

                        MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(itemData.productPicUrl)

                                .placeholderResource(R.mipmap.empty_default)
                                .into(holder.binding.goodsIcon)
                        // The tag row is cleared first, because a recycled holder still holds the
                        // previous item's tags. Tags with empty names are skipped, and a null
                        // tagList leaves the row empty.
                        holder.binding.autoNewLine.removeAllViews()
                        LoggerUtil.log("develop","binding.autoNewLine.removeAllViews")
                        if (itemData.tagList != null)
                        for (t in itemData.tagList) {
                            if (TextUtils.isEmpty(t.name)) {
                                continue
                            }
                            val tagView = createTagView(holder.binding.autoNewLine,t)
                            holder.binding.autoNewLine.addView(tagView)
                            LogUtil.logDebug(holder.itemView.context, "t.tagName = ${t.name}")
                        }
                        // An item counts as already forwarded only when actionResult is exactly
                        // "已转发". The button's selected state and its label both follow that flag.
                        var tmpForward = TextUtils.equals("已转发", itemData.actionResult)
                        holder.binding.forwardButton.setSelected(tmpForward)
                        if (tmpForward) {
                            holder.binding.forwardText.text = "再次转发"
                        } else {
                            holder.binding.forwardText.text = "转发赚钱"
                        }
                        // The product is passed inside a Ref.ObjectRef, together with the adapter
                        // and the bind-time position, so the listener can reach the item and the
                        // adapter.
                        holder.binding.forwardButton.setOnClickListener(ProductForwardClickListener(Ref.ObjectRef<HttpApiModel.Product>().apply { element = itemData },
                                this,position))
                        if (TextUtils.equals("page_bottom_dialog", pageName)) {
                            // 底部气泡屏曝光
                            var msgResponse  = (msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
                            SoulEngineTrackResourceExposeEvent.exposeProductCard(holder.itemView.context, msgResponse,itemData, position)
                        }else if (TextUtils.equals("page_history_message", pageName)) {
                            // 历史热品流曝光
                            SoulEngineTrackResourceExposeEvent.exposeHistoryProductCard(holder.itemView.context, itemData,position)
                        }
                    }

                }
                4->{
                    LogUtil.logDebug(holder.itemView.context, "onBindViewHolder TYPE_ACTIVITY 123")
                    if(holder is ScheduleActivityViewHolder){
                        val itemData= data[position] as HttpApiModel.ScheduleActivity
                        // Only the history page greys out expired activities. On other pages, the
                        // isActivityExpire flag is ignored.
                        if(TextUtils.equals("page_history_message", pageName) && itemData.isActivityExpire){
                            holder.binding.contentLayout.alpha=0.3f
                            holder.binding.forwardButton.visibility=View.GONE
                            holder.binding.forwardInvalidateButton.visibility=View.VISIBLE
                            holder.binding.tagInvalidate.visibility=View.VISIBLE
                        }else{
                            holder.resetState()
                        }
                        holder.binding.goodsTitle.text = itemData.brandName
                        MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(itemData.activityCardPicUrl)
                                .placeholderResource(R.mipmap.empty_default)
                                .into(holder.binding.activityIcon)
                        holder.binding.endDateDesc.text= holder.getTimeText(itemData)
                        if (itemData.brandLogoUrl != null)
                        MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(itemData.brandLogoUrl)
                                .placeholderResource(R.mipmap.empty_default)
                                .into(holder.binding.activityIcon)
                        // The tags are rebuilt from scratch for the same recycling reason as on
                        // product cards.
                        holder.binding.autoNewLine.removeAllViews()
                        LoggerUtil.log("develop","binding.autoNewLine.removeAllViews")
                        LogUtil.logDebug(holder.itemView.context, "binding.autoNewLine.removeAllViews")
                        if(itemData.tagList!=null){

                            for (t in itemData.tagList) {
                                if (TextUtils.isEmpty(t.name)) {
                                    continue
                                }
                                var tagView = createTagView(holder.binding.autoNewLine,t)
                                holder.binding.autoNewLine.addView(tagView)
                                LogUtil.logDebug(holder.itemView.context, "t.tagName = ${t.name}")
                            }
                            // Asks the tag container's parent for a new layout pass after tags are
                            // added, so it is measured again with the new children.
                            holder.binding.autoNewLineParent.requestLayout()
                        }
                        var tmpForward = TextUtils.equals("已转发", itemData.actionResult)
                        holder.binding.forwardButton.setSelected(tmpForward)
                        if (tmpForward) {
                            holder.binding.forwardText.text = "再次转发"
                        } else {
                            holder.binding.forwardText.text = "转发赚钱"
                        }
                        holder.binding.forwardButton.setOnClickListener(ForwardClickListener(Ref.ObjectRef<Any>().apply { element = itemData },
                                this, position))
                        if (TextUtils.equals("page_bottom_dialog", pageName)) {
                            // 底部气泡屏曝光
                            var msgResponse  = (msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
                            SoulEngineTrackResourceExposeEvent.exposeActivityCard(holder.itemView.context, msgResponse,itemData, position)
                        }else if (TextUtils.equals("page_history_message", pageName)) {
                            // 历史营销活动曝光
                            SoulEngineTrackResourceExposeEvent.exposeHistoryActivityCard(holder.itemView.context, itemData,position)
                        }
                    }
                }
                5,6->{
                    LogUtil.logDebug(holder.itemView.context, "onBindViewHolder TYPE_VENUE")
                    if (holder is VenueViewHolder) {
                        // On the bottom dialog, the response comes from the view model. On every
                        // other page, the venue's tag must be a HistoryConfig, and its response is
                        // used.
                        val venue = data[position] as HttpApiModel.Venue
                        var response: HttpApiModel.MessageResponse?=null
                        if(TextUtils.equals("page_bottom_dialog", pageName)){
                            response = (msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
                        }else{
                            response = (venue.tag as QueryHistoryMessageViewmodel.HistoryConfig).response
                        }
                        // 设置banner样式
                        holder.binding.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                        // 设置轮播的动画效果,内含多种特效
                        holder.binding.banner.setBannerAnimation(DefaultTransformer::class.java)
                        // 设置轮播间隔时间
                        holder.binding.banner.setDelayTime(3000)
                        // Autoplay is off, so pages only change when the user swipes.
                        holder.binding.banner.isAutoPlay(false)
                        holder.binding.banner.setOffscreenPageLimit(5)
                        // A fresh loader is made on every bind so that it captures this venue and
                        // response rather than those of a recycled row.
                        var venueHolderImageLoader = holder.HolderImageLoader(venue,(pageName?:""),(response?:null))

                        // 设置图片加载器
                        holder.binding.banner.setImageLoader(venueHolderImageLoader)
                        // 设置轮播的页面数据
                        holder.binding.banner.setImages(venue.venueList)
                        // 设置点击事件
                        holder.binding.banner.setOnBannerListener(holder)
                        // banner设置方法全部调用完毕时最后调用
                        holder.binding.banner.start()

                        // The listener is attached after start(). Each selected page index moves
                        // the indicator through setIndicator, and that method ignores indices
                        // outside the dot range.
                        holder.binding.banner.setOnPageChangeListener(
                                 object : ViewPager.OnPageChangeListener {
                                     override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                     }

                                     override fun onPageSelected(position: Int) {
                                         holder.setIndicator(position)
                                     }

                                     override fun onPageScrollStateChanged(state: Int) {
                                     }
                                 }

                        )
                        // Dots are rebuilt to match the venue count: existing dots are removed,
                        // one dot is inflated per venue, and dot 0 is selected. For example, 3
                        // venues give 3 dots with the first one widened.
                        var dataSize=venue.venueList.size
                        if(holder.binding.bannerIndicator.childCount>0){
                            holder.binding.bannerIndicator.removeAllViews()
                        }
                        // 填充图片指示器
                            (0 until dataSize).forEach {
                                var view=LayoutInflater.from(holder.itemView.context).inflate(R.layout.banner_indicator,null)
                                holder.binding.bannerIndicator.addView(view)
                            }
                        holder.setIndicator(0)

                        // 增加会场卡片曝光事件
                        val venueItem = if (venue.venueList != null&&venue.venueList.size>0) venue.venueList[0] else null
                        if (TextUtils.equals("page_bottom_dialog", pageName)) {
                            // 底部气泡屏曝光
                            if(venueItem!=null){
                                var msgResponse  = (msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
                                SoulEngineTrackResourceExposeEvent.exposeVenueCard(holder.itemView.context, msgResponse,venueItem,0)
                            }
                        }else {
                            // 历史会场流曝光
                            var tag = venue.tag as QueryHistoryMessageViewmodel.HistoryConfig
                            if(venueItem!=null){
                                SoulEngineTrackResourceExposeEvent.exposeHistoryVenueCard(holder.itemView.context, venueItem, tag.response,0)
                            }

                        }

                    }

                }
                8->{
                    LogUtil.logDebug(holder.itemView.context, "onBindViewHolder TYPE_MATERIAL")
                    if (holder is MaterialViewHolder) {
                        var itemData= data[position] as HttpApiModel.Material

                        holder.binding.materialTitle.text = itemData.name
                        holder.binding.materialDesc.text = itemData.desc
                        val materialImgs = itemData.materialImgs
                        // Only the first material image is loaded. When the list is null or empty,
                        // no load is started.
                        if (materialImgs != null&&materialImgs.size>0) {
                            var url = materialImgs[0]
                            MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(url)
                                    .placeholderResource(R.mipmap.empty_default)
                                    .into(holder.binding.materialIcon)

                        }
                        // The icon opens the detail listener, which gets the adapter, the holder
                        // and the wrapped item. The forward listener below gets the holder too.
                        holder.binding.materialIcon.setOnClickListener(MaterialDetailClickListener(this, holder, Ref.ObjectRef<Any?>().apply { element = itemData }, position))
                        var tmpForward = TextUtils.equals("已转发", itemData.actionResult)
                        holder.binding.forwardButton.setSelected(tmpForward)
                        if (tmpForward) {
                            holder.binding.forwardText.text = "再次转发"
                        } else {
                            holder.binding.forwardText.text = "转发赚钱"
                        }
                        holder.binding.forwardButton.setOnClickListener(MaterialForwardClickListener(Ref.ObjectRef<Any?>().apply { element = itemData }, this, position, holder))
                        if (TextUtils.equals("page_bottom_dialog", pageName)) {
                            var msgResponse  = (msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
                            SoulEngineTrackResourceExposeEvent.exposeMaterialCard(holder.itemView.context, msgResponse,itemData, position)
                        }else if (TextUtils.equals("page_history_message", pageName)) {
                            SoulEngineTrackResourceExposeEvent.exposeHistoryMaterialCard(holder.itemView.context, itemData,position)
                        }
                    }

                }
                3->{
                    LogUtil.logDebug(holder.itemView.context, "onBindViewHolder TYPE_COUPON_SHARE")
                    if (holder is CouponViewHolder) {
                        var itemData= data[position] as HttpApiModel.Coupon
                        // On the history page, a coupon that can't be shared hides the share text
                        // and shows the icon instead. Shareable coupons, and all coupons on other
                        // pages, show the share text.
                        if(TextUtils.equals("page_history_message", pageName)){
                            if(itemData.canShare.not()){
                                holder.binding.extraText.visibility=View.GONE
                                holder.binding.iconImage.visibility=View.VISIBLE
                            }else{
                                holder.binding.extraText.visibility=View.VISIBLE
                                holder.binding.iconImage.visibility=View.GONE
                            }
                        }else{
                            holder.binding.extraText.visibility=View.VISIBLE
                            holder.binding.iconImage.visibility=View.GONE
                        }
                        // The whole card gets the manage listener. The share text gets its own
                        // share listener, which takes the click on that view.
                        holder.binding.root.setOnClickListener(CouponManageClickListener(itemData,holder,this,position));
                        holder.binding.titleText.text = itemData.amountYuan
                        holder.binding.actionText.text = "剩余${itemData.quantity}张"

                        holder.binding.priceText.text=itemData.title
                        holder.binding.stateText.text = itemData.useTime
                        holder.binding.limitText.text = itemData.shareTime

                        holder.binding.descText.text = itemData.couponDesc
                        // A new check listener is bound to this holder on each bind, replacing the
                        // one from the previous item.
                        holder.binding.checkBox.setOnCheckedChangeListener(CouponCheckListener(holder))
                        holder.binding.extraText.setOnClickListener(CouponShareClickListener(itemData,this,position,holder))
                        if (TextUtils.equals("page_bottom_dialog", pageName)) {
                            // 底部气泡屏曝光
                            var msgResponse  = (msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value
                            SoulEngineTrackResourceExposeEvent.exposeCouponCard(holder.itemView.context, itemData,msgResponse, position)
                        }else if (TextUtils.equals("page_history_message", pageName)) {
                            // 历史优惠券曝光
                            SoulEngineTrackResourceExposeEvent.exposeHistoryCouponCard(holder.itemView.context, itemData, position)
                        }
                    }

                }

                7->{
                    if (holder is LinkCustomViewHolder) {
                        var itemData= data[position] as HttpApiModel.LinkCustom
                        holder.binding.actionText.text = itemData.subTitle
                        // Maps the view state to a button label: "已读" stays as is, "已查看" becomes
                        // "再次查看", "稍后查看" becomes "立即查看", and anything else, null included, becomes
                        // "查看".
                        holder.binding.titleText.text = when(itemData.viewResult){
                            "已读"->{
                                "已读"
                            }
                            "已查看"->{
                                "再次查看"
                            }
                            "稍后查看"->{
                                "立即查看"
                            }
                            else->{
                                "查看"
                            }
                        }

                        holder.binding.titleText.setOnClickListener(LinkCustomClickListener(itemData,this,holder,position));

                        MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context)
                                .load(itemData.headImgUrl)
                                .placeholderResource(R.mipmap.empty_default)
                                .into(holder.binding.arrowIcon)
                        MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(XAppSettingsRouter.getAppSettings().avatar)
                                .placeholderResource(R.mipmap.history_item_head_default)
                                .circleCrop2()
                                .into(holder.binding.avatarImage)

                        LogUtil.logDebug(holder.itemView.context, "avatar = ${XAppSettingsRouter.getAppSettings().avatar}")

                        // On the history page, two exposures fire for each bind: a link-card
                        // exposure and a message-card exposure. The message-card exposure needs
                        // the tag to be a HistoryConfig.
                        if (TextUtils.equals("page_history_message", pageName)) {
                            // 历史链接消息曝光
                            SoulEngineTrackResourceExposeEvent.exposeHistoryLinkCard(holder.itemView.context, itemData, position)
                            var msgResponse = itemData.tag as QueryHistoryMessageViewmodel.HistoryConfig
                            SoulEngineTrackResourceExposeEvent.exposeHistoryMessageCard(holder.itemView.context, msgResponse, position)
                        }
                    }

                }
                9->{
                    LogUtil.logDebug(holder.itemView.context, "onBindViewHolder TYPE_APPRAISE")
                    if (holder is AppraiseViewHolder) {
                        var itemData= data[position] as HttpApiModel.Appraise
                         if (TextUtils.equals("page_history_message", pageName)) {
                             // The avatar appears only on the history page. Elsewhere it is
                             // INVISIBLE, so it still takes up space.
                             holder.binding.userIcon.visibility=View.VISIBLE
                            MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(XAppSettingsRouter.getAppSettings().avatar)
                                    .placeholderResource(R.mipmap.history_item_head_default)
                                    .circleCrop2()
                                    .into(holder.binding.userIcon)
                         }else{
                             holder.binding.userIcon.visibility=View.INVISIBLE
                         }
                        // The like area uses AppraiseClickListener2, and the unlike area uses
                        // AppraiseClickListener. Both get the wrapped item, the adapter, the
                        // position and the holder.
                        holder.binding.likeLayout.setOnClickListener( AppraiseClickListener2(Ref.ObjectRef<Any>().apply { element = itemData }, this, position, holder))
                        holder.binding.unlikeLayout.setOnClickListener( AppraiseClickListener(Ref.ObjectRef<Any?>().apply { element = itemData }, this, position, holder))
                    }
                }
                10->{
                    LogUtil.logDebug(holder.itemView.context, "onBindViewHolder TYPE_APPRAISE_RESULT")
                    if (holder is AppraiseResultViewHolder) {
                        var itemData= data[position] as HttpApiModel.AppraiseResult
                        holder.binding.operateText.text = itemData.getAppraiseStr()
                        // The result counts as a like when viewResult contains "赞". A null
                        // viewResult counts as not liked, and the unlike icon is shown.
                        var isLikeRet = if(itemData.viewResult?.contains("赞")==true) true else false
                        holder.binding.headIcon.setImageResource(if(isLikeRet) R.mipmap.goods_like else R.mipmap.goods_unlike)

                        if (TextUtils.equals("page_history_message", pageName)){
                            holder.binding.userIcon.visibility=View.VISIBLE
                            MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(XAppSettingsRouter.getAppSettings().avatar)
                                    .placeholderResource(R.mipmap.history_item_head_default)
                                    .circleCrop2()
                                    .into(holder.binding.userIcon)
                        }else{
                            // Unlike the appraisal card, the result card uses GONE, so the
                            // avatar's space collapses on pages other than history.
                            holder.binding.userIcon.visibility=View.GONE
                        }
                    }
                }
                11-> {
                    if (holder is MessageTimeViewHolder) {
                        var itemData = data[position] as HttpApiModel.MessageTime
                        // The divider text comes straight from the item's getDateStr.
                        holder.binding.timeString.text = itemData.getDateStr();
                    }
                }
                12-> {
                    if (holder is TitleMessageViewHolder) {
                        var itemData = data[position] as HttpApiModel.TitleMessage
                        holder.binding.msgContent.text = itemData.subTitle;

                        MXImageLoader.getInstance().getRequestManagerForContext(holder.itemView.context).load(itemData.headImgUrl)
                                .placeholderResource(R.mipmap.empty_default)
                                .into(holder.binding.iconHeadTop)
                            // 历史消息曝光
                            var tag = itemData.tag as QueryHistoryMessageViewmodel.HistoryConfig
                            SoulEngineTrackResourceExposeEvent.exposeHistoryMessageCard(holder.itemView.context, tag, position)

                     }
                }

            }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type is read straight from the item. Its meaning is fixed only by the branches in
        // onCreateViewHolder and onBindViewHolder.
        val type=data[position].itemType
       return type
    }

    /**
     * Types 0, 1, 3, 4, 7, 8, 9, 10, 11 and 12 each get their own layout and holder. Every other
     * value, including 2, returns the fallback holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val content = LayoutInflater.from(parent.context)
        // A fallback holder is built up front. Any viewType not matched below
        // receives it, and onBindViewHolder never fills it.
        val holder = DataBindingUtil.inflate<BottomLiveStreamBinding>(content, R.layout.bottom_live_stream, parent, false)
        val root = holder.root
        val newHolder: RecyclerView.ViewHolder = TestViewHolder(root)
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0->{
                val viewBinding = DataBindingUtil.inflate<ItemNormalBinding>(inflater, R.layout.item_normal,
                        parent, false)
                return NormalViewHolder(viewBinding.root)
            }
            7->{
                val viewBinding = DataBindingUtil.inflate<ItemLinkCustomBinding>(inflater, R.layout.item_link_custom,
                        parent, false)
                return LinkCustomViewHolder(viewBinding.root)
            }
            1 -> {
                val viewBinding = DataBindingUtil.inflate<ItemGoodsBinding>(inflater, R.layout.item_goods,
                        parent, false)
                return GoodsViewHolder(viewBinding.root)
            }
            4 -> {
                val viewBinding = DataBindingUtil.inflate<ItemScheduleActivityBinding>(inflater, R.layout.item_schedule_activity,
                        parent, false)
                return ScheduleActivityViewHolder(viewBinding.root)
            }
            8 -> {
                val viewBinding = DataBindingUtil.inflate<ItemMaterialBinding>(inflater, R.layout.item_material,
                        parent, false)
                return MaterialViewHolder(viewBinding.root)
            }
            3 -> {
                val viewBinding = DataBindingUtil.inflate<ItemShareCouponBinding>(inflater, R.layout.item_share_coupon,
                        parent, false)
                return CouponViewHolder(viewBinding.root)
            }
            // Types 5 and 6 use the venue layout. Only these types get a VenueViewHolder.
            5, 6 -> {
                LogUtil.logDebug(parent.context, "onCreateViewHolder TYPE_COUPON_SHARE")
                val viewBinding = DataBindingUtil.inflate<ItemVenueBinding>(inflater, R.layout.item_venue,
                        parent, false)
                return VenueViewHolder(viewBinding.root)
            }
            9 -> {
                val viewBinding = DataBindingUtil.inflate<ItemAppraiseBinding>(inflater, R.layout.item_appraise,
                        parent, false)
                return AppraiseViewHolder(viewBinding.root)
            }
            10 -> {
                val viewBinding = DataBindingUtil.inflate<ItemAppraiseResultBinding>(inflater, R.layout.item_appraise_result,
                        parent, false)
                return AppraiseResultViewHolder(viewBinding.root)
            }
            11 -> {
                val viewBinding = DataBindingUtil.inflate<ItemTimeDividerBinding>(inflater, R.layout.item_time_divider,
                        parent, false)
                return MessageTimeViewHolder(viewBinding.root)
            }
            12 -> {
                val viewBinding = DataBindingUtil.inflate<ItemListMessageTitleBinding>(inflater, R.layout.item_list_message_title,
                        parent, false)
                return TitleMessageViewHolder(viewBinding.root)
            }
        }
        return newHolder
    }
}
