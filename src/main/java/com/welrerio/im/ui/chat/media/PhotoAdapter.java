/*
 * Grid adapter over one album's photos that also owns the selection list. getView binds each
 * PhotoGridItem's image (skipped while scrolling), its checked state from the item's select flag
 * and its number from the position in selectPhotos. It then wires the select mark to toggle the
 * selection within maxSelectCount and the image to onImgClick. The item's flag and the list are
 * changed together so the two agree.
 */
package com.welrerio.im.ui.chat.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrerio.im.ui.chat.media.photo.PhotoAibum;
import com.welrerio.im.ui.chat.media.photo.PhotoGridItem;
import com.welrerio.im.ui.chat.media.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册照片网格: one PhotoGridItem per photo of the album; the select mark picks a photo (numbered in
 * the order picked, up to the maximum), the image opens it.
 */
public class PhotoAdapter extends BaseAdapter {

    public interface onItemSelectListener {
        void onImgClick(PhotoItem itemPhoto);

        void onItemSelect(int pos, PhotoItem itemPhoto, PhotoGridItem view);
    }

    private final Context context;
    private PhotoAibum aibum;
    private final List<PhotoItem> selectPhotos = new ArrayList<>();
    private int maxSelectCount = 1;
    private boolean isScrolling;
    private onItemSelectListener listener;

    /**
     * The given selection is copied, so later changes to the caller's list do not reach this
     * adapter; getSelectPhotos returns the adapter's own list.
     */
    public PhotoAdapter(Context context, PhotoAibum aibum, List<PhotoItem> selectPhotos) {
        this.context = context;
        this.aibum = aibum;
        if (selectPhotos != null) {
            this.selectPhotos.addAll(selectPhotos);
        }
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * Duplicates are skipped by equals; the item's select flag is not touched here.
     */
    public void addPhotoItem(PhotoItem item) {
        if (!selectPhotos.contains(item)) {
            selectPhotos.add(item);
        }
    }

    public List<PhotoItem> getSelectPhotos() {
        return selectPhotos;
    }

    /**
     * While flinging, cells are not loaded; PhotoActivity loads the visible ones when it stops.
     */
    public void SetIsScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public void setData(PhotoAibum aibum) {
        this.aibum = aibum;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(onItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With no album the grid is empty; getItem assumes an album is set.
        return aibum == null ? 0 : aibum.getBitList().size();
    }

    @Override
    public PhotoItem getItem(int position) {
        return aibum.getBitList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell may have shown another photo, which is why every piece of state is set
        // again below.
        final PhotoGridItem view = convertView instanceof PhotoGridItem ? (PhotoGridItem) convertView : new PhotoGridItem(context);
        final PhotoItem item = getItem(position);
        if (!isScrolling) {
            view.setUrl(item.getPath());
        }
        view.setChecked(item.isSelect());
        // indexOf gives -1 for an unpicked photo, so its order is 0; the third photo picked shows
        // 3.
        view.setOrder(selectPhotos.indexOf(item) + 1);
        view.mSelect.setOnClickListener(v -> {
            if (item.isSelect()) {
                item.setSelect(false);
                selectPhotos.remove(item);
            } else if (selectPhotos.size() < maxSelectCount) {
                item.setSelect(true);
                selectPhotos.add(item);
            } else {
                return;
            }
            // Redraws every visible cell, because removing one photo shifts the numbers of those
            // picked after it.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelect(position, item, view);
            }
        });
        view.mImageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImgClick(item);
            }
        });
        return view;
    }
}
