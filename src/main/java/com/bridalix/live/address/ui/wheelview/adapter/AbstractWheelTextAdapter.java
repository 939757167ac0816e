package com.bridalix.live.address.ui.wheelview.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * WheelView adapter whose items are text views
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	@Override
    public View getItem(int index, View convertView, ViewGroup parent) {
    	// Indices outside 0 to getItemsCount() - 1 yield null rather than a view.
    	if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = new TextView(parent.getContext());
            }
            TextView textView = getTextView(convertView, 0);
            if (textView != null) {
            	CharSequence text = getItemText(index);
            	// A null item text is shown as an empty string.
            	if (text == null) {
                    text = "";
                }
                textView.setText(text);
            }
            return convertView;
        }
        return null;
    }

	@Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(0, parent);
        }
        return convertView;
    }
	
	/**
	 * Creates a view from resource
	 * @param resource the resource Id (-1 creates a plain TextView, 0 creates nothing)
	 * @param parent the parent view
	 * @return the new view
	 */
	public View createView(int resource, ViewGroup parent) {
		switch (resource) {
		case -1:
			return new TextView(null);
		case 0:
			return null;
		default:
			throw null;
		}
	}
	
	/**
	 * Returns text view for specified item view
	 * @param view the item view
	 * @param textResource the text resource Id
	 * @return the text view for specified item view
	 */
	public TextView getTextView(View view, int textResource) {
		TextView text = null;
		try {
			// Resource id 0 means the item view itself is the TextView, and a nonzero id is looked
			// up inside it. A non-TextView item with id 0 yields null.
			if (textResource == 0 && view instanceof TextView) {
				text = (TextView) view;
			} else if (textResource != 0) {
				text = (TextView) view.findViewById(textResource);
			}
		} catch (ClassCastException e) {
			Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
		
		return text;
	}

	/**
	 * Returns text for specified item
	 * @param index the item index
	 * @return the text of specified items
	 */
	public abstract CharSequence getItemText(int index);
}
