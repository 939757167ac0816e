/*
 * Binds each ForwardProductInfo to one list row: logo, forwarded state, brand name, price, forward
 * count and two price-difference labels. The context from the second constructor feeds the image
 * loader; the int constructor leaves mContext unset, and convert passes it on as is. Label
 * visibility is reset to shown on every bind, then narrowed by which of the two amounts is
 * positive.
 */
package com.bridalix.x.nortetra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.TextBuilders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.x.nortetra.R;
import com.bridalix.x.nortetra.entity.ForwardProductInfo;
import com.bridalix.x.nortetra.widget.roundiv.RoundCornerImageView;

import org.jetbrains.annotations.NotNull;

public class TitleThreeAdapter extends BaseQuickAdapter<ForwardProductInfo, BaseViewHolder> {

    public Context mContext;


    public TitleThreeAdapter(int layoutId) {
        super(layoutId);
    }

    public TitleThreeAdapter(Context ctx) {
        this(R.layout.tdb_item_title_three_layout);
        this.mContext = ctx;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ForwardProductInfo item) {
        // Registers the forward button as a child click target, so its taps go to the adapter's
        // child-click listener rather than the row click.
        helper.addOnClickListener(R.id.item_three_sz_forward);
        //设置图标
        RoundCornerImageView imageView = (RoundCornerImageView) helper.getView(R.id.item_three_one_line_logo);
        MXImageLoader.getInstance().with(mContext)
                .load(item.getLogoUrl())
                .placeholderResource(R.drawable.tdb_shape_e9e9e9_bg)
                .into(imageView);
        //是否转发
        helper.setText(R.id.item_three_has_forward, item.isHasForward() ? "已转发" : "未转发");
        //标题
        helper.setText(R.id.item_three_title, item.getBrandName());
        //金额
        helper.setText(R.id.item_three_money, TextBuilders.newBuilderStr("¥").append(StringUtils.formatPrice(item.getProductPrice())).toString());
        helper.setText(R.id.item_three_forward_number, item.getForwardCount());
        TextView saveView = helper.getView(R.id.tvHighLowPrice);
        TextView addView = helper.getView(R.id.tvProvincePrice);
        LinearLayout layout = helper.getView(R.id.sz_ll);
        // A null amount counts as 0, so it takes the same path as a zero or negative amount in the
        // checks below.
        double savePrice = item.getSavePrice() == null ? 0.00 : item.getSavePrice();
        double addPrice = item.getAddPrice() == null ? 0.00 : item.getAddPrice();
        addView.setText(String.format("\u9977\u00a5%s", com.bridalix.arch.utils.StringUtils.formatAmount(savePrice)));
        saveView.setText(String.format("+¥%s", com.bridalix.arch.utils.StringUtils.formatAmount(addPrice)));
        // Rows are recycled, so the background and visibility are reset here. Without this, a row
        // could keep views hidden by the item bound before it.
        addView.setBackgroundResource(R.drawable.tdb_shape_ffe7e7_left_two_bg);
        layout.setVisibility(View.VISIBLE);
        saveView.setVisibility(View.VISIBLE);
        addView.setVisibility(View.VISIBLE);
        // For addPrice and savePrice, 5 and 3 keep both labels. 5 and 0 hide tvProvincePrice and
        // keep tvHighLowPrice. 0 and 3 hide tvHighLowPrice and give tvProvincePrice the other
        // background. 0 and 0 hide the whole sz_ll row.
        if (addPrice > 0 && savePrice > 0) {
            //都存在
            layout.setVisibility(View.VISIBLE);
        } else {
            //未结合
            if (addPrice > 0 && savePrice <= 0) {
                saveView.setVisibility(View.VISIBLE);
                addView.setVisibility(View.GONE);
            } else if (savePrice > 0 && addPrice <= 0) {
                saveView.setVisibility(View.GONE);
                addView.setVisibility(View.VISIBLE);
                addView.setBackgroundResource(R.drawable.tdb_shape_ffe7e7_two_bg);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }
}
