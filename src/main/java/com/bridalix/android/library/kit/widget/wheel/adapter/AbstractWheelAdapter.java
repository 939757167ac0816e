/*
 * Keeps the DataSetObserver list that wheel adapters share and leaves getItemsCount to the
 * subclasses. The public list is created on the first registration and is only touched by the two
 * methods here.
 */
package com.bridalix.android.library.kit.widget.wheel.adapter;

import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮视图的适配器抽象薄层。
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
    /**
     * 注册到适配器的列表中的数据集观察者。
     */
    public List<DataSetObserver> observers;

    /*
     *
     * @param observer 要注册的观察者
     *
     * @see com.bridalix.android.library.kit.widget.wheel.adapter.WheelViewAdapter#registerDataSetObserver
     * (android.database.DataSetObserver)
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list stays null until the first registration, so an unregister call made before any
        // registration does nothing.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        // Duplicates are kept: registering one observer twice adds two entries.
        observers.add(observer);
    }

    /*
     * @param observer the observer to be unregistered
     *
     * @see com.bridalix.android.library.kit.widget.wheel.adapter.WheelViewAdapter#unregisterDataSetObserver
     * (android.database.DataSetObserver)
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            // LinkedList.remove drops only the first matching entry, and an observer that was
            // never registered leaves the list unchanged.
            observers.remove(observer);
        }
    }

}
