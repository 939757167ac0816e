/*
 * Turns the boolean outcome of a storage permission request into the callback's integer result: 1
 * when granted, 0 when denied. After a denial it also shows the permission dialog with the storage
 * label.
 */
package app.hybrid.media.picker;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil;

import io.reactivex.functions.Consumer;

public final class StoragePermissionConsumer implements Consumer<Boolean> {
    public final WebPermissionUtil.CallbackListener callback;
    public final FragmentActivity activity;

    public StoragePermissionConsumer(WebPermissionUtil.CallbackListener callback, FragmentActivity activity) {
        super();
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean aBoolean) {
        // A null callback is skipped on either branch. Only the denial branch shows a dialog.
        if (aBoolean.booleanValue()) {
            if (this.callback != null) {
                this.callback.onResult(1);
            }

        }
        else {
            if (this.callback != null) {
                this.callback.onResult(0);
            }

            WebPermissionUtil.showPermissionDialog(this.activity, "存储");
            return;
        }

        return;
    }
}
