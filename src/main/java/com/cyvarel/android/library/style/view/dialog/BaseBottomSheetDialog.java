package com.cyvarel.android.library.style.view.dialog;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 *
 * @description: 基础的风格的dialog
 */
public abstract class BaseBottomSheetDialog<Binding extends ViewDataBinding> extends BottomSheetDialog {
    /**
     * The suppression covers the null context passed up; theme 0 requests no explicit theme
     * resource.
     */
    @SuppressWarnings("ConstantConditions")
    protected BaseBottomSheetDialog() {
        super(null, 0);
    }
}
