/*
 * Opens the logistics detail screen for a received logistics card. On a tap it copies the order
 * number, express number and express name from the card's delivery detail into a LogisticsHolder.
 * It reads the chat id and location type from the hosting ChatActivity's presenter. It hands all
 * of these, with the delivery detail's twoOrderNo and the API service's web channel, to
 * IMKing.showLogisticsDetail.
 */
package app.chat.holder.listener;

import android.view.View;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizLogisticsBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IIMKingListener;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedLogisticsHolder;

public final class LogisticsDetailClickListener implements View.OnClickListener {
    public final BizReceivedLogisticsHolder holder;
    public final CustomBody body;

    @Override
    public final void onClick( View it){
        BizReceivedLogisticsHolder holder = this.holder;
        CustomBody body = this.body;
        IIMKingListener.LogisticsHolder  logisticsHolder = new IIMKingListener.LogisticsHolder();
        // Requires bizBody to be a BizLogisticsBody; any other body type fails this cast with a
        // ClassCastException.
        BizLogisticsBody.DeliveryDetail deliveryDetail = ((BizLogisticsBody) body.bizBody).deliveryDetail;
        logisticsHolder.adorderid = deliveryDetail.adOrderNo;
        logisticsHolder.wuliuhao = deliveryDetail.expressNo;
        logisticsHolder.wuliugongsi = deliveryDetail.expressName;
        // The item view must live in a ChatActivity, because its presenter supplies the chat id
        // and location type.
        ChatActivity context = ((ChatActivity) holder.getItemView().getContext());
        int locationType = context.getPresenter().getLocationType();
        String chatId = context.getPresenter().getChatId();
        IMKing.showLogisticsDetail(context, logisticsHolder,
                ((BizLogisticsBody) body.bizBody).deliveryDetail.twoOrderNo, chatId,
                APIService.getInstance().getWebChannel(), locationType);
    }

    public LogisticsDetailClickListener( BizReceivedLogisticsHolder holder, CustomBody body){
        this.holder  = holder;
        this.body  = body;
    }
}
