/*
 * Backs one page's grid of gif covers, inflating each cell once and reusing it through a
 * ViewHolder kept in the view's tag. The image for each cell is chosen from the cover's name: an
 * expression entry, the add entry, or a raw resource looked up by name.
 */
package com.welrerio.im.ui.chat.gif;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrerio.im.ui.R;

public class GifGridAdapter extends BaseAdapter {
    private ViewGifCover[] gifViews;
    private LayoutInflater _inflater;

	public GifGridAdapter(Context context,ViewGifCover[] gifViews) {
        this.gifViews = gifViews;
        _inflater = LayoutInflater.from(context);
	}

    @Override
    public int getCount() {
        // A null array gives an empty grid instead of failing.
        return gifViews == null ? 0 : gifViews.length;
    }

    @Override
    public ViewGifCover getItem(int position) {
        return gifViews == null ? null : gifViews[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only newly created cells are inflated and searched with findViewById. Recycled cells
            // get their ImageView back from the tag.
            convertView = _inflater.inflate(R.layout.layout_gif_item, parent,
                    false);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.gif_imageview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(position < gifViews.length) {
            ViewGifCover entity = gifViews[position];

            // The checks run in order. Names containing "expression" go by their path, names
            // starting with "loac_add" get the fixed add icon, and every other name is resolved as
            // a raw resource.
            if(entity.gifName.indexOf("expression") > -1){
                setImageview(holder.imageView,entity.expressionPath);
            } else if(entity.gifName.startsWith("loac_add")) {
                holder.imageView.setImageResource(R.drawable.icon_add_more_gray);
            } else {
                int resId = getResourceId(parent.getContext(), entity.gifName);
                holder.imageView.setImageResource(resId);
            }
        }
        return convertView;
    }

    private void setImageview(final ImageView imageView, final String path){
    }

    private int getResourceId(Context context,String imageName){
        // getIdentifier returns 0 when the package has no raw resource with that name.
        return context.getResources().getIdentifier(imageName, "raw", context.getPackageName());
    }

    public class ViewHolder {
        public ImageView imageView;
    }


}
