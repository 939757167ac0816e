/*
 * Handles a tap on one entry of a received menu card: when the adapter holds a body, it marks that
 * entry's menu view checked, then passes the body and the entry's text to the owning holder's
 * updateBody. After that, if the owner has a callback set, it reports the tapped item to it.
 */
package app.chat.holder.listener;

import android.view.View;

import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedMenuViewHolder;

public final class BizMenuItemClickListener implements View.OnClickListener {
    public final BizReceivedMenuViewHolder.ViewAdapter adapter;
    public final BizReceivedMenuViewHolder.ViewHolder viewHolder;
    /**
     * Index captured when the listener was built; onClick passes it to getItem as it stands at
     * click time.
     */
    public final int position;
    public final BizReceivedMenuViewHolder owner;

    @Override
    public final void onClick( View view){
        BizReceivedMenuViewHolder.ViewAdapter adapter = this.adapter;
        BizReceivedMenuViewHolder.ViewHolder viewHolder = this.viewHolder;
        int position = this.position;
        if( adapter.body != null) {
            viewHolder.tv_menu.setChecked(true);
            owner.updateBody(adapter.body, viewHolder.tv_menu.getText().toString());
            BizReceivedMenuViewHolder.SmartBotMenuClickCallback  callback = owner.smartBotMenuClickCallback;
            if(callback!=null) {
                callback.onMenuClick(adapter.getItem(position));
            }
        }
    }

    public BizMenuItemClickListener( BizReceivedMenuViewHolder.ViewAdapter adapter, BizReceivedMenuViewHolder.ViewHolder viewHolder, int position, BizReceivedMenuViewHolder owner){
        this.owner  = owner;
        this.adapter  = adapter;
        this.viewHolder  = viewHolder;
        this.position  = position;
    }
}
