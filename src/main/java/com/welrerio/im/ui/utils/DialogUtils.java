/*
 * Builds and shows Android dialogs for an Activity. There are three kinds: a two-button
 * confirmation, a titled dialog wrapping a single EditText whose OK callback receives that field,
 * and a bottom sheet with two action rows and a cancel row. The edit dialogs share one flow: put
 * the text in the field, build the AlertDialog, add the field with 20dp spacing converted by
 * PxUtils.dp2px, show it, then focus the field. showEditAreaDialog and showEditDialog only pick a
 * layout resource and a fixed cancel label before handing off to the layout-id overload.
 */
package com.welrerio.im.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.welrerio.im.ui.R;

public class DialogUtils {

    /**
     * Callback for the positive button of the edit dialogs. It receives the same EditText shown in
     * the dialog, so the caller can read what was typed.
     */
    public interface EditDialogOnClickListener {
        void onClick(DialogInterface dialog, int which, EditText editText);
    }

    /**
     * The negative button gets no listener, so pressing it just closes the dialog. The caller's
     * listener runs only for the positive button.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String confirmText, String cancelText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, listener)
                .setNegativeButton(cancelText, null)
                .show();
    }

    public static void showCustomEditDialog(Activity activity, String title, final int layoutId, String content, String okText, String cancelText, final EditDialogOnClickListener okClickListener) {
        // The layout's root view must itself be an EditText, or this cast throws
        // ClassCastException. Inflating with no parent means the root's own layout params are not
        // applied.
        final EditText editText = (EditText) LayoutInflater.from(activity).inflate(layoutId, null);
        editText.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okClickListener.onClick(dialog, which, editText);
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();

        int margin = PxUtils.dp2px(activity, 20);
        // Spacing is set on the created dialog before show(). For example, at density 2.0 the 20dp
        // margin becomes 40px on all four sides.
        dialog.setView(editText, margin, margin, margin, margin);
        dialog.show();
        // Focus is requested after show(), once the field belongs to a showing window.
        editText.requestFocus();
    }

    /**
     * Same flow as the layout-id overload, but the caller supplies the EditText, so its existing
     * styling is kept and any text it held is replaced by content.
     */
    public static void showCustomEditDialog(Activity activity, String title, final EditText editText, String content, String okText, String cancelText, final EditDialogOnClickListener okClickListener) {
        editText.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okClickListener.onClick(dialog, which, editText);
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();

        int margin = PxUtils.dp2px(activity, 20);
        dialog.setView(editText, margin, margin, margin, margin);
        dialog.show();
        editText.requestFocus();
    }

    public static void showEditAreaDialog(Activity activity, String title, String content, String okText, final EditDialogOnClickListener okClickListener) {
        showCustomEditDialog(activity, title, R.layout.layout_edit_group_notice, content, okText, "取消", okClickListener);
    }

    public static void showEditDialog(Activity activity, String title, String content, String okText, final EditDialogOnClickListener okClickListener) {
        showCustomEditDialog(activity, title, R.layout.layout_edit_group_name, content, okText, "取消", okClickListener);
    }

    public static void showBottomDialog(Activity activity, String topStr, String bottomStr, View.OnClickListener topListener, View.OnClickListener bottomListener) {
        // The top and bottom rows do not close the dialog on their own. Only the cancel row and a
        // touch outside dismiss it, so the caller's listeners must dismiss it if needed.
        final Dialog dialog = new Dialog(activity, R.style.pop_dialog);
        dialog.setContentView(R.layout.dialog_layout_pop_bottom);
        Window window = dialog.getWindow();
        // 设置显示位置及动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Stretches the sheet to full width with its height fitted to the content, applied once
        // show() has created the window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView top_btn = (TextView) dialog.findViewById(R.id.top_tv);
        TextView bottom_btn = (TextView) dialog.findViewById(R.id.bottom_tv);
        TextView cancel_btn = (TextView) dialog.findViewById(R.id.cancel_tv);


        // When a label is empty, the row keeps the text from the layout and gets no click
        // listener, even if one was passed.
        if(!TextUtils.isEmpty(topStr)){
            top_btn.setText(topStr);
            if(topListener != null){
                top_btn.setOnClickListener(topListener);
            }
        }

        if(!TextUtils.isEmpty(bottomStr)){
            bottom_btn.setText(bottomStr);
            if(bottomListener != null){
                bottom_btn.setOnClickListener(bottomListener);
            }
        }

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
