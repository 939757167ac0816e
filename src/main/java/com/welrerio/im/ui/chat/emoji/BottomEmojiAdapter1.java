/*
 * Shows CheckEmojiEntity items as image cells, paints the selected one with the chat_bg color and
 * reports taps through IOnItemClick. setSelectedItem marks the entry whose id equals its argument,
 * clears the flag on all others and refreshes the list, so the highlighted background follows the
 * last selection.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrerio.im.ui.R;

import java.util.ArrayList;

public class BottomEmojiAdapter1 extends BaseAdapter {
    /**
     * The caller's own list; setSelectedItem changes the isSelected flags of its entries in place.
     */
    private ArrayList<CheckEmojiEntity> arrayList = null;
    private Context mContext;

    private IOnItemClick mIOnItemClick;

    public BottomEmojiAdapter1(Context context, ArrayList<CheckEmojiEntity> list, IOnItemClick onItemClick) {
        super();
        arrayList = list;
        mContext = context;
        mIOnItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList == null ? null : arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BottomEmojiViewHodler holder;
        if (convertView == null) {
            holder = new BottomEmojiViewHodler();
            // Inflated without a parent, so layout_ attributes on the root of the item layout are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_item_bottom_emoji, null);
            holder.bg_layout = convertView.findViewById(R.id.bg_layout);
            holder.imageView = convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        } else {
            holder = (BottomEmojiViewHodler) convertView.getTag();
        }

        // An entry with id -1, resourceId -1 and an empty name shows the kwe drawable; any other
        // entry shows its own resourceId.
        if (arrayList.get(position).id == -1 && arrayList.get(position).resourceId == -1 && TextUtils.isEmpty(arrayList.get(position).resourceName)) {
            holder.imageView.setImageResource(R.drawable.kwe);
        } else {
            holder.imageView.setImageResource(arrayList.get(position).resourceId);
        }

        // -1 is the ARGB int 0xFFFFFFFF, so unselected cells get an opaque white background.
        holder.bg_layout.setBackgroundColor(arrayList.get(position).isSelected ? mContext.getResources().getColor(R.color.chat_bg) : -1);

        // Set on every bind so that a recycled cell reports the entry at its current position.
        holder.bg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnItemClick != null) {
                    if (null != arrayList && arrayList.size() > 0) {
                        mIOnItemClick.onItemClick(arrayList.get(position));
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 選中某个选项
     */
    public void setSelectedItem(int position) {
        if (arrayList != null) {
            final int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                // Compares entity ids, not list positions: setSelectedItem(5) selects the entry
                // whose id is 5 wherever it sits, and with no matching id every entry ends up
                // unselected.
                if (arrayList.get(i).id == position) {
                    arrayList.get(i).isSelected = true;
                } else {
                    arrayList.get(i).isSelected = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    public interface IOnItemClick {
        void onItemClick(CheckEmojiEntity emojiEntity);
    }

    public class BottomEmojiViewHodler {
        private RelativeLayout bg_layout;
        private ImageView imageView;
    }
}
