/*
 * Numeric wheel adapter with exactly one item, index 0, whose text is its own index as a string.
 */
package com.bridalix.live.address.ui.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 显示数字的 WheelView 适配器
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    @Override
    public CharSequence getItemText(int index) {
    	if (index >= 0 && index < 1) {
			return Integer.toString(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // The upper bound 1 matches getItemsCount, so only index 0 gets a view and any other index
        // returns null.
        if (index >= 0 && index < 1) {
            if (convertView == null) {
                convertView = new TextView(parent.getContext());
            }
            TextView textView = getTextView(convertView, 0);
            if (textView != null) {
			    CharSequence text = getItemText(index);
			    if (text == null) {
				    text = "";
				}
				// Concatenating with an empty string turns the CharSequence into a String, e.g.
				// "0" stays "0".
				text = "" + text;
				textView.setText(text);
            }
            return convertView;
        }
        return null;
    }


}
