/*
 * Dismisses the save-hint dialog held by the given AddressListDialog when the cancel view is
 * tapped, and leaves the list dialog open.
 */
package app.address;

import android.view.View;

import com.bridalix.live.address.utils.AddressListDialog;

/**
 * EXPLAIN: 地址保存提示取消事件
 */
public final class AddressCancelClickListener implements View.OnClickListener {

    public final AddressListDialog dialog;

    public AddressCancelClickListener(final AddressListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.saveHintDialog.dismiss();
    }
}
