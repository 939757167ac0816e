/*
 * Groups dialog callbacks; OnClickListener receives the dialog and a button code such as
 * BUTTON_POSITIVE.
 */
package com.bridalix.x.widget;

public interface DialogFragmentInterface {

    interface OnClickListener {
        void onButtonClick(CommitDialogFragment dialog,int position);
    }

    interface InputListener {
    }

    interface InputEditListener {
    }
}
