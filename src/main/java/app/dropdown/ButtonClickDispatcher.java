/*
 * Routes a tapped top-right navigation button to the hybrid view by calling the script method
 * named in the button's onclick field.
 */
package app.dropdown;

import android.text.TextUtils;

import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.hybrid.protocol.NavBarRightBtn;
import com.bridalix.arch.hybrid.widget.RightButtonAdapter;

/**
 * EXPLAIN: 点击事件分发器
 */
public final class ButtonClickDispatcher implements RightButtonAdapter.OnItemClickListener {

    public final IHybridView hybridView;

    public ButtonClickDispatcher(final IHybridView hybridView) {
        this.hybridView = hybridView;
    }

    @Override
    public final void onItemClick(final NavBarRightBtn button) {
        final IHybridView hybridView = this.hybridView;
        // Nothing happens when the view or the button is null, or when onclick is null or empty.
        // Buttons without a handler are therefore ignored.
        if (null != hybridView
                && null != button
                && !TextUtils.isEmpty(button.onclick)) {
            hybridView.callMethod(button.onclick);
        }
    }
}
