/*
 * Holds the views of a received order card for changing the receiver's details: an OrderCardView
 * plus text views for the receiver's name, phone and address, all looked up in findView.
 * bindMessage adds nothing to the base class's binding.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.widget.OrderCardView;

/**
 * 订单修改收货人信息
 */
public class SmartReceivedModifyAddressHolder extends BaseViewHolder {
    private OrderCardView ocv;
    private TextView tv_order_user_name;
    private TextView tv_order_user_phone;
    private TextView tv_order_user_address;

    public SmartReceivedModifyAddressHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
    }

    @Override
    public void findView(View view) {
        super.findView(view);

        // All four ids must exist in item_msg_smart_received_modify_address, the layout that
        // getLayout returns.
        ocv = view.findViewById(R.id.ocv);
        tv_order_user_name = view.findViewById(R.id.tv_order_user_name);
        tv_order_user_phone = view.findViewById(R.id.tv_order_user_phone);
        tv_order_user_address = view.findViewById(R.id.tv_order_user_address);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_modify_address;
    }
}
