/*
 * Matisse filter that rejects GIF items that are too small in either dimension or larger than
 * maxSize. Items that are not GIFs are always accepted. Returning null accepts an item, and
 * returning an IncapableCause rejects it with a message.
 */
package com.bridalix.arch.media

import android.annotation.SuppressLint
import android.content.Context

import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

class MXMediaGifSizeFilter(
        /**
         * 最小宽度
         */

        private val minWidth: Int,
        /**
         * 最小高度
         */

        private val minHeight: Int,
        /**
         * 最大值
         */
        private val maxSize: Int
) : Filter() {
    /**
     * A new set holding only GIF is built on every call, and a() checks each item against it.
     */
    override fun constraintTypes(): Set<MimeType> {
        return object : HashSet<MimeType>() {
            init {
                add(MimeType.GIF)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun a(context: Context, item: Item): IncapableCause? {
        // 只过滤受约束的类型
        val needFiltering = constraintTypes().any { it.checkType(context.contentResolver, item.contentUri) }
        if (!needFiltering) {
            return null
        }

        val size = PhotoMetadataUtils.a(context.contentResolver, item.contentUri)
        // Any single failing bound rejects the item. For example, with minWidth 10 and minHeight
        // 10, a 300×5 GIF fails because y < 10. maxSize is compared directly with item.size, so
        // both must use the same unit.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return IncapableCause(1, String.format(
                    "x or y bound size should be at least %1\$dpx and file size should be no more than %2\$sM",
                    minWidth, PhotoMetadataUtils.c(maxSize)))
        }

        return null
    }
}
