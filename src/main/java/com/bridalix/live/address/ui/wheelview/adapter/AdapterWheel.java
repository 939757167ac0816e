/*
 * Text wheel adapter whose item count and item text both throw a NullPointerException when called.
 */
package com.bridalix.live.address.ui.wheelview.adapter;

public class AdapterWheel extends AbstractWheelTextAdapter {
    @Override
    public CharSequence getItemText(int index) {
        throw null;
    }

    @Override
    public int getItemsCount() {
        throw null;
    }
}
