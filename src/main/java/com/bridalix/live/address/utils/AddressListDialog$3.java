package com.bridalix.live.address.utils;

import android.view.View;

public class AddressListDialog$3 implements View.OnClickListener {
    public final AddressListDialog dialog;

    public AddressListDialog$3(AddressListDialog addressListDialog) {
        dialog = addressListDialog;
    }

    @Override
    public void onClick(View view) {
        // A null address opens the editor for a new entry, and its result goes to editCallback.
        AddressDialogUtils dialog = new AddressDialogUtils();
        dialog.show(this.dialog.activity, null, this.dialog.editCallback);
    }
}
