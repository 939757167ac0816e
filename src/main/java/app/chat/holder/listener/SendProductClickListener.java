/*
 * Opens the product detail screen for a sent product card, passing the activity id and product id
 * from the message's product body.
 */
package app.chat.holder.listener;

import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendProductHolder;

public final class SendProductClickListener implements View.OnClickListener {
    public final BizSendProductHolder holder;

    @Override
    public final void onClick( View view){
        CustomBody customBody = (CustomBody) holder.getMessage().getBodyOf(BizProductBody.BIZ_TYPE);
        // Without a product body or its bizBody the tap does nothing; the casts below assume a
        // BizProductBody.
        if(    customBody!=null    && customBody.bizBody!=null ) {
            IMKing.showProductDetail(view.getContext(),
                    ((BizProductBody) customBody.bizBody).activityId, ((BizProductBody) customBody.bizBody).productId);
        }
    }

    public SendProductClickListener( BizSendProductHolder holder){
        this.holder  = holder;
    }
}
