/*
 * Exercises the group chat screens against the in-memory IM database from ImUiTests, plus a member
 * store that this class swaps in by reflection. Each test stores the group's conversation, opens
 * its chat, and waits until the chat has saved three members into that store. It then walks to the
 * screen under test through next, which checks the started intent's target class before building
 * that activity. Results are checked against the stored conversation or members. For screens
 * started for a result, the test instead hands the child's result back to the parent through
 * Robolectric shadows.
 */
package com.welrerio.im.ui;

import static com.bridalix.x.StartJobs.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.MainLooper;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.IDBMemberService;
import com.welrerio.im.akc.db.protocol.IDBService;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.chat.AltMemberActivity;
import com.welrerio.im.ui.chat.NoticeActivity;
import com.welrerio.im.ui.databinding.ActivityGroupInfoBinding;
import com.welrerio.im.ui.extension.MemberManager;
import com.welrerio.im.ui.member.MemberDetailActivity;
import com.welrerio.im.ui.member.ParticipantListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/**
 * Job 24, taking part in a group chat: from the group's chat screen, its info screen with the
 * served members, name, notice, mute and dissolve; the member list and a member's details; @mention.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatJobTest {
    /**
     * Set in setup from Robolectric's application; group chats are started on it.
     */
    private Application app;
    /**
     * The in-memory conversation and message store from ImUiTests; the tests read group changes
     * back from its conversations.
     */
    private ImUiTests db;
    /** The IM database's group members (ImUiTests keeps none). */
    private final List<MMember> members = new ArrayList<>();

    @Before
    public void imLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = ImUiTests.install();
        // Must follow install, because withMembers wraps whatever service the router holds at that
        // moment and forwards to it.
        withMembers();
        // a new process: no group's members fetched yet
        MemberManager.getInstance().clean();
        ImUiTests.signIn("u-2001");
        ImUiTests.imLoggedIn();
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    /** The group's conversation as the IM database holds it, and its chat screen. */
    private ChatActivity openGroupChat() {
        MConversation group = new MConversation();
        group.setChatId("grp-mama");
        group.setChatName("宝妈团购群");
        // Message type 1 marks a group chat in the in-memory store, which its
        // getGroupConversations answer relies on.
        group.setMsgType(1);
        db.conversations.put("grp-mama", group);
        ChatActivityRouter.builder().chatId("grp-mama").chatName("宝妈团购群").chatType(1).build().start(app);
        // The router's start is only recorded on the application, so the chat is built from that
        // recorded intent.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // the chat loads the group's members from the server into the database
        MainLooper.await(() -> members.size() == 3);
        return chat;
    }

    /** The screen the activity started last, of the given type. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is peeked first to check its target. getNextStartedActivity then removes it
        // from the queue, so the next call sees the following start.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private GroupInfoActivity openGroupInfo() {
        ChatActivity chat = openGroupChat();
        // The member icon on the chat screen leads to the group info screen.
        tapAt(chat, chat.findViewById(R.id.iv_member));
        return next(chat, GroupInfoActivity.class);
    }

    /** The names the member list's rows show. */
    private static List<String> names(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are read, so the names are those on
        // screen, not the whole adapter.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static ActivityGroupInfoBinding views(GroupInfoActivity info) {
        // findBinding resolves the data binding that the title view belongs to, giving typed
        // access to views such as silentSwitch and notice.
        return DataBindingUtil.findBinding(info.findViewById(R.id.title));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Depth-first search. The loop condition tests instanceof first, so a non-group view stops
        // at once, and the first EditText found wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the positive button of the most recently shown dialog.
        tapAt(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void theGroupsServedMembersAreListedAndAManagerMutesOne() {
        GroupInfoActivity info = openGroupInfo();
        // The title shows the group name followed by its member count in parentheses.
        assertEquals("宝妈团购群(3)", ((TextView) info.findViewById(R.id.title)).getText().toString());

        tapAt(info, info.findViewById(R.id.group_members));
        ParticipantListActivity list = next(info, ParticipantListActivity.class);
        MainLooper.await(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("阿花", "老王"), names(list));
        View first = ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0);
        TextView userCode = first.findViewById(R.id.user_code);
        // The user code is filled in after the row's name, so it needs its own wait.
        MainLooper.await(() -> "代购编号:A3002".contentEquals(userCode.getText()));

        tapAt(list, first);
        MemberDetailActivity detail = next(list, MemberDetailActivity.class);
        assertEquals("阿花", detail.mChatName.getText().toString());
        assertEquals("vip3", detail.mChatVip.getText().toString());
        assertEquals("禁言", detail.shut_up.getText().toString());
        tapAt(detail, detail.shut_up);
        MainLooper.await(() -> "取消禁言".contentEquals(detail.shut_up.getText()));
        // The member is looked up by a key MMember built from the same chat and user id. After the
        // mute, its stored status is 1.
        assertEquals(1, members.get(members.indexOf(new MMember("grp-mama", "u-3002", null))).getStatus());
    }

    @Test
    public void theMuteSwitchSilencesTheGroupOnTheServer() {
        GroupInfoActivity info = openGroupInfo();

        // The switch's result is checked on the stored conversation's un-disturb flag, which
        // reaches the store through saveConversation.
        tapAt(info, views(info).silentSwitch);

        MainLooper.await(() -> db.conversations.get("grp-mama").isUnDisturb());
    }

    @Test
    public void theGroupIsRenamedOnTheServer() {
        GroupInfoActivity info = openGroupInfo();

        tapAt(info, info.findViewById(R.id.title));
        // The rename dialog's text field is found by walking the dialog's decor view.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("宝妈拼团群");
        confirm();

        // After the rename, the title keeps the same member count.
        MainLooper.await(() -> "宝妈拼团群(3)".contentEquals(((TextView) info.findViewById(R.id.title)).getText()));
        assertEquals("宝妈拼团群", db.conversations.get("grp-mama").getChatName());
    }

    @Test
    public void theOwnerDissolvesTheGroup() {
        GroupInfoActivity info = openGroupInfo();
        View dissolve = info.findViewById(R.id.destroy_group);
        // The dissolve entry is shown for this signed-in user.
        assertEquals(View.VISIBLE, dissolve.getVisibility());

        tapAt(info, dissolve);
        confirm();

        MainLooper.await(info::isFinishing);
        // After dissolving, the stored conversation's room status is 2.
        assertEquals(2, db.conversations.get("grp-mama").getRoomStatus());
    }

    @Test
    public void theOwnersNewNoticeReachesTheServerAndShowsInTheGroupInfo() {
        GroupInfoActivity info = openGroupInfo();
        tapAt(info, info.findViewById(R.id.notice_group));
        NoticeActivity notice = next(info, NoticeActivity.class);
        TextView edit = notice.findViewById(R.id.tv_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());

        // The same tv_edit view is tapped twice: once before the notice text is typed and once
        // after it.
        tapAt(notice, edit);
        ((EditText) notice.findViewById(R.id.et_notice_content)).setText("周六统一发货");
        tapAt(notice, edit);

        MainLooper.await(notice::isFinishing);
        assertEquals("周六统一发货", db.conversations.get("grp-mama").getRoomNotice());
        // Activities built separately get no result delivery, so the notice screen's result code
        // and intent are passed by hand. They are matched to the intent that the info screen
        // started for a result.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertEquals("周六统一发货", views(info).notice.getText().toString());
    }

    @Test
    public void anAtSignPicksAMemberIntoTheMessage() {
        ChatActivity chat = openGroupChat();

        // Typing a lone @ into the input starts the member picker.
        chat.sendEdit.setText("@");
        AltMemberActivity picker = next(chat, AltMemberActivity.class);
        MainLooper.await(() -> names(picker).size() == 2);
        tapAt(picker, ((RecyclerView) picker.findViewById(R.id.recycler_view)).getChildAt(0));

        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The typed @ ends up followed by the picked member's name and a space.
        assertEquals("@阿花 ", chat.sendEdit.getText().toString());
    }

    /** An in-memory member store in place of the database's (kept in {@link #members}). */
    private void withMembers() throws ReflectiveOperationException {
        // The router's current service (ImUiTests' proxy) is kept so that every call except
        // getMemberService still goes to it.
        Field instance = DBServiceRouter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        IDBService service = (IDBService) instance.get(null);
        IDBMemberService store = (IDBMemberService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IDBMemberService.class}, (self, method, args) -> {
                    List<MMember> found = new ArrayList<>();
                    // Object methods such as equals, hashCode and toString are answered by the
                    // members list itself.
                    if (method.getDeclaringClass() == Object.class) return method.invoke(members, args);
                    switch (method.getName()) {
                        case "saveOrUpdateMember":
                            // A single member or a list is accepted. remove-then-add replaces an
                            // equal entry and moves it to the end.
                            for (Object m : args[0] instanceof List ? (List<?>) args[0] : Collections.singletonList(args[0])) {
                                members.remove(m);
                                members.add((MMember) m);
                            }
                            return null;
                        case "removeMemberInChat":
                            members.removeAll((List<?>) args[0]);
                            return null;
                        case "getMemberByUserId":
                            for (MMember m : members) {
                                // Returns the first member whose chat id and user id both match,
                                // else null.
                                if (m.getChatId().equals(args[0]) && m.getUserId().equals(args[1])) return m;
                            }
                            return null;
                        case "getMemberCountByChatId":
                        case "getMemberByChatId":
                        case "getMemberWithDeleted":
                            // as the database: the removed ones (status 2) only with the deleted
                            for (MMember m : members) {
                                // Example: with three members of grp-mama, one of them at status
                                // 2, getMemberByChatId returns two members, getMemberCountByChatId
                                // returns 2L, and getMemberWithDeleted returns all three.
                                if (m.getChatId().equals(args[0])
                                        && (m.getStatus() != 2 || method.getName().equals("getMemberWithDeleted"))) found.add(m);
                            }
                            // Sorting uses MMember's natural order, so the list screens get
                            // members in that order.
                            Collections.sort(found);
                            return method.getReturnType() == long.class ? (Object) (long) found.size() : found;
                        default:
                            // Every other call answers an empty list when it returns a List,
                            // otherwise null.
                            return method.getReturnType() == List.class ? found : null;
                    }
                });
        // Handing out the store only for getMemberService leaves the conversation and message
        // answers of ImUiTests in place.
        instance.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IDBService.class},
                (self, method, args) -> "getMemberService".equals(method.getName()) ? store
                        : method.invoke(service, args)));
    }
}
