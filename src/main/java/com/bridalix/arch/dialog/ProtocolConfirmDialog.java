/*
 * Full-screen confirmation dialog that adds an optional agreement row, made of an icon and a
 * label, to the title, message and two buttons. Callers set the public fields before the first
 * show, and onCreate applies them once. It hides the title, either button with the divider, or the
 * whole agreement row when the matching text is empty. Tapping the icon flips selected, swaps its
 * check drawable and notifies selectListener; tapping the label only notifies the listener.
 * onStart makes the window transparent, undimmed and screen-sized.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridalix.arch.utils.StringUtils;

/**
 * 普通文案设置给titleView、contentView、cancelView、finishView
 */
public class ProtocolConfirmDialog extends Dialog implements View.OnKeyListener {

    public String titleText;
    public String contentText;
    public ImageView selectIcon;
    public TextView selectTextView;
    public LinearLayout selectLayout;

    public View buttonLine;

    public TextView titleView;
    public TextView contentView;
    public TextView finishView;
    public TextView cancelView;

    public String finishText;
    public String cancelText;

    public int finishColor = Color.parseColor("#ff3037");
    public int cancelColor = Color.parseColor("#333333");

    public View.OnClickListener finishListener;
    public View.OnClickListener cancelListener;
    public View.OnClickListener selectListener;

    public ProtocolConfirmDialog(Context context) {
        super(context);
    }

    public boolean enabled = true;
    /**
     * Empty by default, which hides the agreement row; TextUtils.isEmpty treats null as empty too.
     */
    public String selectLabel = "";
    public String subText = "";
    /**
     * True switches the title to the default bold typeface.
     */
    public boolean titleBold = false;
    /**
     * Starts false and flips on each icon tap; read it to learn whether the box is checked.
     */
    public boolean selected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxpd_dialog_protocol_confirm);

        titleView = findViewById(R.id.confirm_title);
        contentView = findViewById(R.id.confirm_content);
        buttonLine = findViewById(R.id.conform_button_line);
        cancelView = findViewById(R.id.confirm_cancel);
        finishView = findViewById(R.id.confirm_finish);
        LinearLayout rootLayout = findViewById(R.id.dialog_confirm_ll);
        selectIcon = findViewById(R.id.confirm_select_iv);
        selectTextView = findViewById(R.id.confirm_select_tv);
        selectLayout = findViewById(R.id.confirm_select_ll);

        if (!StringUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
        titleView.setTypeface(titleBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        if (!TextUtils.isEmpty(selectLabel)) {
            selectTextView.setText(selectLabel);
        }
        // Visibility uses the same emptiness test as the text above: "" gives GONE, and any
        // non-empty label gives VISIBLE.
        selectLayout.setVisibility(TextUtils.isEmpty(selectLabel) ? View.GONE : View.VISIBLE);

        finishView.setTextColor(finishColor);
        cancelView.setTextColor(cancelColor);
        if (!StringUtils.isEmpty(finishText)) {
            finishView.setText(finishText);
            if (finishListener != null) {
                finishView.setOnClickListener(view -> {
                    dismiss();
                    finishListener.onClick(view);
                });
            }
        } else {
            finishView.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        }

        // Cancel dismisses first and then calls cancelListener; with a null listener the button
        // gets no handler.
        if (!StringUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
            if (cancelListener != null) {
                cancelView.setOnClickListener(view -> {
                    dismiss();
                    cancelListener.onClick(view);
                });
            }
        } else {
            cancelView.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        }

        if (!finishView.hasOnClickListeners()) {
            finishView.setOnClickListener(view -> {
                if( !enabled ){
                    dismiss();
                }
            });
        }
        selectIcon.setOnClickListener(view -> {
            selected = !selected;
            // Each tap inverts selected, e.g. false to true on the first tap, and shows
            // check_selected or check_unselect to match. The listener runs after the flag changes,
            // so it reads the new value.
            selectIcon.setImageResource(selected ? R.drawable.check_selected : R.drawable.check_unselect);
            if (null != selectListener) {
                selectListener.onClick(view);
            }
        });

        // A tap on the label leaves selected and the icon unchanged.
        selectTextView.setOnClickListener(view -> {
            if( selectListener != null ){
                selectListener.onClick(view);
            }
        });

    }

    @Override
    public void setTitle(int titleId) {
        // Stores the text for onCreate, resolved through the dialog's own context.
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
            // A transparent background, zero dim and -1 (MATCH_PARENT) size make the window fill
            // the screen with no frame or shade.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
