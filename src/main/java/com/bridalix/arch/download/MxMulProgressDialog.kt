/*
 * Shows a centered progress dialog with a title, an optional message line and a cancel control.
 * Views are bound in onCreate, so updateProgress may only be called after the dialog has been
 * shown. The cancel control notifies posterComposeCallBack first and then dismisses the dialog.
 */
package com.bridalix.arch.download

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

class MxMulProgressDialog (context: Context, private var title:String, private val showDesc:Boolean, val posterComposeCallBack: PosterComposeCallBack): Dialog(context, R.style.mxd_downLoadDialogStyle) {

    private lateinit var progressbar:ProgressBar
    private lateinit var tvDownloadTitle:TextView
    private lateinit var tvDownLoadingMsg:TextView
    private lateinit var tvCancelTask:TextView

    companion object {
        private const val DEFAULT_PROGRESS = 0
    }

    interface PosterComposeCallBack {
        fun onComplete()
    }

   /**
    * Max is set before progress so the bar scales to the total; for example, currentIndex 2 with
    * totalCount 5 fills two fifths.
    */
   fun updateProgress(desc: String?, currentIndex: Int, totalCount: Int) {
            tvDownLoadingMsg?.setText(desc)
            progressbar?.max = totalCount
            progressbar?.progress = currentIndex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mxd_dialog_down_transpond)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressbar = findViewById(R.id.progressbar)
        tvDownloadTitle = findViewById(R.id.tv_download_title)
        tvDownLoadingMsg = findViewById(R.id.tv_download_message)
        tvCancelTask = findViewById(R.id.tv_cancel_task)
        tvDownloadTitle.text = title
        // When showDesc is false the message view is GONE, so text set by updateProgress stays
        // hidden.
        tvDownLoadingMsg.setVisibility(if(showDesc) View.VISIBLE else View.GONE)
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps cannot close it, so within the dialog the cancel control
        // is the only way out.
        setCancelable(false)
        tvCancelTask.setOnClickListener {
            posterComposeCallBack.onComplete()
            dismiss()
        }
    }

}
