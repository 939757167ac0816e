package com.bridalix.live.address.ui;

import com.bridalix.live.address.entity.AddressVillageInfo;

/**
 * Holder for the listener interfaces used by the bottom address dialog.
 */
public class BottomDialog {
    public interface IBottomListenter{

    }

    public interface AddressClickListener {
        void onAddressClick(AddressVillageInfo data, int position);
    }

}
