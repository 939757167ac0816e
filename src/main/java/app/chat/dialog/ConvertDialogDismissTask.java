/*
 * Runnable that dismisses the Dialog held by a ConvertDialog, logging any exception under the
 * ConvertDialog tag instead of letting it escape.
 */
package app.chat.dialog;

import android.app.Dialog;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.dialog.ConvertDialog;

public final class ConvertDialogDismissTask implements Runnable {
    private final ConvertDialog dialog;

    public ConvertDialogDismissTask(ConvertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            // A null Dialog is skipped, so running the task more than once does no harm.
            Dialog dialog = this.dialog.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            IMLogger.e("ConvertDialog", e);
        }
    }
}
