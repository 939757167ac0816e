/*
 * Abstract dialog base built on AppCompatDialog and typed by a data-binding class; its only member
 * passes the context unchanged to the superclass constructor.
 */
package com.cyvarel.android.library.style.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.ViewDataBinding;

/**
 *
 * @description: 基础的风格的dialog
 */
public abstract class BaseBottomDialog<Binding extends ViewDataBinding> extends AppCompatDialog {
    protected BaseBottomDialog(Context context) {
        super(context);
    }
}
