/*
 * Full-screen confirmation dialog with a title, a message and up to two buttons, set up through
 * public fields or setFinishButton before it is first shown. onCreate reads those fields once,
 * binds the layout's views and hides the title or a button when its text is empty. It wraps each
 * listener so the dialog dismisses before the caller's callback runs. onStart makes the window
 * transparent, undimmed and screen-sized.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.StringUtils;

public class ConfirmDialog extends Dialog implements View.OnKeyListener{

    public String titleText;
    public String contentText;
    public LinearLayout rootLayout;

    public View buttonLine;

    public TextView titleView;
    public TextView contentView;
    public TextView finishView;
    public TextView cancelView;

    public float finishTextSize;
    public float cancelTextSize;

    public String finishText;
    public String cancelText;
    public int finishColor = Color.parseColor("#ff3037");
    public int cancelColor = Color.parseColor("#333333");

    public View.OnClickListener finishListener;
    public View.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Default true ignores taps on the root layout; false makes such a tap dismiss the dialog.
     */
    public boolean enabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxpd_dialog_confirm);

        titleView = findViewById(R.id.confirm_title);
        contentView = findViewById(R.id.confirm_content);
        buttonLine = findViewById(R.id.conform_button_line);
        cancelView = findViewById(R.id.confirm_cancel);
        finishView = findViewById(R.id.confirm_finish);
        rootLayout = findViewById(R.id.dialog_confirm_ll);

        // Fields are read only in onCreate, which runs once per dialog, so later changes do not
        // reach the views.
        if(!StringUtils.isEmpty(contentText)){
            contentView.setText(contentText);
        }
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
        titleView.setTypeface(Typeface.DEFAULT);
        // The default 0 keeps the layout's own text size; positive values are taken as sp.
        if (finishTextSize > 0) {
            finishView.setTextSize(finishTextSize);
        }
        if (cancelTextSize > 0) {
            cancelView.setTextSize(cancelTextSize);
        }
        finishView.setTextColor(finishColor);
        cancelView.setTextColor(cancelColor);
        if (!StringUtils.isEmpty(finishText)) {
            finishView.setText(finishText);
            // With button text but a null listener, the button gets no click handler here.
            if(finishListener != null){
                finishView.setOnClickListener(view -> {
                    dismiss();
                    finishListener.onClick(view);
                });
            }
        } else {
            // A missing button also hides the divider line, so a lone remaining button is drawn
            // without it.
            finishView.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
            if(cancelListener != null){
                cancelView.setOnClickListener(view -> {
                    dismiss();
                    cancelListener.onClick(view);
                });
            }
        }else{
            cancelView.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        }

        rootLayout.setOnClickListener(view->{
            if (!enabled) {
                dismiss();
            }
        });
    }

    //设置正按钮文字、颜色、字号和点击事件
    public ConfirmDialog setFinishButton(String text,String color, int size, View.OnClickListener listener) {
        // Returns this for chaining; the values take effect only if set before the dialog is first
        // shown.
        this.finishText = text;
        this.finishColor = ColorUtils.parseColorOrDefault(color, String.format("#%08X", finishColor));
        this.finishTextSize = size;
        this.finishListener = listener;
        return this;
    }

    @Override
    public void setTitle(int titleId) {
        // Stores the text for onCreate instead of setting a window title; the text is read from
        // the dialog's own context.
        this.titleText = getContext().getText(titleId).toString();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false leaves key events for other handlers.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A transparent background and zero dim remove the default frame and shade; -1 is
            // MATCH_PARENT, so the window and rootLayout span the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

}
