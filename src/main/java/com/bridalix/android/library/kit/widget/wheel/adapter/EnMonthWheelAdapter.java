/*
 * Text wheel adapter that reports zero items; observer handling comes from AbstractWheelAdapter.
 */
package com.bridalix.android.library.kit.widget.wheel.adapter;

/**
 * 英文版的转盘适配器
 */
public class EnMonthWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemsCount() {
        return 0;
    }

}
