/*
 * Handles the result of fetching the viewer's addresses: a null or empty result opens the address
 * editor, while a non-empty one is passed to AddressUtils and shown in a bottom-sheet
 * AddressListDialog. The callback builds that dialog by hand, inflating its layout, filling its
 * public fields and wiring its adapter, refresh, load-more, exit and add buttons back to the same
 * AddressListDialog instance. The ValueCallback handed in is wrapped in WebAddressEditCallback or
 * WebAddressCallback, depending on the branch taken.
 */
package com.bridalix.live.address.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.address.WebAddressCallback;
import app.address.WebAddressEditCallback;

import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.bridalix.live.address.R;
import com.bridalix.live.address.adapter.DialogAddressListAdapter;
import com.bridalix.live.address.callback.AddressListResultCallback;
import com.bridalix.live.address.entity.Address;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddressDialog {
    /**
     * 获取收货地址
     * <p>
     * Fetches the viewer's addresses, then shows the list to pick from (or the editor when there are none).
     */
    public static class AddressListCallback implements AddressListResultCallback {
        /**
         * Must be a FragmentActivity, because both success branches cast it.
         */
        public final Activity activity;
        public final ValueCallback callback;

        public AddressListCallback(Activity activity,ValueCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onError(@NotNull MXNetException e) {
            // Shows the error message as a toast; no dialog opens on failure.
            ToastUtils.getInstance().show(e.getMessage(), 0, 0);

        }

        @Override
        public void onSuccess(@Nullable List<Address> addressList) {
            //无地址时，跳添加地址页
            if(addressList == null || addressList.size() <= 0){

                AddressDialogUtils dialogUtil = new AddressDialogUtils();
                // The null address argument matches what AddressListDialog passes from its add
                // button; the edit path passes an existing Address instead.
                dialogUtil.show((FragmentActivity) this.activity, null, new WebAddressEditCallback(this.callback));
            } else {
                // Hands this page to AddressUtils before the dialog shows it.
                AddressUtils.setAddressList(addressList);
                AddressListDialog dialog = new AddressListDialog();
                FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
                WebAddressCallback addressCallback = new WebAddressCallback(this.callback);

                // The fields must be set before show(), because the listeners wired below read
                // activity, adapter and refreshLayout from this instance.
                dialog.activity = fragmentActivity;
                dialog.listDialog = new AppCompatDialog(fragmentActivity, R.style.adr_sku_dialog);
                View dialogView = LayoutInflater.from(fragmentActivity).inflate(R.layout.adr_address_list_dialog, null, false);
                dialog.listDialog.setContentView(dialogView);

                TextView saveButton = dialogView.findViewById(R.id.save_button);
                dialog.recyclerView = dialogView.findViewById(R.id.recyclerView);
                dialog.refreshLayout = dialogView.findViewById(R.id.refresh);

                dialog.recyclerView.setLayoutManager(new LinearLayoutManager(fragmentActivity));
                dialog.adapter = new DialogAddressListAdapter(fragmentActivity);
                // Select and edit events go to AddressListDialog.onItemEvent, pull-to-refresh goes
                // to its onRefresh, and load-more requests advance its page.
                dialog.adapter.setOnItemEventListener(dialog);
                dialog.recyclerView.setAdapter(dialog.adapter);
                dialog.refreshLayout.setOnRefreshListener(dialog);
                dialog.adapter.setOnLoadMoreListener(new AddressListDialog.LoadMoreListener(dialog));

                dialog.callback = addressCallback;
                ((ImageView) dialogView.findViewById(R.id.dialog_exit)).setOnClickListener(new AddressListDialog.ExitClickListener(dialog));
                saveButton.setOnClickListener(new AddressListDialog.AddAddressClickListener(dialog));

                if (addressList.size() <= 0) {
                    dialog.loadAddresses(fragmentActivity);
                } else {
                    if (dialog.page == 1) {
                        dialog.adapter.setNewData(addressList);
                    } else {
                        dialog.adapter.addData(addressList);
                    }
                    // Ten is the page size: a shorter page, e.g. 7 addresses, ends load-more,
                    // while exactly 10 leaves it open for the next page.
                    if (addressList.size() < 10) {
                        dialog.adapter.loadMoreEnd();
                    } else {
                        dialog.adapter.loadMoreComplete();
                    }
                }

                int height = DisplayUtils.getScreenHeight(dialog.activity);
                int width = DisplayUtils.getScreenWidth(dialog.activity);
                Window window = dialog.listDialog.getWindow();
                // getWindow() may be null, in which case the sheet shows with its default size and
                // placement.
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = width;
                    // Dividing before multiplying truncates first: a 1921-pixel screen gives 480 *
                    // 3 = 1440 pixels, about three quarters of the height.
                    lp.height = height / 4 * 3;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.adr_live_sku_anim);
                }
                // A back press or a touch outside dismisses the sheet.
                dialog.listDialog.setCancelable(true);
                dialog.listDialog.setCanceledOnTouchOutside(true);
                dialog.listDialog.show();
            }

        }
    }
}
