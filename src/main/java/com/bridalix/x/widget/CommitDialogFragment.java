/*
 * Shows the dialog fragment by setting, through reflection, the same private DialogFragment state
 * that the standard show sets: mDismissed false and mShownByMe true. It then adds the fragment
 * with commitAllowingStateLoss, so showing after the host's state is saved does not throw. Any
 * failure, such as a missing field, is logged and the dialog is not shown.
 */
package com.bridalix.x.widget;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridalix.arch.utils.LoggerUtil;

import java.lang.reflect.Field;

/**
 *   dialog 超类
 */
public class CommitDialogFragment extends DialogFragment {
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.setBoolean(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.setBoolean(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LoggerUtil.errorWithThrowable("CommitDialogFragment", e);
        }
    }
}
