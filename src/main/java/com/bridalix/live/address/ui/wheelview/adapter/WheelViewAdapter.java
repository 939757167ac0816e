package com.bridalix.live.address.ui.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 为 WheelView 提供数据支持。
 * 包括“数据显示”与“数据观察”两方面。
 */
public interface WheelViewAdapter {

	/**
	 * Get count of items
	 * @return the count of wheel items
	 */
    int getItemsCount();

    /**
	 * 获取视图项。
	 * @param index 项的索引
	 * @param convertView : the old view to reuse if possible
	 * @param parent : the parent that this view will eventually be attached to
	 */
    View getItem(int index, View convertView, ViewGroup parent);
    
	/**
	 * 获取一个空的视图项。
	 * @return the empty item view
	 */
    View getEmptyItem(View convertView, ViewGroup parent);
    
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object to notify of data set changes
	 */
    void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered with this adapter via
	 * registerDataSetObserver
	 * @param observer the object to unregister.
	 */
    void unregisterDataSetObserver(DataSetObserver observer);
    
}
