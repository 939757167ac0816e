/*
 * Reacts to a tap on one address row by closing both the save-hint dialog and the list dialog,
 * then passing the row's address id to the list dialog's callback.
 */
package app.address;

import android.view.View;

import com.bridalix.live.address.entity.Address;
import com.bridalix.live.address.utils.AddressListDialog;

/**
 * EXPLAIN: 地址选择
 */
public final class AddressItemClickListener implements View.OnClickListener {

    public final AddressListDialog dialog;
    public final Address address;

    public AddressItemClickListener(final AddressListDialog dialog,
                                    final Address address) {
        this.dialog = dialog;
        this.address = address;
    }

    @Override
    public final void onClick(final View view) {
        final AddressListDialog dialog = this.dialog;
        final Address address = this.address;

        dialog.saveHintDialog.dismiss();
        dialog.listDialog.dismiss();
        final AddressListDialog.OnAddressCallback callback =
                dialog.callback;
        // The callback may be null. In that case the tap only closes the two dialogs and reports
        // nothing.
        if (callback != null) {
            callback.onAddressSelected(address.getAddrid());
        }
    }
}
