/*
 * Click listener that dismisses the ModifySizeDialog given at construction, whichever view it is
 * set on.
 */
package app.chat.dialog;

import android.view.View;

import com.welrerio.im.ui.dialog.ModifySizeDialog;

public final class ModifySizeDialogCloseListener implements View.OnClickListener {
    private final ModifySizeDialog dialog;

    public ModifySizeDialogCloseListener(ModifySizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
