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
        // Any missing piece (the hybrid view, the sheets, or a non-empty cancel callback) makes
        // the click do nothing, and the dialog then stays open.
        if (this.dialog.hybridView == null) {
            return;
        }

        if (this.dialog.sheets == null) {
            return;
        }

        if (android.text.TextUtils.isEmpty(this.dialog.sheets.cancelCallback)) {
            return;
        }

        this.dialog.hybridView.callMethod(this.dialog.sheets.cancelCallback);
        this.dialog.dismiss();
        return;
    }
}
