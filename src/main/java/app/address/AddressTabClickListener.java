/*
 * Treats the address label tabs in the dialog's flex box as a single-choice group that can also be
 * cleared. The tapped tab's trimmed text is stored as the dialog's address label before the
 * branch, so it is stored even when the tap unchecks that tab.
 */
package app.address;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.core.content.ContextCompat;

import com.bridalix.live.address.R;
import com.bridalix.live.address.utils.AddressDialogUtils;

/**
 * EXPLAIN: 地址常用标签切换事件
 */
public final class AddressTabClickListener implements View.OnClickListener {

    public final AddressDialogUtils dialog;
    public final Context context;

    public AddressTabClickListener(final AddressDialogUtils dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        final AddressDialogUtils dialog = this.dialog;
        final Context context = this.context;

        final CheckedTextView tv = (CheckedTextView) view;
        dialog.addressLabel = tv.getText().toString().trim();
        if (tv.isChecked()) {
            tv.setChecked(false);
            tv.setTextColor(ContextCompat.getColor(context, R.color.adr_color_999999));
        } else {
            // Children are matched by index against the tapped view's id, so each tab's id must
            // equal its position. For example, tapping the tab whose id is 2 checks and highlights
            // child 2, and unchecks and greys every other child.
            for (int i = 0; i < dialog.flexBoxLayout.getChildCount(); i++) {
                final CheckedTextView childTv = (CheckedTextView) dialog.flexBoxLayout.getChildAt(i);
                childTv.setChecked((i == view.getId()));
                childTv.setTextColor(ContextCompat.getColor(context, ((i == view.getId()) ? R.color.adr_color_FF363C : R.color.adr_color_999999)));
            }
        }
    }
}
