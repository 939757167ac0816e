/*
 * One stateless listener is shared through INSTANCE, and the private constructor keeps it the only
 * one; whatever button position arrives, the dialog is dismissed.
 */
package app.login.ui.dialog.listener;

import com.bridalix.x.widget.CommitDialogFragment;
import com.bridalix.x.widget.DialogFragmentInterface;

/**
 * Confirm button of an information-only dialog: closes it.
 */
public final class DismissClickListener implements DialogFragmentInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public void onButtonClick(CommitDialogFragment dialog, int position) {
        dialog.dismiss();
    }
}
