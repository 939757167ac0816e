/*
 * Builds the upgrade prompt in onCreate from the served VersionUpdateBean and sizes its window in
 * onStart. The two buttons are wired to CancelClickListener and ShowProgressClickListener, each
 * given this dialog, and the callback is kept on the dialog for them to reach.
 */
package com.bridalix.arch.upgrade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.upgrade.CancelClickListener
import app.upgrade.ShowProgressClickListener
import com.bridalix.arch.upgrade.R
import com.bridalix.arch.upgrade.ResultCallback
import com.bridalix.arch.upgrade.entity.VersionUpdateResult

/**
 * Offers the served version: its number and notes, "later" (not for a forced upgrade) and "upgrade",
 * which hands over to the download progress dialog.
 */
class XUpgradeDialog(
    context: Context,
    val versionUpdate: VersionUpdateResult.VersionUpdateBean?,
    val callback: ResultCallback?
) : Dialog(context, R.style.DialogFullScreen) {

    var progressDialog: XUpgradeProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_dialog)
        // With both off, neither the back key nor a tap outside closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val title = findViewById<TextView>(R.id.upgrade_title)
        val content = findViewById<TextView>(R.id.upgrade_content)
        val negative = findViewById<TextView>(R.id.upgrade_negative)
        val positive = findViewById<TextView>(R.id.upgrade_positive)
        // A null bean or destVersion formats an empty string into the tip text.
        title.text = String.format(context.getString(R.string.tv_version_tips), versionUpdate?.destVersion ?: "")
        content.text = versionUpdate?.updateMsg
        // Only an explicit true hides the later button; a null bean or a null flag leaves it
        // shown.
        negative.visibility = if (versionUpdate?.isForceUpgrade == true) View.GONE else View.VISIBLE
        negative.setOnClickListener(CancelClickListener(this))
        positive.setOnClickListener(ShowProgressClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        // When the window exists it spans the full width, wraps its content height and sits
        // centred, and this is applied again each time onStart runs.
        window?.let {
            val params = it.attributes
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }
}
