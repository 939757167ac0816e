package com.bridalix.live.address.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AddressListDialog$1 implements BaseQuickAdapter.RequestLoadMoreListener {
    public final AddressListDialog dialog;

    public AddressListDialog$1(AddressListDialog addressListDialog) {
        dialog = addressListDialog;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before loading, so the fetch requests the next page and appends it.
        dialog.page++;
        dialog.loadAddresses(dialog.activity);
    }
}
