/*
 * Shows a bottom-anchored dialog where the user picks one entry from a list of RadioSetting items
 * and reports that choice to a listener. The caller sets settings, title, desc, confirmLabel and
 * listener before the dialog is created, because onCreate reads them only once. onCreate finds the
 * first selection, then gives the list to a RadioSettingAdapter whose row taps update
 * selectedSetting and selectedPosition. The close icon, the confirm text and the content layout
 * then pass that selection to the outer listener, with isConfirm true only for confirm. onStart
 * turns the window into a transparent, undimmed, full-size window.
 */
package com.bridalix.arch.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.adapter.RadioSettingAdapter
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.RadioSettingListener

class MXRadioSettingDialog : Dialog, View.OnClickListener {

    private lateinit var closeIcon: ImageView
    private lateinit var titleText: TextView
    private lateinit var descText: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmText: TextView
    private lateinit var contentLayout: ConstraintLayout

    var settings: List<RadioSetting>? = null
    var listener: RadioSettingListener? = null
    private var selectedSetting: RadioSetting? = null //当前选择的setting
    var title: String? = ""
    var desc: String? = ""
    var confirmLabel: String? = ""
    /**
     * Stays -1, with selectedSetting null, when no item starts selected and the user taps no row,
     * so the listener can receive (null, -1).
     */
    private var selectedPosition: Int = -1
    constructor(context: Context): super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mxpd_dialog_radio_setting)

        closeIcon = findViewById(R.id.radio_setting_close)
        titleText = findViewById(R.id.radio_setting_title)
        descText = findViewById(R.id.radio_setting_desc)
        recyclerView = findViewById(R.id.radio_setting_recycleView)
        confirmText = findViewById(R.id.radio_setting_confirm)
        contentLayout = findViewById(R.id.radio_setting_cl)

        closeIcon.setOnClickListener(this)
        confirmText.setOnClickListener(this)
        contentLayout.setOnClickListener(this)

        // A null or empty value leaves the text that the layout already gives the view.
        title?.let {
            if (!it.isNullOrEmpty()) {
                titleText.text = it
            }
        }

        desc?.let {
            if (!it.isNullOrEmpty()) {
                descText.text = it
            }
        }

        confirmLabel?.let {
            if (!it.isNullOrEmpty()) {
                confirmText.text = it
            }
        }

        // When several items are flagged, the last one wins: with items 1 and 3 selected,
        // selectedPosition ends as 3.
        settings?.forEachIndexed { index, radioSetting ->
            if (radioSetting.isSelect) {
                selectedSetting = radioSetting
                selectedPosition = index
            }
        }

        // Back presses and outside touches cancel the dialog without going through onClick, so the
        // outer listener is not called on those paths.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The adapter receives the same list, so its isSelect changes alter the caller's
        // RadioSetting objects in place.
        var adapter = RadioSettingAdapter(context, settings)
        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        // This inner listener only records the tapped row; the outer listener hears of it only
        // when onClick runs.
        adapter.listener = object : RadioSettingListener {
            override fun onRadioSettingSelected(
                data: RadioSetting?,
                position: Int,
                isConfirm: Boolean
            ) {
                selectedSetting = data
                selectedPosition = position
            }
        }
    }

    /**
     * All three views report the same stored selection and differ only in the isConfirm flag.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.radio_setting_close ->  {
                listener?.onRadioSettingSelected(selectedSetting, selectedPosition, false)
            }
            R.id.radio_setting_confirm -> listener?.onRadioSettingSelected(selectedSetting, selectedPosition, true)
            R.id.radio_setting_cl -> listener?.onRadioSettingSelected(selectedSetting, selectedPosition, false)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        window?.let {
            //去掉dialog的边框
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dialogParams = it.attributes
            // A value of 0 removes the dimming behind the dialog.
            dialogParams.dimAmount = 0f
            it.attributes = dialogParams
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.mxpd_bottomAnim)
            // The window fills the screen in both directions, and the bottom gravity anchors the
            // content.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
