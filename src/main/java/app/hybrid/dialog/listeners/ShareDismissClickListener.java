/*
 * Closes the share dialog it was built with on any click, without sharing anything or calling its
 * callback.
 */
package app.hybrid.dialog.listeners;

public final class ShareDismissClickListener implements android.view.View.OnClickListener {
    public final com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog dialog;

    public ShareDismissClickListener(com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog webShareDialog) {
        super();
        this.dialog = webShareDialog;
        return;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.dialog.dismiss();
        return;
    }
}
