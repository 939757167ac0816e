package com.bridalix.live.address.utils;

import android.view.View;

public class AddressListDialog$2 implements View.OnClickListener {
    public final AddressListDialog dialog;

    public AddressListDialog$2(AddressListDialog addressListDialog) {
        dialog = addressListDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses the list dialog without reporting any selection.
        dialog.listDialog.dismiss();
    }
}
