/*
 * After an address edit finishes, resets the owning AddressListDialog to page 1 and reloads its
 * addresses through its activity, so the list is rebuilt from the first page.
 */
package app.address;

import com.bridalix.live.address.utils.AddressDialogUtils;
import com.bridalix.live.address.utils.AddressListDialog;

/**
 * EXPLAIN: 地址编辑回调
 */
public final class AddressListEditCallback implements AddressDialogUtils.OnAddressEditCallback {

    public final AddressListDialog dialog;

    public AddressListEditCallback(final AddressListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAddressEdited(String addressId) {
        final AddressListDialog dialog = this.dialog;

        dialog.page = 1;
        dialog.loadAddresses(dialog.activity);
    }
}
