/*
 * Text wheel adapter reporting zero items, so the inherited getItem returns null for every index.
 */
package com.bridalix.live.address.ui.wheelview.adapter;

public class EnMonthWheelAdapter extends AbstractWheelTextAdapter {

    @Override
    public int getItemsCount() {
        return 0;
    }

    @Override
    public CharSequence getItemText(int index) {
        return null;
    }
}
