/*
 * Opens a system card's link in whichever activity can view it, by building a browsable
 * ACTION_VIEW intent from the card's url.
 */
package chat.message.click;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.CardBody;
import com.welrerio.im.ui.chat.viewholder.SystemCardViewHolder;

public final class SystemCardClickListener implements View.OnClickListener {
    public final SystemCardViewHolder holder;
    public final CardBody card;

    @Override
    public final void onClick( View view){
        SystemCardViewHolder holder = this.holder;
        CardBody card = this.card;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        CharSequence url = card.url;
        // TextUtils.isEmpty treats null and empty alike, so both fall back to a fixed address.
        if ( TextUtils.isEmpty(url)) {
            // a view intent needs a scheme to find a handler
            url = "https://www.baidu.com";
        }
        Uri  uri = Uri.parse(url.toString());
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector leaves only the action, data and category to pick
        // the target, so resolution stays implicit.
        intent.setComponent(null);
        intent.setSelector(null);
        // Started from the item view's context.
        holder.itemView.getContext().startActivity(intent);
    }

    public SystemCardClickListener( SystemCardViewHolder holder, CardBody card){
        this.holder  = holder;
        this.card  = card;
    }
}
