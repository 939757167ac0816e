/*
 * Shows and edits the settings of one group chat, identified by the "groupId" intent extra.
 * onCreate reads the conversation and the current user's member record from the local database,
 * binds the conversation to the layout, and registers for bus events. The member record decides
 * whether admin-only controls are shown. The click handlers each open a dialog or screen, or send
 * a request to the IM service through a SimpleCallback that shows an alert on error. Successful
 * changes update the in-memory conversation, the local records or the title view. The bus
 * registration made in onCreate is undone in onDestroy.
 */
package com.welrerio.im.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.NoticeActivity;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.databinding.ActivityGroupInfoBindingImpl;
import com.welrerio.im.ui.member.ParticipantListActivity;
import com.welrerio.im.ui.search.SearchHistoryActivity;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.ChatUtils;
import com.welrerio.im.ui.utils.DialogUtils;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupInfoActivity extends AppCompatActivity {
    private static final String TAG = "GroupInfoActivity";

    /**
     * Read once from the intent and used both as the chat id for conversation lookups and as the
     * group id for member lookups and service calls.
     */
    private String groupId;
    /**
     * Loaded once in onCreate and then changed only in memory by rename events, group renames and
     * notice results.
     */
    private MConversation conversation;
    private ActivityGroupInfoBindingImpl binding;
    /**
     * Set by initMySelf; it is null when the local database has no member record for the current
     * user in this group.
     */
    private MMember myself;
    private boolean isAdmin;

    private Emoji mEmoji;

    /**
     * Puts the id under the same "groupId" key that onCreate reads back.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support action bar that the up press was handled by closing
        // this screen.
        finish();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is the only route later code uses to reach views such as title,
        // myName and notice.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_info);
        groupId = getIntent().getStringExtra("groupId");
        mEmoji = new Emoji();


        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The action bar's own title is hidden because binding.title shows the name and member
        // count instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The lookup is skipped for a null or empty id, so conversation stays null in that case.
        if (!TextUtils.isEmpty(groupId))
            conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);

        binding.setConversation(conversation);
        binding.setSwitchHandler(this);

        // The order matters: initMySelf must fill isAdmin before updateMemberManger and
        // updateDestroyBtn read it.
        updateTitle();
        IMBus.get().register(this);
        initMySelf();
        updateMemberManger();
        updateDestroyBtn();
    }

    private void initMySelf() {
        // Looks up the member by the pair of group id and the current IM user id from the user
        // settings.
        myself = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        isAdmin = myself != null && myself.isAdmin();
    }

    public void showMembers(View view) {
        MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        if (member != null) {
            if (member.isManager()) {

            }
        }
        // Opens the participant list for this group, passing 0 and false as its other arguments.
        ParticipantListActivity.showFriends(this, groupId, 0, false);
    }

    public void searchHistory(View view) {
        SearchHistoryActivity.start(this, groupId);
    }

    /**
     * Request code for the notice editor; onActivityResult only acts on results that carry this
     * code.
     */
    private static final int GROUP_NOTICE = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        IMBus.get().unregister(this);
    }

    private void updateTitle() {
        // The title is the display name followed by the member count in brackets; for example, the
        // name "Team" with 12 members gives "Team(12)".
        long size = DBServiceRouter.get().getMemberService().getMemberCountByChatId(groupId);
        String content = ChatUtils.getConversationDisplayName(conversation) + "(" + size + ")";
        binding.title.setText(content);
    }

    /**
     * MAIN thread mode makes the bus call this on the UI thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 2201: group renamed
        if (event.type == MessageEvent.ACTION_GROUP_RENAME) {
            RenameGroupBody body = (RenameGroupBody) event.data;
            // Renames for other groups are ignored; TextUtils.equals also copes with a null id on
            // either side.
            if (TextUtils.equals(body.groupId, groupId)) {
                conversation.setChatName(body.groupName);
                // Both the activity title and the custom title view are refreshed, and the custom
                // view keeps the member count.
                setTitle(ChatUtils.getConversationDisplayName(conversation));
                updateTitle();
            }
        }
    }

    public void changeNotice(View view) {
        final Intent intent = new Intent(this, NoticeActivity.class);
        intent.putExtra("groupId", groupId);
        // The edited notice comes back through onActivityResult under request code GROUP_NOTICE.
        startActivityForResult(intent, GROUP_NOTICE);
    }

    public void changeNickName(View view) {
        // Captured before the dialog opens so that the listener compares the input against the
        // value shown at open time.
        final String oldNickName = conversation.getNickname();

        DialogUtils.showEditDialog(this,
                "请输入昵称", oldNickName, "确定", new DialogUtils.EditDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, EditText editLayout) {
                        final String newName = editLayout.getText().toString();
                        // Empty input shows an alert and unchanged input does nothing. Input over
                        // 5 characters is rejected, so "abcdef" (6) stops here while "abcde" (5)
                        // is sent.
                        if (TextUtils.isEmpty(newName)) {
                            IMToaster.showShortAlert(GroupInfoActivity.this, "请输入群昵称！");
                        } else if (!TextUtils.equals(newName, oldNickName)) {
                            if (newName.length() > 5) {
                                IMToaster.showShortAlert(GroupInfoActivity.this, "昵称最多5个字");
                                return;
                            }
                            IMService.get().getMemberService()
                                    .renameMember(groupId, newName).subscribe(new SimpleCallback<JSONObject>() {
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    IMToaster.showShortAlert(GroupInfoActivity.this, "更改群昵称失败,请稍后重试!");
                                }

                                @Override
                                public void onNext(JSONObject result) {
                                    super.onNext(result);
                                    // An empty JSON body counts as success. A non-empty body shows
                                    // the server's bizMsg only when bizCode is 10001; any other
                                    // code, including a missing one (fastjson's getIntValue gives
                                    // 0), shows the generic failure text.
                                    if (result.isEmpty()) {
                                        // The member and conversation records are read fresh from
                                        // the database, and each is saved only if it is found.
                                        MMember member = DBServiceRouter.get().getMemberService()
                                                .getMemberByUserId(groupId, Config.userSettings().getImUserId());
                                        if (member != null) {
                                            member.setName(newName);
                                            DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
                                        }
                                        MConversation value = DBServiceRouter.get().getConversationService()
                                                .getConversationByChatId(groupId);
                                        if (value != null) {
                                            value.setNickname(newName);
                                            DBServiceRouter.get().getConversationService().saveConversation(value);
                                        }
                                        binding.myName.setText(newName);
                                    } else {
                                        int bizCode = result.getIntValue("bizCode");
                                        if (bizCode == 10001){
                                            String bizMgs = result.getString("bizMsg");
                                            IMToaster.showShortInfo(GroupInfoActivity.this, bizMgs);
                                        }else {
                                            IMToaster.showShortInfo(GroupInfoActivity.this, "更改群昵称失败,请稍后重试!");
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    public void removeOrLeaveGroup(View view) {

        // The dissolve flow runs only when the stored member record is an admin: the user
        // confirms, then the group removal is requested.
        final boolean isAdmin1 = myself != null && myself.isAdmin();
        if (isAdmin1) {
            DialogUtils.showConfirmDialog(this,
                    "解散群聊",
                    "确定解散群聊？",
                    "确定",
                    "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IMService.get().getGroupService()
                                    .removeGroup(groupId).subscribe(new SimpleCallback<JSONObject>() {
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    IMToaster.showShortAlert(GroupInfoActivity.this, "解散群聊失败,请稍后重试");
                                }

                                @Override
                                public void onNext(JSONObject result) {
                                    super.onNext(result);
                                    // An empty JSON body means dissolved; any other body is a
                                    // refusal and is shown while the screen stays open.
                                    if (result.isEmpty()) {
                                        finish();
                                    } else {
                                        // A refusal shows the server's bizMsg, or the generic
                                        // failure text when that field is empty or missing.
                                        String bizMsg = result.getString("bizMsg");
                                        IMToaster.showShortAlert(GroupInfoActivity.this,
                                                TextUtils.isEmpty(bizMsg) ? "解散群聊失败,请稍后重试" : bizMsg);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    public void silentGroup(CompoundButton view, boolean isChecked) {
        // Sends the new checked state with the group id and the conversation's message type;
        // success is only logged.
        IMService.get().getGroupService().silentGroup(groupId, conversation.getMsgType(), isChecked).subscribe(new SimpleCallback<JSONObject>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                IMToaster.showShortAlert(GroupInfoActivity.this, "消息免打扰失败,请稍后重试");
            }

            @Override
            public void onNext(JSONObject result) {
                super.onNext(result);
                IMLogger.d(TAG, "silentGroup success");
            }
        });
    }

    private void updateDestroyBtn() {
        // The dissolve button shows only for admins, and only when the room type is not 1; an
        // admin in a room of type 1 sees it hidden.
        binding.destroyGroup.setVisibility(isAdmin && conversation.getRoomType() != 1 ? View.VISIBLE : View.GONE);
    }

    private void updateMemberManger() {
        binding.groupMemberManage.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a RESULT_OK reply to the notice request that carries data; the "content"
        // extra is stored on the in-memory conversation and rendered with emoji spans.
        if (requestCode == GROUP_NOTICE && resultCode == RESULT_OK && data != null) {
            final String notice = data.getStringExtra("content");
            conversation.setRoomNotice(notice);
            binding.notice.setVisibility(View.VISIBLE);
            Emoji.setTextSpanned(binding.notice,notice, 2);
        }
    }

    public void changGroupName(View view) {
        // Pre-fills the dialog with the display name, which is also the value the input is
        // compared against.
        final String oldName = ChatUtils.getConversationDisplayName(conversation);
        DialogUtils.showEditDialog(this,
                "更改群名称", oldName, "确定", new DialogUtils.EditDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, EditText editLayout) {
                        final String newName = editLayout.getText().toString();
                        // Empty input and an unchanged name both lead to the same "enter a name"
                        // alert in the else branch.
                        if (!TextUtils.isEmpty(newName) && !TextUtils.equals(newName, oldName)) {
                            IMService.get().getGroupService()
                                    .renameGroup(conversation.getChatId(), newName).subscribe(new SimpleCallback<JSONObject>() {
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    IMToaster.showShortAlert(GroupInfoActivity.this, "更改群名称失败,请稍后重试！");
                                }

                                @Override
                                public void onNext(JSONObject result) {
                                    super.onNext(result);
                                    // The in-memory conversation takes the new name and the title
                                    // is rebuilt with the member count by updateTitle.
                                    conversation.setChatName(newName);
                                    updateTitle();
                                    setTitle(newName);
                                }
                            });
                        } else {
                            IMToaster.showShortAlert(GroupInfoActivity.this, "请输入群名称！");
                        }
                    }
                });

    }
}
