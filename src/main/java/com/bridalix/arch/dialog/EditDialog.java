/*
 * Full-screen dialog with a title, an editable field prefilled from inputText, an extra text line
 * and up to two buttons, configured through public fields before it is first shown. onCreate
 * copies those fields into the views once. It hides the title or a button when its text is empty,
 * and hides the divider when either button is hidden. The finish button, only when inputListener
 * is non-null, dismisses before handing the entered text to it; cancel dismisses before calling
 * cancelListener. onStart makes the window transparent, undimmed and screen-sized.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridalix.arch.dialog.listener.InputEditListener;
import com.bridalix.arch.utils.StringUtils;

public class EditDialog extends Dialog implements View.OnKeyListener{

    public String titleText;
    public String inputText;
    public String extraText;

    public TextView extraView;
    public TextView titleView;
    public EditText inputView;
    public LinearLayout rootLayout;

    public View buttonLine;

    public TextView finishView;
    public TextView cancelView;

    public String finishText;
    public String cancelText;

    public int finishColor = Color.parseColor("#ff3037");
    public int cancelColor = Color.parseColor("#333333");

    public InputEditListener inputListener;
    public View.OnClickListener cancelListener;
    /**
     * Default false, so a tap on the root layout dismisses this dialog; the other dialogs here
     * default to true.
     */
    public boolean enabled = false;

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxpd_dialog_edit);

        titleView = findViewById(R.id.confirm_title);
        inputView = findViewById(R.id.confirm_content);
        extraView = findViewById(R.id.confirm_extra);
        buttonLine = findViewById(R.id.conform_button_line);
        cancelView = findViewById(R.id.confirm_cancel);
        finishView = findViewById(R.id.confirm_finish);
        rootLayout = findViewById(R.id.dialog_confirm_ll);
        // Setting the selection to the text length puts the cursor after the prefilled text, e.g.
        // at 3 for "abc".
        if( !StringUtils.isEmpty(inputText) ){
            inputView.setText(inputText);
            inputView.setSelection(inputText.length());
        }
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
        titleView.setTypeface(Typeface.DEFAULT);

        // An empty or null extraText leaves the layout's own text, and the view is never hidden.
        if(!TextUtils.isEmpty(extraText)){
            extraView.setText(extraText);
        }
        finishView.setTextColor(finishColor);
        cancelView.setTextColor(cancelColor);
        if(!StringUtils.isEmpty(finishText)){
            finishView.setText(finishText);
            // Without inputListener the finish button gets no handler; with one, a tap dismisses
            // the dialog and hands the entered text to it.
            if(inputListener != null){
                finishView.setOnClickListener(view -> {
                    dismiss();
                    inputListener.onInputEdited(inputView.getText().toString(), inputView);
                });
            }
        } else {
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
            if( !enabled ){
                dismiss();
            }
        });
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false leaves key events for other handlers.
        return  false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null ) {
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

    public boolean visible = true;

    @Override
    public void setTitle(int titleId) {
        // Stores the text for onCreate, read through the dialog's own context.
        this.titleText = getContext().getText(titleId).toString();
    }

}
