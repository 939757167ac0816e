/*
 * Shows the dialog through commitAllowingStateLoss so that showing it after the host's state is
 * saved does not throw. Before committing, it sets DialogFragment's private mDismissed and
 * mShownByMe flags by reflection to the values that show itself sets. Any exception, from
 * reflection or the commit, falls back to the normal super.show.
 */
package com.velvovio.lib.mediapreview;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class MpCommitDialogFragment extends DialogFragment {
    //重写方法，通过反射设置mDismissed和mShownByMe的状态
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
            // 此处使用允许状态丢失的方法
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            //反射或提交失败时，退回默认的显示方式
            super.show(manager, tag);
        }
    }
}
