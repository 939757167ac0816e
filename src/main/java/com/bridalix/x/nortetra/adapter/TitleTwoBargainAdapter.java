/*
 * Binds each ForwardInfo to a row with an image, a count and a description, loading the image with
 * the context given to the second constructor.
 */
package com.bridalix.x.nortetra.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.x.nortetra.R;
import com.bridalix.x.nortetra.entity.ForwardInfo;

import org.jetbrains.annotations.NotNull;

public class TitleTwoBargainAdapter extends BaseQuickAdapter<ForwardInfo, BaseViewHolder> {

    public Context mContext;

    public TitleTwoBargainAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TitleTwoBargainAdapter(Context context) {
        this(R.layout.tdb_item_title_two_bargin_layout);
        this.mContext = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ForwardInfo item) {
        //设置图标
        ImageView imageView = helper.getView(R.id.item_two_forward_logo);
        // mContext is passed as is, so it is null here when the adapter was built with the int
        // constructor.
        MXImageLoader.getInstance().with(mContext)
                .load(item.getImgUrl())
                .placeholderResource(R.drawable.tdb_shape_e9e9e9_bg)
                .into(imageView);
        // Concatenating with an empty string yields a String, so the CharSequence form of setText
        // is used whatever type the count has.
        helper.setText(R.id.item_two_forward_number, "" + item.getCurrentNumber());
        helper.setText(R.id.item_two_forward_desc, item.getDesc());
    }
}
