/*
 * Callback interface that receives a list of image URL strings in one call.
 */
package com.bridalix.arch.share.calback

interface ImageDownLoadCallBack {
    /**
     * @param imageUrls 图片集数组
     */
    fun onImagesDownloaded(imageUrls: List<String>)
}
