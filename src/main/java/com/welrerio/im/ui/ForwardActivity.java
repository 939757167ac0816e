/*
 * All the work happens in onCreate. The tap listener closes over the filtered conversation list
 * and the message list, so each list row lines up with its send target.
 */
package com.welrerio.im.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.ui.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the other conversations; the one picked gets a copy of each message handed over in DATA.
 */
public class ForwardActivity extends AppCompatActivity {

	/**
	 * 传递数据 key
 	 */
	public static final String DATA = "data";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forward);
		// The extra must be a non-empty list; the chat of the first message is the one left out of
		// the targets.
		ArrayList<MChatMessage> messages = (ArrayList<MChatMessage>) getIntent().getSerializableExtra(DATA);
		List<MConversation> conversations = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (MConversation conversation : DBServiceRouter.get().getConversationService().getConversations()) {
			if (!conversation.getChatId().equals(messages.get(0).getChatId())) {
				conversations.add(conversation);
				names.add(ChatUtils.getConversationDisplayName(conversation));
			}
		}
		ListView listView = findViewById(R.id.forward_list);
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		// position indexes conversations directly because names and conversations are filled in
		// the same loop.
		listView.setOnItemClickListener((parent, view, position, id) -> {
			MConversation target = conversations.get(position);
			for (MChatMessage message : messages) {
				// Each new message takes the target's chat id, user type and message type, keeps
				// the original content type, and is given the original's body.
				MChatMessage copy = MessageFactory.newMessage(target.getChatId(), target.getUserType(), target.getMsgType(), message.getContentType());
				copy.setBody(message.getBody());
				IMService.get().sendMessage(copy);
			}
			// The screen closes after the last send call returns.
			finish();
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
