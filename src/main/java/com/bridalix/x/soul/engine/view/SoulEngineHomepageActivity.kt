/*
 * Builds a screen with a draggable bottom sheet whose contents are inflated at runtime. onCreate
 * binds the layout and attaches a BottomSheetBehavior whose callback hides or shows a head icon.
 * It then inflates the sheet body with three goods rows and passes the activity to three
 * test-button listeners. The binding, sheet container and behavior are public lateinit fields that
 * only onCreate assigns, so reading them earlier throws. logDebug writes to logcat only when the
 * app is debuggable.
 */
package com.bridalix.x.soul.engine.view

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ActivitySoulEngineBinding

@Route
@Export
class SoulEngineHomepageActivity : AppCompatActivity() {

    companion object {

        const val DEFAULT_STATE = 0
    }

    lateinit var binding: ActivitySoulEngineBinding

    lateinit var layoutContentBottomSheet: ViewGroup

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_soul_engine)

        // Must be assigned before any sheet state change, because the callback below looks up the
        // head icon inside this container.
        layoutContentBottomSheet = binding.root.findViewById(R.id.layout_content_bottom_sheet)

        // BottomSheetBehavior.from throws IllegalArgumentException unless sheet_root_layout is a
        // child of a CoordinatorLayout that has a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.root.findViewById(R.id.sheet_root_layout))
        bottomSheetBehavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // onSlide fires on every movement step, so this logs many lines per drag.
                logDebug("---onSlide---")
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                var msg = when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        "拖动状态"
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        ""
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        "完全展开状态"
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        "折叠状态"
                    }
                    else -> ""
                }

                // Hide the head icon while fully expanded, show it again when collapsed
                var layoutHeadIcon = layoutContentBottomSheet.findViewById<View>(R.id.layout_head_icon)
                // Only the settled EXPANDED and COLLAPSED states change visibility; dragging,
                // settling and other states leave the icon as it was.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if(layoutHeadIcon.visibility == View.VISIBLE) {
                        layoutHeadIcon.visibility = View.GONE
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if(layoutHeadIcon.visibility == View.GONE) {
                        layoutHeadIcon.visibility = View.VISIBLE
                    }
                }

                logDebug(msg)
            }
        })

        // With a null parent the root layout_ attributes of the inflated file are dropped, and
        // addView later gives it default layout params.
        var contentBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_content, null)

        var layoutGoods = contentBottomSheetView.findViewById<View>(R.id.layout_goods) as ViewGroup
        // 0..2 is inclusive, so three item_goods views are added.
        for (i in 0..2) {
            var contentGoods = LayoutInflater.from(this).inflate(R.layout.item_goods, null)
            layoutGoods.addView(contentGoods)
        }

        layoutContentBottomSheet.addView(contentBottomSheetView)

        var testButtonLayout = binding.root.findViewById<View>(R.id.test_button_layout)
        testButtonLayout.findViewById<View>(R.id.add_01).setOnClickListener(
            ExpandBottomSheetListener(this)
        )
        testButtonLayout.findViewById<View>(R.id.add_02).setOnClickListener(
            ShrinkBottomSheetListener(this)
        )
        testButtonLayout.findViewById<View>(R.id.add_03).setOnClickListener(
            AddTestViewListener(this)
        )
    }


    fun logDebug(msg: String){
        var isDebug = try {
            val applicationInfo = applicationInfo
            // Infix and binds tighter than !=, so this tests the debuggable bit. For example,
            // flags with that bit set give a nonzero result, which means true.
            applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
        if (isDebug){
            Log.d("ddebug", msg)
        }
    }

}
