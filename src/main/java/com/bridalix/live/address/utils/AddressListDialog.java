/*
 * Runs the paged address list inside a bottom sheet: it loads pages from AddressModel, feeds them
 * to the adapter and handles the adapter's select and edit events plus pull-to-refresh. The page
 * field is shared state: onRefresh resets it to 1 and LoadMoreListener increments it, each before
 * calling loadAddresses. loadAddresses reads it for the request and again in the response to
 * choose between replacing and appending. Selecting an address opens a lazily built confirmation
 * dialog; editing or adding opens AddressDialogUtils with editCallback.
 */
package com.bridalix.live.address.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.address.AddressCancelClickListener;
import app.address.AddressItemClickListener;
import app.address.AddressListEditCallback;

import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.bridalix.live.address.R;
import com.bridalix.live.address.adapter.DialogAddressListAdapter;
import com.bridalix.live.address.callback.AddressListResultCallback;
import com.bridalix.live.address.entity.Address;
import com.bridalix.live.address.model.AddressModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paged address list shown in a bottom dialog. It handles item events from the adapter and
 * pull-to-refresh, and AddressDialog.AddressListCallback assigns its public fields.
 */
public class AddressListDialog implements DialogAddressListAdapter.OnItemEventListener, SwipeRefreshLayout.OnRefreshListener {

    public AppCompatDialog listDialog;
    public DialogAddressListAdapter adapter;
    /**
     * One-based page number; 1 means the next response replaces the list instead of appending to
     * it.
     */
    public int page = 1;
    public FragmentActivity activity;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public OnAddressCallback callback;

    /**
     * 地址编辑保存的回调
     */
    public AddressDialogUtils.OnAddressEditCallback editCallback = new AddressListEditCallback(this);

    /**
     * 地址保存确认对话框相关
     */
    public Dialog saveHintDialog;
    /**
     * Views of the confirmation dialog, null until the first select event builds it, then reused
     * for every later selection.
     */
    public TextView nameText;
    public TextView phoneText;
    public TextView addressText;
    public TextView cancelButton;
    public TextView finishButton;

    @Override
    public void onItemEvent(int action, Address address, int position) {
        switch (action) {
            // 选中地址：弹出确认对话框
            case DialogAddressListAdapter.ADDRESS_EVENT_SELECT:
                if (address != null) {
                    AddressUtils.fetchAddressList();
                    // The confirmation dialog is inflated and its views looked up only once; later
                    // selections just refill the texts and replace the listeners.
                    if (this.saveHintDialog == null) {

                        this.saveHintDialog = new Dialog(activity, R.style.adr_edit_AlertDialog_style);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.adr_dialog_address_save_hint_new, null);
                        this.saveHintDialog.setContentView(dialogView);

                        this.nameText = dialogView.findViewById(R.id.confirm_name);
                        this.phoneText = dialogView.findViewById(R.id.confirm_phone);
                        this.addressText = dialogView.findViewById(R.id.confirm_address);
                        this.cancelButton = dialogView.findViewById(R.id.confirm_cancel);
                        this.finishButton = dialogView.findViewById(R.id.confirm_finish);
                    }

                    this.nameText.setText(new StringBuilder("姓名：").append(address.getShoujianren()).toString());
                    this.phoneText.setText(new StringBuilder("电话：").append(address.displayMobile()).toString());
                    String tempRegion;
                    // With a province set, the city is dropped when it equals the province:
                    // province A, city A, district B gives AB, while city C gives ACB. With no
                    // province the region is empty.
                    if (!StringUtils.isEmpty(address.getSheng()) && address.getSheng().length() > 0) {
                        tempRegion = TextUtils.equals(address.getSheng(),address.getShi()) ? address.getSheng() + address.getQu() : address.getSheng() +  address.getShi()+ address.getQu();
                    } else {
                        tempRegion = "";
                    }
                    final String region = tempRegion;
                    StringBuilder addressBuilder = new StringBuilder(region);
                    // A street name, when present, is joined to the detail address with a space;
                    // otherwise only the detail address follows the region.
                    addressBuilder.append(TextUtils.isEmpty(address.getStreetName()) ? address.getDetailaddr() : address.getStreetName() + " " + address.getDetailaddr());
                    this.addressText.setText(addressBuilder.toString());

                    // A fresh listener is set on each show, so the finish button acts on the
                    // address just selected and not an earlier one.
                    this.finishButton.setOnClickListener(new AddressItemClickListener(this, address));
                    this.cancelButton.setOnClickListener(new AddressCancelClickListener(this));
                    this.saveHintDialog.show();
                }
                break;
            // 编辑地址
            case DialogAddressListAdapter.ADDRESS_EVENT_EDIT:
                // Editing needs the activity set by AddressDialog; without it the event is
                // dropped.
                if (address != null && activity != null) {
                    AddressDialogUtils dialog = new AddressDialogUtils();
                    dialog.show(this.activity, address, editCallback);
                }
                break;
        }
    }

    public final void loadAddresses(final FragmentActivity activity) {
        // The request uses the page value at call time, but the response handler reads the field
        // again when it arrives.
        AddressModel.Companion.getInstance().getXAddressList(activity, page, new AddressListResultCallback() {
            @Override
            public void onError(@NotNull MXNetException e) {
                ToastUtils.getInstance().show(e.getMessage(), ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT);
                // Stops the pull-to-refresh spinner on failure too, so it does not keep spinning
                // after an error.
                refreshLayout.setRefreshing(false);
            }


            @Override
            public void onSuccess(@Nullable List<Address> addressList) {
                refreshLayout.setRefreshing(false);
                if (addressList == null) {
                    // A null result is treated as an empty page, which then ends load-more.
                    addressList = new ArrayList<>();
                }
                AddressUtils.setAddressList(addressList);
                if (page == 1) {
                    adapter.setNewData(addressList);
                } else {
                    adapter.addData(addressList);
                }
                // Fewer than 10 results, e.g. 4, marks the last page; a full page of 10 allows
                // another load-more request.
                if (addressList.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before loading so the response replaces the adapter data rather than appending to
        // it.
        page = 1;
        loadAddresses(activity);
    }

    public interface OnAddressCallback {
        void onAddressSelected(String address);
    }

    public static class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        public final AddressListDialog dialog;

        public LoadMoreListener(AddressListDialog addressListDialog) {
            dialog = addressListDialog;
        }

        @Override
        public void onLoadMoreRequested() {
            // Advanced before the request so loadAddresses fetches the next page and the response
            // appends; e.g. page 1 becomes 2.
            dialog.page++;
            dialog.loadAddresses(dialog.activity);
        }
    }

    public static class ExitClickListener implements View.OnClickListener {
        public final AddressListDialog dialog;

        public ExitClickListener(AddressListDialog addressListDialog) {
            dialog = addressListDialog;
        }

        @Override
        public void onClick(View view) {
            // Only closes the sheet; the confirmation dialog and loaded data stay in this
            // instance.
            dialog.listDialog.dismiss();
        }
    }

    public static class AddAddressClickListener implements View.OnClickListener {
        public final AddressListDialog dialog;

        public AddAddressClickListener(AddressListDialog addressListDialog) {
            dialog = addressListDialog;
        }

        @Override
        public void onClick(View view) {
            // The local named dialog shadows the field, so this.dialog is needed to reach the list
            // dialog's activity and editCallback.
            AddressDialogUtils dialog = new AddressDialogUtils();
            dialog.show(this.dialog.activity, null, this.dialog.editCallback);
        }
    }
}
