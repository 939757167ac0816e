/*
 * Confirm callback for a ModifySizeDialog that dismisses the owning ThreeOrderFragment's listener;
 * the confirmed DialogFragment argument is not used.
 */
package app.chat.order.callback;

import androidx.fragment.app.DialogFragment;

import com.welrerio.im.ui.dialog.ModifySizeDialog;
import com.welrerio.im.ui.order.fragment.ThreeOrderFragment;

public final class ModifySizeConfirmCallback implements ModifySizeDialog.DialogCallback {

    private final ThreeOrderFragment owner;

    public ModifySizeConfirmCallback(ThreeOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(DialogFragment target) {
        // If no listener is set, confirming does nothing.
        if (owner.listener != null) {
            owner.listener.dismiss();
        }
    }
}
