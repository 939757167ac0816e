/*
 * Shows a modal dialog with a progress bar, a "done/total" label and a cancel button for a
 * file-saving task. The caller feeds progress through updateProgress, and that call does nothing
 * until onCreate has found the views. Back press and outside taps cannot close it, so the dialog
 * closes only through the cancel button, which also notifies the optional callback.
 */
package com.bridalix.x.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.bridalix.x.widget.R

/**
 * 下载进度弹窗
 */
class XDownloadProgressDialog(context: Context, private val callBack: PosterComposeCallBack?) : Dialog(context) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var tvDownloadMessage: TextView
    lateinit var tvCancelTask: TextView
    private var progressBar: ProgressBar? = null


    interface PosterComposeCallBack {
        fun onCancel()
    }

    /** done of total files saved: the bar and the "done/total" text follow. */
    fun updateProgress(done: Int, total: Int) {
        // max is set before progress so the new value is not held back by the old max;
        // updateProgress(3, 10) shows a bar at 3 of 10 and "3/10".
        progressBar?.max = total
        progressBar?.progress = done
        // Checked because the view is bound only in onCreate, so calls made before the dialog is
        // shown cannot throw.
        if (this::tvDownloadMessage.isInitialized) {
            tvDownloadMessage.text = "$done/$total"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xw_dialog_down_transpond)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        progressBar = findViewById(R.id.progressbar)

        tvDownloadMessage = findViewById(R.id.tv_download_message)
        tvCancelTask = findViewById(R.id.tv_cancel_task)
       setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The dialog closes first and the callback runs after it, so the caller can stop the task
        // on its own side.
        tvCancelTask.setOnClickListener {
            cancel()
            callBack?.onCancel()
        }
    }

}
