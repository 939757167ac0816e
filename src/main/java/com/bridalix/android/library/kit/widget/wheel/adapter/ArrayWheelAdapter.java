/*
 * Generic text wheel adapter whose only member answers WheelViewAdapter's item-count query.
 */
package com.bridalix.android.library.kit.widget.wheel.adapter;

/**
 * 字符数组适配器
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemsCount() {
        throw null;
    }

}
