package com.welrerio.im.ui.chat.spinkit;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrerio.im.ui.R;

public class SKProgressDialog extends Dialog {

    /**
     * Not assigned; createDialog and the setters below work on the dialog instance itself, so no
     * dialog or its context is held here.
     */
    private static SKProgressDialog progressDialog = null;

    /** The message line of this dialog's layout; null while it has none. */
    public TextView messageView;

    public SKProgressDialog(Context context) {
        super(context);
    }

    public SKProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static SKProgressDialog createDialog(Context context) {
        SKProgressDialog dialog = new SKProgressDialog(context, R.style.ProgressDialog);
        dialog.setContentView(R.layout.dialog_spinkit_progress);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // 点击其他地方不消失
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * [上传进度]
     **/
    public SKProgressDialog setProgress(String progress) {
        TextView tv = findViewById(R.id.upload_progress_tv);
        if (tv != null) {
            // Non-empty text shows the view again; empty text hides it but keeps its space.
            int visibility = View.VISIBLE;
            if (TextUtils.isEmpty(progress)) {
                visibility = View.INVISIBLE;
            } else {
                tv.setText(progress);
            }

            tv.setVisibility(visibility);
        }

        return this;
    }

    /**
     * [加载提示语]
     **/
    public SKProgressDialog setTitleMessage(String progressMessage) {
        TextView tv = findViewById(R.id.progress_text);
        if (tv != null) {
            // Empty text removes the view from layout; non-empty text only sets the text and
            // leaves visibility as it is.
            if (progressMessage == null || progressMessage.length() == 0) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setText(progressMessage);
            }
        }

        return this;
    }

    /**
     * Shows the message in this dialog's message line; empty text hides the line but keeps its
     * space. Does nothing while the dialog has no message line.
     */
    public void setMessage(String message) {
        if (messageView == null) {
            messageView = findViewById(R.id.progress_text);
        }
        if (messageView != null) {
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.INVISIBLE);
            } else {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
