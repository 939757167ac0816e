package app.chat.order.callback;

import androidx.fragment.app.DialogFragment;

import com.welrerio.im.ui.dialog.ModifySizeDialog;
import com.welrerio.im.ui.order.fragment.ThreeOrderFragment$2;

public final class ModifySizeConfirmCallback implements ModifySizeDialog.DialogCallback {

    private final ThreeOrderFragment$2 owner;

    public ModifySizeConfirmCallback(ThreeOrderFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(DialogFragment target) {
        // Confirming dismisses the owner's listener when one is set. Otherwise confirm does
        // nothing here.
        if (owner.this$0.listener != null) {
            owner.this$0.listener.dismiss();
        }
    }
}
