/*
 * Binds one grid page of Widgets to cells that show an icon and a title, and reports a tap on a
 * cell's icon to the IMoreOnClickListener with that widget. A widget with a non-empty icon URL is
 * loaded through Glide; otherwise a built-in drawable is chosen from its type.
 */
package com.welrerio.im.ui.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.IMoreOnClickListener;
import com.welrerio.im.ui.utils.RxViewUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MoreGridAdapter extends BaseAdapter {

    private static final String TAG = "MoreGridAdapter";

    /**
     * May be null, in which case getCount reports 0 and the grid asks getView for no position.
     */
    private ArrayList<Widgets> arrays;
    private LayoutInflater _inflater;

    private IMoreOnClickListener mIMoreOnClickListener;

    public MoreGridAdapter(Context context, ArrayList<Widgets> arrays, IMoreOnClickListener listener) {
        this.arrays = arrays;
        _inflater = LayoutInflater.from(context);
        mIMoreOnClickListener = listener;
    }

    @Override
    public int getCount() {
        if (arrays == null)
            return 0;
        return arrays.size();
    }

    @Override
    public Widgets getItem(int position) {
        if (arrays == null)
            return null;
        return arrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cells are recycled, and the ViewHolder kept in the tag saves the two view lookups on
        // each rebind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this._inflater.inflate(R.layout.layout_chat_item_more,parent,false);

            holder.type_btn = convertView.findViewById(R.id.type_btn);
            holder.type_name = convertView.findViewById(R.id.type_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (TextUtils.isEmpty(arrays.get(position).icon)) {
            // Type 1 maps to cs_more_pic, 2 to cs_more_album, 3 to cs_more_video, 4 to
            // cs_more_order and any other value to cs_more_no_result; the default widgets have
            // empty icons, so the default widget of type 2 shows cs_more_album.
            holder.type_btn.setImageResource(arrays.get(position).type == 1 ? R.drawable.cs_more_pic : arrays.get(position).type == 2 ? R.drawable.cs_more_album : arrays.get(position).type == 3 ? R.drawable.cs_more_video : arrays.get(position).type == 4 ? R.drawable.cs_more_order : R.drawable.cs_more_no_result);
        } else {
            Glide.with(convertView.getContext()).load(arrays.get(position).icon).into(holder.type_btn);
        }
        holder.type_name.setText(arrays.get(position).title);
        // A widget whose visibility flag is false is still counted by getCount; only its cell view
        // is set to GONE.
        convertView.setVisibility(arrays.get(position).visibility ? View.VISIBLE : View.GONE);
        // Registered on every bind rather than once at inflation, so a recycled cell reports the
        // widget at its current position.
        RxViewUtils.clicks(holder.type_btn,(v)->{
            mIMoreOnClickListener.onMoreClick(arrays.get(position));
        });

        return convertView;
    }

    public static class ViewHolder {
        private ImageView type_btn;
        private TextView type_name;
    }
}
