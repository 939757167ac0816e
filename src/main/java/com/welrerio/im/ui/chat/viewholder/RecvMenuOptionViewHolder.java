/*
 * Renders a received menu message as a title line taken from the body's description and a tappable
 * list of options. bindMessage pulls the MenuBody out of the bound message and hands it to
 * bindBody, which updates the title first and then the list. findView must have run before any
 * bind, because both views are looked up there. An item click listener can be supplied from
 * outside; it is attached to the list each time a non-empty option list is bound.
 */
package com.welrerio.im.ui.chat.viewholder;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.MenuBodyOption;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.message.body.MenuBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

import java.util.List;

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_SELF_HELP)
public class RecvMenuOptionViewHolder extends BaseViewHolder {
    private TextView textView;
    private ListView listView;
    /**
     * Applied only inside updateList, so a listener set after a bind takes effect on the next bind
     * with options.
     */
    private AdapterView.OnItemClickListener onItemClickListener;


    public RecvMenuOptionViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_self_help;
    }

    private void updateList(MenuBody body) {
        List<MenuBodyOption> options = body.menuOptions;
        // Null or empty options hide the list. When the stored listener is null, the setter call
        // is skipped, so a reused list keeps whatever item listener it already had.
        if (options != null && !options.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            // ArrayAdapter writes each option's toString() into the menu_option_content text view
            // of the option row layout.
            ArrayAdapter<MenuBodyOption> adapter = new ArrayAdapter<>(listView.getContext(), R.layout.item_layout_help_option,
                                                          R.id.menu_option_content, options);
            listView.setAdapter(adapter);
            if (onItemClickListener != null) {
                listView.setOnItemClickListener(onItemClickListener);
            }
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    private void updateTitle(MenuBody body) {
        String title = body.description;
        // A null or empty description hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void bindBody(MenuBody body) {
        // A null body returns early, so the title and list keep whatever the previous bind put
        // there.
        if (body == null) return;
        updateTitle(body);
        updateList(body);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        MChatMessage chatMessage = getMessage();
        MenuBody body = chatMessage.getBodyOf(MenuBody.class);
        bindBody(body);
    }

    @Override
    public void findView(View root) {
        super.findView(root);
        textView = root.findViewById(R.id.menu_title);
        listView = root.findViewById(R.id.menu_list);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
