package com.bridalix.android.library.kit.widget.wheel.adapter;

import android.database.DataSetObserver;

/**
 * 用于WheelView的适配器接口。
 */
public interface WheelViewAdapter {
    /**
     * 注册一个数据观察器{@link DataSetObserver}
     *
     * @param observer observer {@link DataSetObserver} to register
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册之前注册过的数据观察器{@link DataSetObserver}
     *
     * @param observer the {@link DataSetObserver} to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * 获取数据项数量
     * @return the count of data items
     */
    int getItemsCount();
}
