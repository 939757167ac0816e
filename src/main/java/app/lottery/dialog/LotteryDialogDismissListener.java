/*
 * Releases the status view model held by a lottery dialog when that dialog is dismissed.
 */
package app.lottery.dialog;

import android.content.DialogInterface;

import com.bridalix.live.lottery.lottery.LiveLotteryDialog;
import com.bridalix.live.lottery.viewmodel.lottery.BaseLiveLotteryStatusVM;

public final class LotteryDialogDismissListener implements DialogInterface.OnDismissListener {
    public final LiveLotteryDialog dialog;

    public LotteryDialogDismissListener(LiveLotteryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The status model is read at dismissal, not at construction, so whichever model the
        // dialog holds at that moment is released; a null one is skipped.
        BaseLiveLotteryStatusVM statusVm = dialog.statusVm;
        if (statusVm != null) {
            statusVm.release();
        }
    }
}
