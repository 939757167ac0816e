/*
 * Shows a bottom dialog with one tabbed order list per order state, each page a TwoOrderFragment.
 * The pages share the location type, id and order source stored by getInstance. setViewStates
 * wires the close button and then calls init, which builds the pages and a pager adapter and links
 * the tab bar. Pages and tab titles are looked up by the same index, so fragments and titles must
 * stay in matching order.
 */
package com.welrerio.im.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.fragment.TwoOrderFragment
import com.github.galnobex.utils.DisplayUtils
import com.google.android.material.tabs.TabLayout

class TwoOrderDialog : BottomDialog() {

    val fragments = ArrayList<Fragment>()

    /**
     * Tabs appear in list order, not by state code: the state codes run -1, 0, 1, 3, 2, 4.
     */
    val titles = listOf<OrderTitle>(
        OrderTitle(-1, "全部"),
        OrderTitle(0, "待付款"),
        OrderTitle(1, "待发货"),
        OrderTitle(3, "拣货中"),
        OrderTitle(2, "已发货"),
        OrderTitle(4, "已取消"),
    )

    companion object {
        const val TAG = "OrderListDialog"
        const val LOCATION_TYPE = "LOCATION_TYPE"
        const val AK_ID = "AK_ID"
        const val STATE_KEY = "STATE_KEY"
        const val STATE_NAME = "STATE_NAME"
        const val ORDER_SOURCE = "ORDER_SOURCE"

        fun getInstance(locationType: Int, akid: String, orderSource: String?): TwoOrderDialog {
            val orderListDialog = TwoOrderDialog()
            val args = Bundle()
            args.putInt(LOCATION_TYPE, locationType)
            args.putString(AK_ID, akid)
            // A null, empty or blank source becomes "1", so every page receives a non-null source.
            args.putString(ORDER_SOURCE, if (!orderSource.isNullOrBlank()) orderSource else "1")

            orderListDialog.arguments = args
            return orderListDialog
        }

    }

    private fun init() {
        titles.forEach {
            val argus = arguments
            // Any page can close the whole dialog through this listener.
            val fragment = TwoOrderFragment.newInstance().setListener {
                this.dismiss()
            }
            val b = Bundle()
            b.putInt(STATE_KEY, it.state)
            b.putString(STATE_NAME, it.stateName)
            // Needs the arguments set by getInstance; without them this throws.
            b.putInt(LOCATION_TYPE, argus!!.getInt(LOCATION_TYPE))
            b.putString(AK_ID, argus.getString(AK_ID))
            b.putString(ORDER_SOURCE, argus.getString(ORDER_SOURCE))
            fragment.arguments = b
            fragments.add(fragment)
        }
        val adapter = object : FragmentPagerAdapter(
            childFragmentManager
        ) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): String {
                return titles[position].stateName
            }
        }
        view?.findViewById<ViewPager>(R.id.pager)!!.adapter = adapter
        // A limit equal to the tab count (6) keeps every loaded page alive, so switching tabs does
        // not rebuild the lists.
        view?.findViewById<ViewPager>(R.id.pager)!!.offscreenPageLimit = titles.size
        // Passing false means tab titles are read from the adapter once and are not refreshed if
        // the adapter's data changes later.
        view?.findViewById<TabLayout>(R.id.tab_layout)!!
            .setupWithViewPager(
                view?.findViewById<ViewPager>(R.id.pager),
                false
            )
    }


    override fun getLayoutResId(): Int {
        return R.layout.dialog_two_order
    }

    override fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(R.drawable.bg_white_top_corner)
    }

    override fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // Divides before multiplying in integers: a 1920 height gives 1920 / 3 = 640, then 640 * 2
        // = 1280.
        params.height = DisplayUtils.getScreenHeight(context) / 3 * 2

        return params
    }

    override fun setViewStates() {
        view?.findViewById<AppCompatImageButton>(R.id.close_btn)!!.setOnClickListener {
            dialog?.dismiss()
        }


        // Runs after the view exists, because init looks up the pager and tab bar through view.
        init()

    }


}
