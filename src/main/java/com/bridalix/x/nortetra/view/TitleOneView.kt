/*
 * Fills a title bar with up to two rows of items, one of forwarding persons and one of forwarded
 * products, taken from an ITitleOne. setTitleData first fixes the container height and configures
 * each row's limit, item height and view creator, then hands over data. refreshLayouts runs last
 * and derives visibility and scrolling from whatever data the rows now hold. Both methods work on
 * the binding supplied by BaseTitleView as dataBind.
 */
package com.bridalix.x.nortetra.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bridalix.arch.utils.DisplayUtils
import nortetra.listener.ForwardPersonViewCreator
import nortetra.listener.ForwardProductViewCreator
import com.bridalix.x.nortetra.R
import com.bridalix.x.nortetra.databinding.TdbTitleOneLayoutBinding
import com.bridalix.x.nortetra.entity.ITitleOne
import com.bridalix.x.nortetra.entity.ITitleOneForward
import com.bridalix.x.nortetra.entity.ITitleOneOrder

class TitleOneView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = -1
) : BaseTitleView<TdbTitleOneLayoutBinding>(context, null, defStyleAttr) {

    override fun getLayoutId() = R.layout.tdb_title_one_layout

    fun setTitleData(liveInfo: ITitleOne?) {
        if (null == liveInfo) {
            return
        }

        // The container height is set to a fixed 46dp, whatever the row heights of 34dp and 38dp
        // below.
        val scroViewParams = dataBind?.scrollView?.layoutParams
        scroViewParams?.height = DisplayUtils.dp2px(context, 46.0f)
        dataBind?.scrollView?.layoutParams = scroViewParams

        dataBind?.forwardPersonLayout?.maxViewCount = 2
        dataBind?.forwardPersonLayout?.itemHeight = DisplayUtils.dp2px(context, 34.0f)
        dataBind?.forwardPersonLayout?.creator = ForwardPersonViewCreator(this)
        // The person row gets data only when the same object also implements ITitleOneForward, so
        // a plain ITitleOne leaves that row as it was.
        if (liveInfo is ITitleOneForward) {
            dataBind?.forwardPersonLayout?.setData(liveInfo.getForwardInfo())
        }

        dataBind?.forwardProductLayout?.maxViewCount = 2
        dataBind?.forwardProductLayout?.itemHeight = DisplayUtils.dp2px(context, 38.0f)
        dataBind?.forwardProductLayout?.creator = ForwardProductViewCreator(this)
        if (liveInfo is ITitleOneOrder) {
            dataBind?.forwardProductLayout?.setData(liveInfo.getProductInfo())
        }
        refreshLayouts()
    }

    /**
     * Public, so it can run again after a row's data changes outside setTitleData.
     */
    fun refreshLayouts() {
        // A row whose data is null counts as size 0, so the container shows only when at least one
        // row holds an item.
        dataBind?.scrollView?.visibility =
            if ((dataBind?.forwardPersonLayout?.data?.size ?: 0) > 0 || (dataBind?.forwardProductLayout?.data?.size ?: 0) > 0) {
                View.VISIBLE
            }
            else {
                View.GONE
            }

        // A row scrolls only with more than one item: two products scroll, while a single product
        // stays still.
        if (dataBind?.forwardPersonLayout?.dataCount!! > 1) {
            dataBind?.forwardPersonLayout?.startScrolling()
        }

        if (dataBind?.forwardProductLayout?.dataCount!! > 1) {
            dataBind?.forwardProductLayout?.startScrolling()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
