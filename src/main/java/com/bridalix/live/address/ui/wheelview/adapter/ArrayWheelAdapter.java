/*
 * Text wheel adapter whose count call throws a NullPointerException, as does asking for text at
 * any non-negative index.
 */
package com.bridalix.live.address.ui.wheelview.adapter;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0) {
            throw null;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        throw null;
    }
}
