/*
 * Text wheel adapter that reports a single item; observer handling comes from
 * AbstractWheelAdapter.
 */
package com.bridalix.android.library.kit.widget.wheel.adapter;

/**
 * 数值适配器
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemsCount() {
        return 1;
    }

}
