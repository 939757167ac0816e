/*
 * Shows a small, non-cancelable notice that the merchant's customer service is offline and the
 * chat is being handed on, naming the service from a string resource picked by the configured
 * channel. onCreateView fills the title and description, onStart sizes the window and posts a
 * ConvertDialogDismissTask for this dialog to run 1500 ms later, and both onDismiss and onCancel
 * forward to the listener from setDismissListener.
 */
package com.welrerio.im.ui.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.chat.dialog.ConvertDialogDismissTask;

import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;

public class ConvertDialog extends DialogFragment {
    private static final String TAG = "ConvertDialog";
    /**
     * Set through setTitle before the view is built; a null or empty value falls back to the
     * built-in offline notice.
     */
    private String title;
    private DialogInterface.OnDismissListener dismissListener;
    public TextView tvTitle;
    public TextView tvDesc;

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_convet, container, false);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDesc = view.findViewById(R.id.tvDesc);
        // equalsIgnoreCase makes "XAPP" pick cs_name_xd too; every other channel, null included,
        // gets cs_name_akc.
        String csName = "xApp".equalsIgnoreCase(Config.configuration().getChannel()) ? view.getContext().getString(R.string.cs_name_xd) : view.getContext
                ().getString(R.string.cs_name_akc);
        if (!TextUtils.isEmpty(this.title)) {
            // Replaces each two-character backslash-n sequence with a real line break, so a title
            // such as A\nB given as plain text shows on two lines.
            tvTitle.setText(title.replace("\\n", "\n"));
        } else {
            tvTitle.setText("商家客服不在线，\n将为您转接" + csName + "…");
        }
        tvDesc.setText("可在“我的-联系客服-" + csName + "”查看\n聊天记录");
        return view;
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, where DialogFragment shows the dialog, so the width and
        // transparent background are already in place when it appears.
        WindowManager.LayoutParams pc = getDialog().getWindow().getAttributes();
        pc.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(pc);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        new Handler().postDelayed(new ConvertDialogDismissTask(this), 1500L);
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(TAG, "dismiss!");
        if (this.dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(TAG, "cancel!");
        if (this.dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
