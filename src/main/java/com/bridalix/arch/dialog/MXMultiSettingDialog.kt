/*
 * A bottom-anchored dialog that lists RadioSetting items in a vertical RecyclerView and reports
 * every choice and the final outcome to a MultiSettingListener. Callers set the public properties
 * before the first show(), because onCreate reads them only once. Row selections go from
 * MultiSettingAdapter through an inner RadioSettingListener to the dialog's listener. The confirm
 * button, close button and root layout all route through onClick into onSettingsConfirmed.
 */
package com.bridalix.arch.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridalix.arch.dialog.adapter.MultiSettingAdapter
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.MultiSettingListener
import com.bridalix.arch.dialog.listener.RadioSettingListener

class MXMultiSettingDialog(context: Context) : Dialog(context),
    View.OnClickListener {

    private lateinit var titleView: TextView
    private lateinit var descView: TextView
    private lateinit var confirmButton: TextView
    private lateinit var closeButton: ImageView
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * The same list is given to the adapter and later passed back unchanged to
     * onSettingsConfirmed, so the listener sees whatever state the adapter left in these items.
     */
    var radioSettings : MutableList<RadioSetting> ?= null
    /**
     * For title, description and confirm text, a null or empty value keeps the text already set in
     * the layout.
     */
    var titleText: String? = ""
    var descText: String? = ""
    var confirmText: String? = ""
    var listener: MultiSettingListener ?= null
    /**
     * Stays null until onCreate builds the adapter, so callers that read it before the first show
     * get null.
     */
    var adapter : MultiSettingAdapter ?= null

    /**
     * Runs on the first show only, so property changes made after that are not applied to the
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mxpd_dialog_radio_setting)

        closeButton = findViewById(R.id.radio_setting_close)
        titleView = findViewById(R.id.radio_setting_title)
        descView = findViewById(R.id.radio_setting_desc)
        recyclerView = findViewById(R.id.radio_setting_recycleView)
        confirmButton = findViewById(R.id.radio_setting_confirm)
        rootLayout = findViewById(R.id.radio_setting_cl)

        closeButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        rootLayout.setOnClickListener(this)

        if (!titleText.isNullOrEmpty()) titleView.text = titleText
        if (!descText.isNullOrEmpty()) descView.text = descText
        if (!confirmText.isNullOrEmpty()) confirmButton.text = confirmText

        setCancelable(true)
        // Touching outside or pressing back cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true)

        adapter = MultiSettingAdapter(context, radioSettings)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Forwards item selections from the adapter to the dialog's listener
        adapter?.listener = object : RadioSettingListener{
            override fun onRadioSettingSelected(
                data: RadioSetting?,
                position: Int,
                isConfirm: Boolean
            ) {
                // The adapter's isConfirm flag is dropped here, and the adapter is passed along so
                // the listener can act on the list after a selection.
                listener?.onSettingItemClick(data,position,adapter)
            }

        }
    }

    /**
     * Confirm reports true, and the close button or a tap on the root layout reports false. The
     * dialog passes itself but never dismisses itself here, so closing it is the listener's job.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.radio_setting_confirm -> listener?.onSettingsConfirmed(radioSettings,true,this)
            R.id.radio_setting_close, R.id.radio_setting_cl -> listener?.onSettingsConfirmed(radioSettings,false,this)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (null != window) {
            // Together with the zero dimAmount below, the window draws nothing of its own behind
            // the layout and does not darken the screen.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.dimAmount = 0f
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.mxpd_bottomAnim)
            // The window fills the whole screen, so the layout decides where the visible panel
            // sits inside it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
