/*
 * Shows an array of Emoji as grid cells. Each cell is an inflated item_emoji_view whose ImageView
 * shows the emoji's resourceId. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrerio.im.ui.R;

public class EmojiGridAdapter extends BaseAdapter {
    private Emoji[] emojis;
    private LayoutInflater _inflater;

    public EmojiGridAdapter(Context context, Emoji[] emojis) {
        this.emojis = emojis;
        this._inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return emojis.length;
    }

    @Override
    public Emoji getItem(int position) {
        return emojis[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they stay stable only while the array is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its ImageView looked up once. A recycled cell reuses the
        // holder stored by setTag, so findViewById runs only when a cell is first created.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.item_emoji_view, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.emoji_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(emojis[position].resourceId);
        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
    }
}
