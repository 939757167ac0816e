/*
 * Opens the order list from the view given at construction, exactly as ThreeOrderListClickListener
 * does.
 */
package app.chat.order.callback;

import android.app.Activity;
import android.view.View;

import com.welrerio.im.ui.IMKing;

public final class TwoOrderListClickListener implements View.OnClickListener  {

    private final View view;

    public TwoOrderListClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if that view's context is not an Activity.
        IMKing.showOrderList((Activity) view.getContext());
    }
}
