package com.cyvarel.android.library.style.view.dialog;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.ViewDataBinding;

/**
 *
 * @description: 基础的风格的dialog
 */
public abstract class BaseBottomDialog<Binding extends ViewDataBinding> extends AppCompatDialog {
    /**
     * The suppression covers the null context passed to the superclass constructor.
     */
    @SuppressWarnings("ConstantConditions")
    protected BaseBottomDialog() {
        super(null);
    }
}
