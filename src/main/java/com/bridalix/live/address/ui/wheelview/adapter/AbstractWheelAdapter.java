/*
 * Keeps registered data-set observers in a lazily created list and returns no empty item view.
 */
package com.bridalix.live.address.ui.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * WheelView 适配器基类，管理数据观察者。
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    /** 观察者列表 */
    public List<DataSetObserver> dataSetObservers;

    @Override
    public View getEmptyItem(View view, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers == null) {
            dataSetObservers = new LinkedList<DataSetObserver>();
        }
        // Duplicates are allowed: registering the same observer twice adds it twice, and each
        // remove call drops one copy.
        dataSetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Unregistering before any registration does nothing because the list is still null.
        if (dataSetObservers != null) {
            dataSetObservers.remove(observer);
        }
    }

}
