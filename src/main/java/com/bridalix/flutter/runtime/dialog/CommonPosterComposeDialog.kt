/*
 * Shows a fixed, centered progress dialog for a multi-image compose task and passes a cancel tap
 * back to the caller. onCreate binds the views, so updateProgress may only run after the dialog
 * has been shown, since the lateinit views throw before then.
 */
package com.bridalix.flutter.runtime.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.bridalix.flutter.runtime.R

class CommonPosterComposeDialog(context: Context, posterComposeCallBack: PosterComposeCallBack) : Dialog(context, R.style.fltr_downLoadDialogStyle) {
    lateinit var progressBar: ProgressBar
    lateinit var downloadingMsgView: TextView
    lateinit var cancelTaskView: TextView
    var callBack: PosterComposeCallBack = posterComposeCallBack

    fun updateProgress(currentIndex: Int, totalCount: Int) {
        downloadingMsgView.text = "第" + currentIndex + "张/共" + totalCount + "张"
        // Max is set before progress so that a larger total does not clamp the new index; for
        // example, updateProgress(3, 10) gives max 10, progress 3 and the text for 3 of 10.
        progressBar.max = totalCount
        progressBar.progress = currentIndex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fltr_dialog_down_transpond)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        progressBar = findViewById(R.id.progressbar)
        downloadingMsgView = findViewById(R.id.tv_download_message)
        cancelTaskView = findViewById(R.id.tv_cancel_task)
        // Back presses and outside taps are both blocked, so the cancel view is the only way out;
        // it only calls onCancel and leaves dismissing to the callback.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        cancelTaskView.setOnClickListener {
            callBack.onCancel()
        }
    }

    interface PosterComposeCallBack {
        fun onCancel()
    }

    companion object {}
}
