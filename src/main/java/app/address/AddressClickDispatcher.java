/*
 * Handles a village or street pick from the bottom dialog by copying the picked entry into the
 * AddressDialogUtils instance. The entry's name becomes the title text, and the name and id are
 * kept on that instance as the street name and street code.
 */
package app.address;

import com.bridalix.live.address.entity.AddressVillageInfo;
import com.bridalix.live.address.ui.BottomDialog;
import com.bridalix.live.address.utils.AddressDialogUtils;

/**
 * EXPLAIN: 乡镇选择
 */
public final class AddressClickDispatcher implements BottomDialog.AddressClickListener {

    public final AddressDialogUtils dialog;

    public AddressClickDispatcher(final AddressDialogUtils dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAddressClick(final AddressVillageInfo addressVillageInfo, final int position) {
        final AddressDialogUtils dialog = this.dialog;

        dialog.titleText.setText(addressVillageInfo.getName());
        dialog.streetName = addressVillageInfo.getName();
        dialog.streetCode = addressVillageInfo.getId();
    }
}
