/*
 * Searches stored messages of one group and lists each hit with its sender. The group id comes
 * from the hosting activity's groupId extra. doSearch runs on a worker thread and builds one
 * MessageRecord per matching message, looking up its sender in the same group. Each row binds its
 * record through data binding and stores it as the view tag, so a tap can open the chat at that
 * message and finish the search screen.
 */
package com.welrerio.im.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.ui.BR;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.databinding.ItemLayoutSearchBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchMessageFragment
 *
 */
public class SearchMessageFragment extends SearchFragment<MessageRecord> implements View.OnClickListener {

    private String groupId;

    @Override
    public List<MessageRecord> doSearch(String input) {
        // Runs on the AsyncTask worker thread; the service result is sized directly, so it must be
        // a list, even if empty.
        List<MChatMessage> messages = DBServiceRouter.get()
                                                     .getMessageService()
                                                     .searchMessage(groupId, input);
        List<MessageRecord> results = new ArrayList<>(messages.size());
        for (MChatMessage message : messages) {
            // One member lookup per hit, scoped to the group; a null member leaves the record's
            // sender fields null.
            MMember member = DBServiceRouter.get()
                                            .getMemberService()
                                            .getMemberByUserId(groupId, message.getFromId());
            results.add(new MessageRecord(message, member));
        }

        return results;
    }

    @Override
    public int getSearchItemLayout(int viewType) {
        // A single layout serves every row.
        return R.layout.item_layout_search;
    }

    @Override
    public SearchViewHolder<MessageRecord> getSearchItemHolder(View item, int viewType) {
        // Every row's click goes to this fragment, which finds the record through the tag set in
        // bind.
        item.setOnClickListener(this);
        return new SearchMessageViewHolder(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // groupId comes from the hosting activity's intent, as set by SearchHistoryActivity.start;
        // it is read in onCreate, before any search runs.
        Intent intent = requireActivity().getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("groupId");
        }
    }

    public static class SearchMessageViewHolder extends SearchViewHolder<MessageRecord> {

        public ItemLayoutSearchBinding dataBinding;

        public SearchMessageViewHolder(@NonNull View view) {
            super(view);
            dataBinding = ItemLayoutSearchBinding.bind(view);
        }

        @Override
        public void bind(MessageRecord data) {
            // The tag is what onClick uses to find the tapped record.
            itemView.setTag(data);
            dataBinding.setVariable(BR.messageRecord, data);
            // Bindings run at once so the row shows the new record before it is drawn.
            dataBinding.executePendingBindings();
        }
    }

    @Override
    public void onClick(View v) {
        MessageRecord record = (MessageRecord) v.getTag();
        // Opens the chat at the found message with FLAG_ACTIVITY_CLEAR_TOP, then finishes the
        // search screen.
        ChatActivityRouter.builder()
                          .chatId(record.chatId)
                          .targetMessageId(record.messageId)
                          .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                          .build()
                          .start(requireActivity());
        requireActivity().finish();
    }

}
