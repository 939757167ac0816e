package com.velvovio.lib.mediapreview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Shows a centred progress dialog sized to its content, which neither back nor an outside tap can
 * close. Its only exit is the cancel text, which calls the callback's cancelTask and then
 * dismisses. The public view fields are assigned in onCreate, which Dialog runs on first show, so
 * they are null until then.
 */
public class DownLoadProgressDialog extends Dialog {

    public TextView messageText;
    public TextView cancelText;
    public ProgressBar progressBar;

    public DownLoadProgressCallBack callback;

    public DownLoadProgressDialog(@NonNull Context context, DownLoadProgressCallBack callBack) {
        // The dialog style resource sets the window look; the size and gravity are then forced in
        // onCreate.
        super(context, R.style.mp_downLoadDialogStyle);
        callback = callBack;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_dialog_down_load_progress_layout);

        // Window attributes are changed after setContentView so that the wrap-content size applies
        // to the inflated layout.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        progressBar = findViewById(R.id.progressbar);
        messageText = findViewById(R.id.tv_download_message);
        cancelText = findViewById(R.id.tv_cancel_task);
        setCanceledOnTouchOutside(false);
        // Together with the line above this makes the cancel text the only way to close the
        // dialog.
        setCancelable(false);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the task is cancelled while the dialog is
                // still showing.
                callback.cancelTask();
                dismiss();
            }
        });
    }

    public static interface DownLoadProgressCallBack {
        void cancelTask();
    }
}
