/*
 * Opens the order detail screen for a received order card, using the twoOrderNo from the message's
 * order detail body.
 */
package app.chat.holder.listener;

import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedTwoLevelOrderHolder;

public final class TwoLevelOrderClickListener implements View.OnClickListener {

    public final BizReceivedTwoLevelOrderHolder holder;

    @Override
    public final void onClick( View view){
        // Looks the body up by BIZ_TYPE on the holder's current message at click time, not when
        // the listener was built.
        CustomBody customBody = (CustomBody) holder.getMessage().getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE);
        // A missing body or bizBody makes the click a no-op.
        if( customBody != null && customBody.bizBody != null) {
            // The cast assumes bizBody is a BizTwoOrderDetailBody.
            IMKing.showOrderDetail(view.getContext(),
                    ((BizTwoOrderDetailBody) customBody.bizBody).twoOrderNo);
        }
    }

    public TwoLevelOrderClickListener(BizReceivedTwoLevelOrderHolder holder){
        this.holder  = holder;
    }
}
