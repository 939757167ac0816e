/*
 * Handles a tap on a row of a bottom dialog's list. It looks up the tapped row's model in the
 * adapter. When that model carries a non-empty onclick string and the dialog has a hybrid view, it
 * passes the string to that view's callMethod and then dismisses the dialog.
 */
package app.hybrid.dialog.listeners;

public final class BottomDialogItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog dialog;
    public final com.bridalix.arch.hybrid.jsbridge.adapter.BottomDialogAdapter adapter;

    public BottomDialogItemClickListener(com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog bottomDialog, com.bridalix.arch.hybrid.jsbridge.adapter.BottomDialogAdapter bottomDialogAdapter) {
        super();
        this.dialog = bottomDialog;
        this.adapter = bottomDialogAdapter;
        return;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView adapterView, android.view.View view, int position, long id) {
        com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheet item0;
        com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog bottomDialog;
        bottomDialog = this.dialog;
        // The adapter row at the tapped position is cast to the sheet model. A null row or an
        // empty onclick returns early, so nothing is called and the dialog stays open.
        item0 = (com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheet) this.adapter.getItem(position);
        if (item0 == null || android.text.TextUtils.isEmpty(item0.onclick)) {
            return;
        }

        com.bridalix.arch.hybrid.protocol.IHybridView hybridView = bottomDialog.hybridView;
        if (hybridView == null) {
            return;
        }

        hybridView.callMethod(item0.onclick);
        // Dismissal comes only after the call. Each early return above leaves the dialog showing.
        bottomDialog.dismiss();
        return;
    }
}
