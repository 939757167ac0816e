/*
 * Shows a fixed, non-scrolling list of forwarded products and marks an item once a forward for it
 * succeeds. setTitleData builds a fresh adapter and hands a callback to titleForwardChangeListener
 * before loading the data. The listener has to be set before setTitleData, because it is only
 * called there.
 */
package com.bridalix.x.nortetra.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import nortetra.listener.ForwardProductClickListener
import com.bridalix.x.nortetra.R
import com.bridalix.x.nortetra.adapter.TitleThreeAdapter
import com.bridalix.x.nortetra.call.SoaringListClickListener
import com.bridalix.x.nortetra.call.TitleForwardChangeCallBack
import com.bridalix.x.nortetra.call.TitleForwardChangeListener
import com.bridalix.x.nortetra.databinding.TdbTitleThreeLayoutBinding
import com.bridalix.x.nortetra.entity.ITitleThree

class TitleThreeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = -1
) : BaseTitleView<TdbTitleThreeLayoutBinding>(context, null, defStyleAttr) {

    override fun getLayoutId(): Int = R.layout.tdb_title_three_layout

    var soaringListClickListener: SoaringListClickListener? = null

    /**
     * 转发状态改变
     */
    var titleForwardChangeListener: TitleForwardChangeListener? = null

    fun setTitleData(iLiveTitleInfo: ITitleThree?) {
        if (null == iLiveTitleInfo) {
            return
        }

        // Vertical scrolling is turned off, so the list never scrolls on its own.
        dataBind?.recyclerView?.layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val adapter = TitleThreeAdapter(context)
        // The callback holds this adapter, so a result that arrives after setTitleData has run
        // again only updates the older adapter.
        titleForwardChangeListener?.onForwardChange(object : TitleForwardChangeCallBack {
            override fun onForwardResult(liveNo: String?, activityId: String?, activityProductId: String?) {
                // Only activityProductId is matched, and liveNo and activityId are ignored; just
                // the first matching item is flagged before the loop stops.
                for (item in adapter.data) {

                    if (item.activityProductId == activityProductId) {
                        item.isHasForward = true
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        })

        dataBind?.recyclerView?.adapter = adapter
        // The data is loaded after the adapter is attached, and the click listener is set after
        // both.
        adapter.setNewData(iLiveTitleInfo.getForwardProductInfo())
        adapter.setOnItemChildClickListener(ForwardProductClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
