/*
 * Bottom sheet that hosts a single ThreeOrderFragment in a ViewPager and passes it the order id,
 * type, location type and akid from the dialog's own arguments. The getInstance factories store
 * those values in the arguments. setViewStates, which BottomDialog calls after the view exists,
 * wires the close button, shows the optional title and then runs init to build the page. The child
 * fragment's listener dismisses this dialog.
 */
package com.welrerio.im.ui.dialog

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.fragment.ThreeOrderFragment
import com.github.galnobex.utils.DisplayUtils

/**
 * Description:三个订单类型的弹出框
 */
class ThreeOrderDialog: BottomDialog() {

    companion object {
        const val TAG = "ThreeOrderDialog"
        const val ORDER_KEY = "order_id_key"
        // 显示为谁查询订单
        const val TITLE = "title"
        const val TYPE = "type"

        /**
         * Without type and title, the child receives null for TYPE and the title in the layout
         * stays as it is.
         */
        fun getInstance(orderId: String, locationType: Int, akid: String ): ThreeOrderDialog {
            val dialog = ThreeOrderDialog()
            val bundle = Bundle()
            bundle.putString(ORDER_KEY,orderId)
            bundle.putInt("LOCATION_TYPE",locationType)
            bundle.putString("AK_ID",akid)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * type and title may be null; a null or empty title leaves the layout's default title
         * text.
         */
        fun getInstance(orderId: String, type: String?, title: String?, locationType: Int, akid:String ): ThreeOrderDialog {
            val dialog = ThreeOrderDialog()
            val bundle = Bundle()
            bundle.putString(ORDER_KEY,orderId)
            bundle.putString(TYPE,type)
            bundle.putString(TITLE,title)
            bundle.putInt("LOCATION_TYPE",locationType)
            bundle.putString("AK_ID",akid)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Pages for the ViewPager; each call to init appends one fragment.
     */
    val fragments = arrayListOf<Fragment>()

    private fun init() {
        val arguments = arguments
        fragments.add(ThreeOrderFragment.newInstance().setListener{dismiss()}.apply {
            this.arguments = Bundle().apply {
                // arguments!! needs arguments to be present, and both factories set them;
                // LOCATION_TYPE, AK_ID, ORDER_KEY and TYPE are copied, but TITLE is not.
                putInt("LOCATION_TYPE",arguments!!.getInt("LOCATION_TYPE"))
                putString("AK_ID",arguments.getString("AK_ID"))
                putString(ORDER_KEY,arguments.getString(ORDER_KEY))
                putString(TYPE,arguments.getString(TYPE))
            }
        })
        // Uses childFragmentManager because the pages live inside this dialog fragment.
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        view?.findViewById<ViewPager>(R.id.pager)!!.adapter = adapter
    }

    override fun getLayoutResId() = R.layout.dialog_three_order

    //设置背景
    override fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(R.drawable.bg_white_top_corner)
    }

    override fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // Same two-thirds height as the other dialog: 1920 / 3 * 2 = 1280.
        params.height = DisplayUtils.getScreenHeight(context) / 3 * 2
        return params
    }

    override fun setViewStates() {
        val closeBtn = view?.findViewById<AppCompatImageButton>(R.id.close_btn)
        closeBtn!!.setOnClickListener {
            dialog?.dismiss()
        }
        arguments?.apply {
            val title = getString(TITLE)
            if (!title.isNullOrEmpty()) {
                view?.findViewById<AppCompatTextView>(R.id.dialog_select_size_title)!!.text = title
            }

        }

        // Runs after the title is set, once the view exists, so the pager lookup in init can find
        // its view.
        init()
    }
}
