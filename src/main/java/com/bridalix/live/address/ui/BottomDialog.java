/*
 * Groups the click handlers used by an address dialog: a row click reports the chosen
 * AddressVillageInfo and its position, and a plain handler only dismisses.
 */
package com.bridalix.live.address.ui;

import android.app.Dialog;
import android.view.View;

import com.bridalix.live.address.entity.AddressVillageInfo;

public class BottomDialog {
    public interface IBottomListenter{

    }

    public interface AddressClickListener {
        void onAddressClick(AddressVillageInfo data, int position);
    }

    public static class AddressRowClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final BottomDialog.AddressClickListener listener;
        public final AddressVillageInfo info;
        public final int index;

        /**
         * Captures the dialog, the callback, the row data and the position for one row, so each
         * row's click reports its own values.
         */
        public AddressRowClickListener(Dialog dialog, BottomDialog.AddressClickListener addressClickListener, AddressVillageInfo addressVillageInfo, int i) {
            this.dialog = dialog;
            this.listener = addressClickListener;
            this.info = addressVillageInfo;
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the callback runs. With a null listener, the click
            // only dismisses.
            this.dialog.dismiss();
            if (this.listener != null) {
                this.listener.onAddressClick(this.info, this.index);
            }
        }
    }

    public static class DismissClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }
}
