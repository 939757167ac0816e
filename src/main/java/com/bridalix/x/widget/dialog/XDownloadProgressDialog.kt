package com.bridalix.x.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.bridalix.x.widget.R

/**
 * 下载进度弹窗
 */
class XDownloadProgressDialog protected constructor() : Dialog(null) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var tvDownloadMessage: TextView
    lateinit var tvCancelTask: TextView


    interface PosterComposeCallBack {

    }

    /**
     * tvDownloadMessage and tvCancelTask are only assigned here. Reading them before the dialog is
     * created throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xw_dialog_down_transpond)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val progressBar = findViewById<ProgressBar>(R.id.progressbar)

        tvDownloadMessage = findViewById(R.id.tv_download_message)
        tvCancelTask = findViewById(R.id.tv_cancel_task)
       // With touch-outside and back both disabled, tvCancelTask is the only way the user can
       // cancel the dialog.
       setCanceledOnTouchOutside(false)
        setCancelable(false)
        tvCancelTask.setOnClickListener {
            cancel()
        }
    }

}
