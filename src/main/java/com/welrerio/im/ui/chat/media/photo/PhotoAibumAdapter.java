/*
 * List adapter over the albums. getView inflates or reuses an item_photo_aibum row, fills in the
 * name and count, and loads the cover from the media store by the album's image id. A tap on the
 * row passes the album to the OnItemClickListener2, and setData replaces the list and redraws.
 */
package com.welrerio.im.ui.chat.media.photo;

import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrerio.im.ui.R;

import java.util.List;

/**
 * 相册列表: one row per album (cover, name, count); a tap hands the album to the listener.
 */
public class PhotoAibumAdapter extends BaseAdapter {

    public interface OnItemClickListener2 {
        void onItemClickListener(PhotoAibum item);
    }

    private List<PhotoAibum> aibumList;
    private final Context context;
    private OnItemClickListener2 onItemClickListener;

    public PhotoAibumAdapter(List<PhotoAibum> aibumList, Context context) {
        this.aibumList = aibumList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<PhotoAibum> aibumList) {
        this.aibumList = aibumList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem assumes a list is set.
        return aibumList == null ? 0 : aibumList.size();
    }

    @Override
    public PhotoAibum getItem(int position) {
        return aibumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_aibum, parent, false);
        }
        final PhotoAibum aibum = getItem(position);
        ImageView cover = convertView.findViewById(R.id.aibum_cover);
        ((TextView) convertView.findViewById(R.id.aibum_name)).setText(aibum.getName());
        ((TextView) convertView.findViewById(R.id.aibum_count)).setText(aibum.getCount());
        // Only a positive cover id is turned into a content uri under the external images table;
        // anything else leaves the cover empty.
        if (aibum.getBitmap() > 0) {
            Glide.with(context).load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, aibum.getBitmap())).into(cover);
        } else {
            // Clearing cancels any load still pending for a reused row, so a previous album's
            // cover cannot arrive later; the drawable is then emptied as well.
            Glide.with(context).clear(cover);
            cover.setImageDrawable(null);
        }
        // The listener field is read at click time, so a listener set after binding still gets the
        // tap; aibum is the album bound to this row at this call.
        convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(aibum);
            }
        });
        return convertView;
    }
}
