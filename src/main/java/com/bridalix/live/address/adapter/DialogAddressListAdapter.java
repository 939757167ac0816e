/*
 * Binds each Address to a row showing a masked phone number, the recipient name and the display
 * address, plus a colored label tag and a default badge. Taps are reported through one listener.
 * Edit-button taps and row taps send different event codes, each with the address and its current
 * adapter position. convert reads colors through mContext, so the adapter must be built with the
 * Context constructor.
 */
package com.bridalix.live.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.live.address.R;
import com.bridalix.live.address.entity.Address;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DialogAddressListAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {


    /**
     * Event codes handed to OnItemEventListener: SELECT for a tap on the row, EDIT for a tap on
     * the edit button.
     */
    public static final int ADDRESS_EVENT_SELECT = 10;
    public static final int ADDRESS_EVENT_EDIT = 11;

    /**
     * Null until setOnItemEventListener is called; clicks are ignored while it is null.
     */
    private OnItemEventListener onItemEventListener;

    public DialogAddressListAdapter(int layoutResId, @Nullable List<Address> data) {
        super(layoutResId, data);
    }

    public Context mContext;
    /**
     * Uses the address row layout with a fresh empty list; only this constructor sets mContext,
     * which every color lookup in convert needs.
     */
    public DialogAddressListAdapter(Context context) {
        this(R.layout.adr_item_address_new, new ArrayList<>());
        mContext=context;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, Address address) {
        String nameStr1=address.getDianhua();
        if (!TextUtils.isEmpty(nameStr1)) {
            // Masks the middle four digits of each run of eleven consecutive digits, e.g.
            // 13812345678 becomes 138****5678; shorter digit runs pass unchanged, and a null or
            // empty value becomes an empty string.
            nameStr1=nameStr1.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        }else {
            nameStr1="";
        }
        helper.setText(R.id.address_text_mobile,nameStr1);
        helper.setText(R.id.address_text_name,address.getShoujianren());
        helper.setText(R.id.address_text_address,address.displayAddress());

        TextView tvLabel2=helper.getView(R.id.tv_label2);
        TextView tvLabel=helper.getView(R.id.tv_label);
        View address_edit_btn=helper.getView(R.id.address_edit_btn);
        String addressLabel=address.getAddressLabel();
        // A null or empty label hides this view, yet the blue style is still applied below, so a
        // recycled row's earlier look is reset even while hidden.
        tvLabel2.setVisibility(TextUtils.isEmpty(addressLabel)?View.GONE:View.VISIBLE);
        tvLabel2.setText(addressLabel);
        if(StringUtils.isEmpty(addressLabel))
        {
            tvLabel2.setBackgroundResource(R.drawable.adr_shape_blue_label_bg);
            tvLabel2.setTextColor(mContext.getResources().getColor(R.color.adr_color_6993F0));
        }else {
            // Only the exact labels 学校 and 家 get the orange and red styles; any other text falls
            // through to blue.
            switch (addressLabel)
            {
                case "学校":
                    tvLabel2.setBackgroundResource(R.drawable.adr_shape_orange_label_bg);
                    tvLabel2.setTextColor(mContext.getResources().getColor(R.color.adr_color_FF8725));
                    break;
                case "家":
                    tvLabel2.setBackgroundResource(R.drawable.adr_shape_red_label_bg);
                    tvLabel2.setTextColor(mContext.getResources().getColor(R.color.adr_color_FF363C));
                    break;
                default:
                    tvLabel2.setBackgroundResource(R.drawable.adr_shape_blue_label_bg);
                    tvLabel2.setTextColor(mContext.getResources().getColor(R.color.adr_color_6993F0));
                    break;
            }
        }

        // Only defaultflag equal to 1 shows the red default badge; every other value hides it,
        // which also clears a badge left on a recycled row.
        if (address.getDefaultflag() == 1) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setBackgroundResource(R.drawable.adr_shape_red_label_bg);
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.adr_color_FF363C));
            tvLabel.setText("默认");
        }
        else
        {
            tvLabel.setVisibility(View.GONE);
        }
        // getAdapterPosition is read when the click happens, not at bind time, so the position
        // stays current after list changes and is RecyclerView.NO_POSITION once the row is gone.
        address_edit_btn.setOnClickListener(view -> {
            if(onItemEventListener!=null) {
                onItemEventListener.onItemEvent(ADDRESS_EVENT_EDIT, address, helper.getAdapterPosition());
            }
        });
        helper.itemView.setOnClickListener(view -> {
            if(onItemEventListener!=null) {
                onItemEventListener.onItemEvent(ADDRESS_EVENT_SELECT, address, helper.getAdapterPosition());
            }
        });

    }


    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    public interface OnItemEventListener {
        void onItemEvent(int event, Address dat, int pos);
    }

}
