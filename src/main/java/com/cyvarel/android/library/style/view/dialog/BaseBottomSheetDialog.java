/*
 * Abstract bottom-sheet dialog base typed by a data-binding class; its constructor forwards the
 * context to BottomSheetDialog together with a theme argument of 0.
 */
package com.cyvarel.android.library.style.view.dialog;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 *
 * @description: 基础的风格的dialog
 */
public abstract class BaseBottomSheetDialog<Binding extends ViewDataBinding> extends BottomSheetDialog {
    /**
     * Theme 0 requests no explicit theme resource.
     */
    protected BaseBottomSheetDialog(Context context) {
        super(context, 0);
    }
}
