/*
 * Hosts MemberListFragment under a toolbar and offers static helpers that build and start this
 * screen, either for a result under request code 1001 or without one. The intent extras use the
 * same keys as the fragment's arguments and are passed on to MemberListFragment.get in onCreate.
 * With action type 0 the title shows the conversation name and member count; other types show a
 * fixed choose-members title.
 */
package com.welrerio.im.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.utils.ChatUtils;

import java.util.ArrayList;

/**
 * 添加群组成员 选择 是等
 */
public class ParticipantListActivity extends AppCompatActivity {

    private String groupId;
    private MConversation conversation;
    private TextView title;

    /**
     * Request code 1001 is the one MemberListFragment.onActivityResult checks; these launches
     * always pass isEditable as false.
     */
    public static void chooseFriendsForResult(Activity activity, String groupId, int actionType, ArrayList<String> exceptMemberIds) {
        Intent intent = getChooseMemberIntent(activity, groupId, actionType, false, exceptMemberIds);
        activity.startActivityForResult(intent, 1001);
    }

    public static void chooseFriendsForResult(Fragment fragment, String groupId, int actionType, ArrayList<String> exceptMemberIds) {
        Intent intent = getChooseMemberIntent(fragment.getContext(), groupId, actionType, false, exceptMemberIds);
        fragment.startActivityForResult(intent, 1001);
    }


    public static Intent getChooseMemberIntent(Context context, String groupId, int actionType, boolean isEditable, ArrayList<String> exceptMemberIds) {
        Intent intent = new Intent(context, ParticipantListActivity.class);
        intent.putExtra("INTENT_TYPE", actionType);
        intent.putExtra("groupId", groupId);
        intent.putExtra("Editable", isEditable);
        // EXCEPT_MEBMER is written only for a non-empty list, so onCreate reads null otherwise.
        if (exceptMemberIds != null && !exceptMemberIds.isEmpty()) {
            intent.putExtra("EXCEPT_MEBMER", exceptMemberIds);
        }
        return intent;
    }

    /**
     * Starts the list without expecting a result, for browsing or editing the group's members.
     */
    public static void showFriends(Context context, String groupId, int actionType, boolean isEditable) {
        Intent intent = getChooseMemberIntent(context, groupId, actionType, isEditable, null);
        context.startActivity(intent);
    }

    /**
     * 更新 聊天名称
     */
    private void updateTitle() {
        int chatMemberCount = (int) DBServiceRouter.get().getMemberService().getMemberCountByChatId(groupId);
        // Title is the display name plus the stored member count, e.g. a display name Team with 8
        // members gives Team(8).
        String newTitle = ChatUtils.getConversationDisplayName(conversation) + "(" + chatMemberCount + ")";
        title.setText(newTitle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title = findViewById(R.id.title);

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the fragment, while groupId, conversation and the title are set every time.
        {
            groupId = getIntent().getStringExtra("groupId");
            int action = getIntent().getIntExtra("INTENT_TYPE", 0);
            boolean isEditable = getIntent().getBooleanExtra("Editable", false);
            ArrayList<String> exceptMemberIds = (ArrayList<String>) getIntent().getSerializableExtra("EXCEPT_MEBMER");

            // Type 0 is the plain member list; the title is left unset when no conversation is
            // found for groupId.
            if (action == 0) {
                conversation = ConversationManager.getInstance().getConversation(groupId);
                if (conversation != null) {
                    updateTitle();
                }
            } else {
                title.setText("选择聊天成员");
            }

            if (savedInstanceState == null) {
                MemberListFragment fragment = MemberListFragment.get(groupId, action, isEditable, exceptMemberIds);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment, fragment, MemberListFragment.TAG)
                        .commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this screen without setting a result.
        finish();
        return true;
    }
}
