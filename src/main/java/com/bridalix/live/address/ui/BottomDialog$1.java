package com.bridalix.live.address.ui;

import android.app.Dialog;
import android.view.View;

import com.bridalix.live.address.entity.AddressVillageInfo;

/**
 * Click handler for one address row. It captures the row's data and its position.
 */
public class BottomDialog$1 implements View.OnClickListener {
    public final Dialog dialog;
    public final BottomDialog.AddressClickListener listener;
    public final AddressVillageInfo info;
    public final int index;

    public BottomDialog$1(Dialog dialog, BottomDialog.AddressClickListener addressClickListener, AddressVillageInfo addressVillageInfo, int i) {
        this.dialog = dialog;
        this.listener = addressClickListener;
        this.info = addressVillageInfo;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the listener runs with the dialog already closed. With a
        // null listener it only closes.
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onAddressClick(this.info, this.index);
        }
    }
}
