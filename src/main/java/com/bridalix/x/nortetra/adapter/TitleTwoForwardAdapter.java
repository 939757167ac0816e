/*
 * Binds each ForwardInfo to a row with a rounded image, a count and a description, and shows a
 * bottom view under every row except the last.
 */
package com.bridalix.x.nortetra.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.x.nortetra.R;
import com.bridalix.x.nortetra.entity.ForwardInfo;
import com.bridalix.x.nortetra.widget.roundiv.RoundCornerImageView;

import org.jetbrains.annotations.NotNull;

public class TitleTwoForwardAdapter extends BaseQuickAdapter<ForwardInfo, BaseViewHolder> {

    public Context mContext;

    public TitleTwoForwardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TitleTwoForwardAdapter(Context context) {
        this(R.layout.tdb_item_title_two_forward_layout);
        this.mContext = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ForwardInfo item) {
        //设置图标
        RoundCornerImageView imageView = helper.getView(R.id.item_two_forward_logo);
        MXImageLoader.getInstance().with(mContext)
                .load(item.getImgUrl())
                .placeholderResource(R.drawable.tdb_shape_e9e9e9_bg)
                .into(imageView);
        // The empty-string concatenation makes the count a String before it is set as text.
        helper.setText(R.id.item_two_forward_number, "" + item.getCurrentNumber());
        helper.setText(R.id.item_two_forward_desc, item.getDesc());
        // The flag is true unless this row is the last one. With four items, positions 0–2 pass
        // true and position 3 passes false, so only the last row hides the bottom view.
        helper.setGone(R.id.item_two_forward_bottom_view, getItemCount() - 1 != helper.getAdapterPosition());
    }
}
