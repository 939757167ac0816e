/*
 * Click listener that dismisses the HistoryDialog given at construction, whichever view it is set
 * on.
 */
package app.chat.dialog;

import android.view.View;

import com.welrerio.im.ui.dialog.HistoryDialog;

public final class HistoryDialogCloseListener implements View.OnClickListener {
    private final HistoryDialog dialog;

    public HistoryDialogCloseListener(HistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
