/*
 * Shared runnable that asks the guide dialog companion to show its next dialog.
 */
package arch.dialog.tasks;

import com.bridalix.arch.dialog.GuideDialog;

public final class GuideDialogTask implements Runnable {

    public static final GuideDialogTask INSTANCE = new GuideDialogTask();

    @Override
    public final void run() {
        GuideDialog.Companion.showNextDialog();
    }
}
