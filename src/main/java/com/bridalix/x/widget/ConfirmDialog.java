/*
 * Confirmation dialog with an optional title, a message and a confirm button, laid out to fill a
 * transparent, undimmed window. onCreateView inflates the layout and keeps its views,
 * onViewCreated applies the text and wires the buttons, and onStart sizes the window. Fields such
 * as confirmText, title, content, the colors and confirmListener must be set before the view is
 * created to take effect.
 */
package com.bridalix.x.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.arch.utils.StringUtils;

public class ConfirmDialog extends CommitDialogFragment implements DialogInterface.OnKeyListener {
    public static final int BUTTON_CANCEL = 0;

    public TextView titleView;
    public TextView contentView;
    public View dividerLine;
    public TextView cancelButton;
    public TextView confirmButton;

    public LinearLayout buttonLayout;

    public String confirmText;
    public String title;
    public String content;

    public int confirmTextColor = Color.parseColor("#ff3037");
    public int cancelTextColor = Color.parseColor("#333333");

    public boolean cancelable = true;


    public DialogFragmentInterface.OnClickListener confirmListener;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.xw_dialog_confirm,container,true);
        titleView = view.findViewById(R.id.confirm_title);
        contentView = view.findViewById(R.id.confirm_content);
        dividerLine = view.findViewById(R.id.conform_button_line);
        cancelButton = view.findViewById(R.id.confirm_cancel);
        confirmButton = view.findViewById(R.id.confirm_finish);
        buttonLayout = view.findViewById(R.id.dialog_confirm_ll);

        // Key events go to onKey, which returns false, so every key, back included, keeps its
        // default handling.
        getDialog().setOnKeyListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-empty Confirm_Title and Confirm_Content arguments override the title and content
        // fields; empty or missing ones keep the field values.
        Bundle args = getArguments();
        if (null != args) {
            String titleArgs = args.getString("Confirm_Title", "");
            String contentArgs = args.getString("Confirm_Content", "");
            if (!StringUtils.isEmpty(titleArgs)) {
                title = titleArgs;
            }
            if (!StringUtils.isEmpty(contentArgs)) {
                content = contentArgs;
            }
        }
        if (!StringUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        // With no title, the title view is removed from the layout rather than left blank.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        titleView.setTypeface(Typeface.DEFAULT);

        confirmButton.setTextColor(confirmTextColor);

        cancelButton.setTextColor(cancelTextColor);
        // The confirm button shows only when confirmText is non-empty; without it, the button and
        // the divider are hidden. A click reports BUTTON_POSITIVE to confirmListener without
        // dismissing the dialog, so the listener decides whether to close it.
        if (!StringUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
            if (confirmListener != null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmListener.onButtonClick(ConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        } else {
            confirmButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(null)) {
            cancelButton.setText(null);
        } else {
            cancelButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }

        // Clicks that reach the button row itself dismiss the dialog, allowing state loss, but
        // only while cancelable is true.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent background, zero dim and MATCH_PARENT in both directions make the inflated
        // layout fill the whole window, with nothing drawn behind it by the dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(params);
        }

    }
}
