/*
 * Receives the outcome of a runtime permission request as a Boolean and reports it to the optional
 * listener as 1 for granted or 0 for denied. On denial it also shows a dialog asking the user to
 * enable the permission. The dialog's confirm button opens the app settings page, and its cancel
 * button only closes the dialog.
 */
package app.permission;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.hybrid.util.WebPermissionUtil;

import app.helper.TextBuilders;
import io.reactivex.functions.Consumer;

/**
 * EXPLAIN: 权限申请返回
 */
public final class PermissionResultConsumer implements Consumer<Boolean> {

    public final WebPermissionUtil.CallbackListener callback;
    public final FragmentActivity activity;

    public PermissionResultConsumer(final WebPermissionUtil.CallbackListener callback,
                                    final FragmentActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void accept(final Boolean granted) {
        final WebPermissionUtil.CallbackListener callback = this.callback;
        final FragmentActivity activity = this.activity;

        // The Boolean is unboxed here, so a null value would throw a NullPointerException.
        if (granted) {
            if (callback != null) {
                callback.onResult(1);
            }
        } else {
            // The listener is told about the denial before the dialog is shown.
            if (callback != null) {
                callback.onResult(0);
            }
            new AlertDialog.Builder(activity)
                    .setTitle(TextBuilders.newBuilderStr("运行时必要权限,拜托客官打开")
                            .append(TextUtils.isEmpty("相机") ? "" : "\n相机")
                            .toString())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定",
                            new OpenSettingsClickListener(activity))
                    .show();
        }
    }
}
