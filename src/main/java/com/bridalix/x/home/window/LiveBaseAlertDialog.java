/*
 * An AppCompatDialog with the base alert style. Its layout is inflated and wired in the
 * constructor, attached in onCreate, and sized in onStart to a fixed width in dp. The two buttons
 * get click handlers built around this dialog, and both text views scroll when their text
 * overflows.
 */
package com.bridalix.x.home.window;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.app.home.window.handler.CancelClickListener;
import com.app.home.window.handler.ConfirmClickListener;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.x.home.R;

public class LiveBaseAlertDialog extends AppCompatDialog {

    /**
     * Width in dp, read and converted to pixels each time onStart runs.
     */
    public int dialogWidth = 275;
    public boolean subContentVisible;
    public boolean oneButtonMode;
    public View contentView;
    public View.OnClickListener confirmClickListener;
    public View.OnClickListener cancelClickListener;

    public LiveBaseAlertDialog(Context context) {
        super(context, R.style.StyleBaseAlertDialog);
        // Inflated with a null parent so setContentView can attach it later; doing this in the
        // constructor means contentView and its children exist before onCreate runs.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.xh_live_window_base_alert_dialog, null);
        // Button one gets a ConfirmClickListener and button two a CancelClickListener, each
        // constructed with this dialog.
        contentView.findViewById(R.id.tvBaseAlertDialogOne).setOnClickListener(new ConfirmClickListener(this));
        contentView.findViewById(R.id.tvBaseAlertDialogTwo).setOnClickListener(new CancelClickListener(this));

        TextView tvContent = contentView.findViewById(R.id.tvBaseAlertDialogContent);
        TextView tvSubContent = contentView.findViewById(R.id.tvBaseAlertDialogSubContent);
        // ScrollingMovementMethod lets long content and sub-content scroll inside their text views
        // instead of being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvSubContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // With no window there are no layout params to change, so the width is left as it is.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: at density 3, dialogWidth 275 becomes 825 px; the height keeps whatever the
        // style and params already give.
        layoutParams.width = ScreenUtil.dpToPx(getContext(), dialogWidth);
        window.setAttributes(layoutParams);
    }

}
