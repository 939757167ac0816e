/*
 * Renders a robot reply menu: a title and a list of options. The options come either from a plain
 * SMART_CHAT_REPLY_MENU body or from a CustomBody wrapping a SmartMenuItemBody. findView creates
 * one ViewAdapter per holder, and bindMessage refills that adapter's list and body for each
 * message. Each option row gets a BizMenuItemClickListener holding the adapter, the row holder,
 * its position and this holder. updateBody marks the chosen item, writes the changed body back
 * into the message in the shape it came in, and starts a MessageSaveSubscriber built from this
 * holder on the io scheduler.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.chat.holder.listener.BizMenuItemClickListener;
import app.chat.holder.listener.MessageSaveSubscriber;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartMenuItem;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartMenuItemBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.NoScrollListView;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 *  智能机器人回复的消息
 *
 */
@MessageCard(cardType = CardType.RECEIVE,bizType = BizType.BIZ_3002_MENU,contentType = ContentType.SMART_CHAT_REPLY_MENU)
public class BizReceivedMenuViewHolder extends BaseViewHolder {
    private static final String TAG = "SmartReplyMenuViewHolder";
    public TextView tv_menu_title;
    public NoScrollListView nsList;
    public ViewAdapter adapter;
    /**
     * Set from outside through setSmartBotMenuClickCallback.
     */
    public SmartBotMenuClickCallback smartBotMenuClickCallback;

    public BizReceivedMenuViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if(getMessage() == null){ return; }
        SmartMenuItemBody body = null;
        // The content type decides whether the menu body is read directly or unwrapped from the
        // custom body's bizBody. Any other content type leaves body null, and the bind stops at
        // the next check.
        if(getMessage().getContentType() == ContentType.SMART_CHAT_REPLY_MENU){
            body = getMessage().getBodyOf(SmartMenuItemBody.class);
        }else if(getMessage().getContentType() == ContentType.TYPE_CUSTOM_MESSAGE){
            CustomBody customBody = (CustomBody) getMessage().getBodyOf(SmartMenuItemBody.BIZ_TYPE);
            if(customBody != null){
                body = (SmartMenuItemBody) customBody.bizBody;
            }
        }

        if(body == null){ return; }

        tv_menu_title.setText(body.title);
        // setMenus copies the item references into the adapter's own list, while the item objects
        // stay shared with body.menuItems. A validity flag later set through the body therefore
        // shows in the list after a refresh.
        adapter.setMenus(body.menuItems);
        adapter.setBody(body);
        // Required because setMenus changes the list in place without notifying the ListView.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first item whose text equals text is marked, and TextUtils.equals treats two nulls
     * as equal. With no match nothing is marked, but the body is still written back and saved.
     * bizBody.menuItems must be non-null, or the loop throws.
     */
    public final void updateBody(SmartMenuItemBody bizBody, String text) {
        // mark the first menu item with the given text as chosen
        for (SmartMenuItem item : bizBody.menuItems) {
            if (TextUtils.equals(item.text, text)) {
                item.validity = true;
                break;
            }
        }
        // Mirrors bindMessage. A direct menu body replaces the message body. A custom message must
        // also have biz type BIZ_3002_MENU; it is re-parsed with the full generic type so that
        // only its bizBody is swapped. If that parse returns null, the body is left unchanged but
        // the save still runs.
        if (getMessage().getContentType() == ContentType.SMART_CHAT_REPLY_MENU) {
            getMessage().setBodyByObject(bizBody);
        } else if (getMessage().getContentType() == ContentType.TYPE_CUSTOM_MESSAGE && getMessage().getBizType() == BizType.BIZ_3002_MENU) {
            CustomBody customBody = getMessage().getBodyOf(new TypeReference<CustomBody<SmartMenuItemBody>>() {});
            if (customBody != null) {
                customBody.bizBody = bizBody;
                getMessage().setBodyByObject(customBody);
            }
        }
        // run the subscriber on the io scheduler, ignoring its results
        MessageSaveSubscriber subscriber = new MessageSaveSubscriber(this);
        // ObservableCreate uses the subscriber as the source, so its work starts when the chain is
        // subscribed a few lines below.
        Observable observable = new ObservableCreate<>(subscriber);
        Scheduler io = Schedulers.io();
        // Subscription and delivery both happen on io threads, so the save runs off the calling
        // thread.
        Observable scheduled = observable.subscribeOn(io).observeOn(io);
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        // Emitted values and the Disposable are discarded. Errors go to
        // Functions.ON_ERROR_MISSING, which hands them to RxJavaPlugins.
        scheduled.subscribe(emptyConsumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, emptyConsumer);
    }

    @Override
    public void findView(View rootView) {
        super.findView(rootView);
        tv_menu_title = rootView.findViewById(R.id.tv_menu_title);
        nsList = rootView.findViewById(R.id.nsList);
        // The adapter starts empty with a null body. It is created here so each holder reuses one
        // adapter across all binds.
        adapter = new ViewAdapter(new ArrayList<>(), null);
        nsList.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_reply_received_menu;
    }

    public void setSmartBotMenuClickCallback(SmartBotMenuClickCallback smartBotMenuClickCallback) {
        this.smartBotMenuClickCallback = smartBotMenuClickCallback;
    }

    /**
     * Non-static, so getView can hand the enclosing holder to each row's click listener.
     */
    public class ViewAdapter extends BaseAdapter {
        public List<SmartMenuItem> menus;
        public SmartMenuItemBody body;

        public ViewAdapter(List<SmartMenuItem> menus, SmartMenuItemBody body){
            this.menus = menus;
            this.body = body;
        }

        @Override
        public int getCount() {
            return menus == null? 0 : menus.size();
        }

        @Override
        public SmartMenuItem getItem(int position) {
            // An out-of-range position returns null instead of throwing. getView then logs the
            // problem and returns convertView unchanged.
            if (menus != null && menus.size() > position) {
                return menus.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SmartMenuItem smartMenuItem = getItem(position);
            if (smartMenuItem == null) {
                IMLogger.e(TAG, "smartMenuItem is null!");
                return convertView;
            }

            ViewHolder holder;
            // A new row is inflated and its CheckedTextView is cached in the tag. A recycled row
            // reads the cached view back instead of searching again.
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_reply_menu_view,null);
                holder = new ViewHolder();
                holder.tv_menu = convertView.findViewById(R.id.tv_menu);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_menu.setText(smartMenuItem.text);
            // The checked state mirrors validity, so an item marked by updateBody appears checked
            // once the list is redrawn.
            holder.tv_menu.setChecked(smartMenuItem.validity);
            // A fresh listener replaces the old one on every getView call, so a recycled row
            // always reports its current position.
            convertView.setOnClickListener(new BizMenuItemClickListener(ViewAdapter.this, holder, position, BizReceivedMenuViewHolder.this));
            return convertView;
        }

        public void setBody(SmartMenuItemBody body){
            this.body = body;
        }

        /**
         * Keeps the same list object and clears it first. A null argument just leaves it empty.
         */
        public void setMenus(List<SmartMenuItem> menus){
            if(this.menus == null){
                this.menus = new ArrayList<>();
            }else{
                this.menus.clear();
            }

            if(menus == null ){
                menus = new ArrayList<>();
            }
            this.menus.addAll(menus);
        }
    }

    public static class ViewHolder {
        public CheckedTextView tv_menu;

        /**
         * The private constructor means only code inside the enclosing class creates these row
         * holders.
         */
        private ViewHolder() {
        }
    }

    public interface SmartBotMenuClickCallback {

        void onMenuClick(SmartMenuItem item);

    }


}
