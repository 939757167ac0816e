package app.hybrid.dialog.listeners;

public final class CancelClickListener implements android.view.View.OnClickListener {
    public final com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog dialog;

    public CancelClickListener(com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog bottomDialog) {
        super();
        this.dialog = bottomDialog;
        return;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Any missing piece (the hybrid view, the sheets, or a non-empty cancel callback) skips
        // the callback; the dialog is dismissed either way.
        if (this.dialog.hybridView == null) {
            this.dialog.dismiss();
            return;
        }

        if (this.dialog.sheets == null) {
            this.dialog.dismiss();
            return;
        }

        if (android.text.TextUtils.isEmpty(this.dialog.sheets.cancelCallback)) {
            this.dialog.dismiss();
            return;
        }

        this.dialog.hybridView.callMethod(this.dialog.sheets.cancelCallback);
        this.dialog.dismiss();
        return;
    }
}
