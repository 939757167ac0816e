/*
 * Callback that receives the edited text together with the EditText it came from.
 */
package com.bridalix.arch.dialog.listener;

import android.widget.EditText;

public interface InputEditListener {
    void onInputEdited(String text,EditText editText);
}
