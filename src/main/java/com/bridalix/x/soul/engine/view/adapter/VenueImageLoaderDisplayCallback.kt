/*
 * Loads a venue card's placard image into the banner item's icon after an Apollo config lookup. It
 * appends a configured URL suffix when one is present and loads the bare URL otherwise.
 */
package com.bridalix.x.soul.engine.view.adapter

import android.content.Context
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemBannerChildBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.view.util.LogUtil

/**
 * 展馆卡片图片加载回调
 */
class VenueImageLoaderDisplayCallback(
    private val venueItem: Any,
    private val binding: ItemBannerChildBinding?,
    private val context: Context
) :
    IXApollo.OnApolloResult {

    // If the config fails, the placard image is loaded without a suffix.
    override fun onError(throwable: Throwable) {
        MXImageLoader.instance.with(context)
            .loadUrl((venueItem as HttpApiModel.VenueItem).placardImg)
            .placeholderResource(R.mipmap.empty_default)
            .into(binding?.icon)
    }

    /**
     * venueItem is typed Any and cast to VenueItem on use, so any other type throws. For example,
     * placardImg "a.jpg" with suffix "_s" loads "a.jpg_s". A missing result, common block or
     * suffix loads "a.jpg".
     */
    override fun onResult2(result: ApolloBean?) {
        val suffix = result?.common?.soulConferenceImageURLSuffix
        val placardImg = (venueItem as HttpApiModel.VenueItem).placardImg
        val url = if (suffix != null) {
            placardImg + suffix
        } else {
            placardImg
        }
        LogUtil.logDebug(binding?.icon!!.context, "suffix = $suffix")
        MXImageLoader.instance.with(context)
            .loadUrl(url)
            .placeholderResource(R.mipmap.empty_default)
            .into(binding?.icon)
    }
}
