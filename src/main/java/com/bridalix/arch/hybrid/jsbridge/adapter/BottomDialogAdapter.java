/*
 * Supplies the bottom-sheet grid with one cell per JsModalBottomSheet, showing the entry's icon
 * through MXImageLoader and its title text. Cells are recycled: a holder with the looked-up views
 * is kept in each view's tag.
 */
package com.bridalix.arch.hybrid.jsbridge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridalix.arch.hybrid.jsbridge.R;
import com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheet;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.util.List;

public class BottomDialogAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    public List<JsModalBottomSheet> sheets;

    public Context context;

    public BottomDialogAdapter(Context context, List<JsModalBottomSheet> sheets) {
        inflater = LayoutInflater.from(context);
        this.sheets = sheets;
        this.context = context;
    }

    @Override
    public int getCount() {
        // sheets must be non-null; the stored list is read directly, so later changes appear on
        // the next layout.
        return sheets.size();
    }

    @Override
    public Object getItem(int position) {
        return sheets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BottomDialogHolder holder;
        // A view is inflated only when none is offered for reuse; a reused view must carry the
        // holder tag set here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.akc_hybrid_item_bottom_dialog_layout, null);
            holder = new BottomDialogHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BottomDialogHolder) convertView.getTag();
        }

        JsModalBottomSheet tempBottomData = sheets.get(position);
        // Each bind starts a fresh load into the holder's image view, so a reused cell shows the
        // entry now at this position.
        MXImageLoader.getInstance().with(context).load(tempBottomData.iconUrl).into(holder.icon);
        holder.title.setText(tempBottomData.title);

        return convertView;
    }

    public static class BottomDialogHolder {
        public ImageView icon;
        public TextView title;

        public BottomDialogHolder(View view) {
            icon = view.findViewById(R.id.bottom_image);
            title = view.findViewById(R.id.bottom_text);
        }
    }
}
