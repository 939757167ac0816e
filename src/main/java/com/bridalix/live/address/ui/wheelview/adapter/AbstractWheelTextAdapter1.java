package com.bridalix.live.address.ui.wheelview.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * WheelView text adapter that enlarges the selected item
 */
public abstract class AbstractWheelTextAdapter1 extends AbstractWheelAdapter {
	/**
	 * 选中的 index
	 */
	public int selectedIndex = 0;
	/**
	 * 选中的字体大小
	 */
	public static int selectedTextSize = 14;
	/**
	 * 未选中的字体大小
	 */
	public static int normalTextSize = 12;
	/**
	 * 本适配器自己的选中/未选中字体大小
	 */
	private int adapterSelectedTextSize;
	private int adapterNormalTextSize;
	/**
	 * WheelText TextView 资源ID
	 */
	public int itemTextResourceId;
	/**
	 * WheelText 的 ContainerView 的资源ID，-1 表示只含一个 TextView
	 */
	public int itemResourceId;
	/**
	 * 缓存 TextView
	 */
	public ArrayList<View> itemViews = new ArrayList<View>();
	
	public Context context;
	public LayoutInflater inflater;

	/**
	 * Constructor
	 * @param context the current context
	 * @param itemResourceId 作为 WheelText 的容器（ContainerView）
	 * @param itemTextResourceId 容器中 TextView 的资源ID
	 * @param selectedIndex 选中的 index
	 * @param selectedTextSize 选中的字体大小
	 * @param normalTextSize 未选中的字体大小
	 */
	public AbstractWheelTextAdapter1(Context context, int itemResourceId, int itemTextResourceId,
									 int selectedIndex, int selectedTextSize,
									 int normalTextSize) {
		this.context = context;
		// These two sizes are static and shared by every instance, so each adapter also keeps its
		// own copy for drawing its items.
		this.selectedTextSize = selectedTextSize;
		this.normalTextSize = normalTextSize;
		this.adapterSelectedTextSize = selectedTextSize;
		this.adapterNormalTextSize = normalTextSize;
		this.itemResourceId = itemResourceId;
		this.itemTextResourceId = itemTextResourceId;
		this.selectedIndex = selectedIndex;
        
        // createView needs the inflater for any resource id other than 0 and -1.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getItem(int index, View view, ViewGroup parent) {
		// Out-of-range indices return null before any view is created or cached.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}

		if (view == null) {
			view = createView(itemResourceId, parent);
		}
		TextView textView = null;
		try {
			// 资源ID 为 0 时 item 本身就是 TextView
			if (itemTextResourceId == 0 && view instanceof TextView) {
				textView = (TextView) view;
			} else if (itemTextResourceId != 0) {
				textView = (TextView) view.findViewById(itemTextResourceId);
			}
		} catch (ClassCastException e) {
			Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}

		// Recycled item views return the same TextView, and contains keeps it from being cached
		// twice.
		if (!itemViews.contains(textView)) {
			itemViews.add(textView);
		}

		if (textView != null) {
			CharSequence text = getItemText(index);
            getItemCode(index);
			if (text == null) {
				text = "";
			}

			textView.setText(text);
			// Only the item at selectedIndex gets selectedTextSize. With the defaults that is 14
			// against 12 for the others.
			if (index == selectedIndex) {
				textView.setTextSize(adapterSelectedTextSize);
			} else {
				textView.setTextSize(adapterNormalTextSize);
			}

			// styleView runs after the size step, so a -1 item always ends at size 24, selected or
			// not.
			if (itemResourceId == -1) {
				styleView(textView);
			}
		}
		return view;
	}

	public void styleView(TextView view) {
		// An ARGB value with alpha 0xFF, so the text is fully opaque.
		view.setTextColor(0xFF101010);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(24);
		view.setLines(1);
		view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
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
	 * 
	 * @param itemResource
	 *            the resource Id
	 * @param parent
	 *            the parent view
	 * @return the new view
	 */
	public final View createView(int itemResource, ViewGroup parent) {
		// 0 gives no view, and -1 gives a bare TextView on this context. Other ids are inflated
		// with the parent's layout params but left unattached.
		switch (itemResource) {
		case 0:
			return null;

		case -1:
			return new TextView(context);

		default:
			return inflater.inflate(itemResource, parent, false);
		}
	}

	/**
	 * Returns text for specified item
	 * 
	 * @param index
	 *            the item index
	 * @return the text of specified items
	 */
	public abstract CharSequence getItemText(int index);

    /**
     * Returns tag for specified item
     *
     * @param index
     *            the item index
     * @return the tag of specified items
     */
    public abstract CharSequence getItemCode(int index);
}
