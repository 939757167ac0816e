/*
 * Shows the members of one group in a list and, depending on the action type in its arguments,
 * lets the user open a member's details, pick one member, pick several, or select members to
 * remove. The hosting activity creates it through get(). onCreate reads those arguments back, and
 * onViewCreated builds the adapter and loads the list through updateList, which leaves out the
 * signed-in user and any excluded IDs. The fragment and ParticipantAdapter share the adapter's
 * chosen-member set: row taps fill it, the menu reads it to enable Delete and Done, and onFinish
 * and removeMember consume it. Member events from IMBus keep the shown list in step with adds,
 * removals, renames and group changes while the fragment is registered.
 */
package com.welrerio.im.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.extension.MemberManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加群组成员 选择 是等
 */
public class MemberListFragment extends Fragment implements ParticipantAdapter.ItemClickListener {
    /**
     * Group id passed to the picker when the Add item launches it, in place of this fragment's own
     * groupId.
     */
    public static final String DEFAULT_GROUP = "31bc4f01164d4e90b88e93cc4be4f3a4";
    /**
     * Tag the activity uses when it puts this fragment into its container.
     */
    public static final String TAG = "ParticipantListFragment";
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    private String groupId;
    /**
     * 1 means single choice and 2 means multiple choice (see isSingleChoose and isMultiChoose);
     * any other value, such as the default 0, makes a row tap open the member's detail screen.
     */
    private int actionType;
    private ParticipantAdapter adapter;
    private MenuItem addMenuItem;
    private MenuItem doneMenuItem;
    /**
     * Filtered list built by updateList; the adapter holds this same list object, so the in-place
     * add, remove and rename steps below show up after notifyDataSetChanged.
     */
    private ArrayList<MMember> members;

    /**
     * isEditable comes from the arguments and allows the Edit item; isInEdit is true from tapping
     * Edit until tapping Delete, while rows show checkboxes for removal.
     */
    private boolean isEditable;
    private boolean isInEdit;
    private MenuItem editMenuItem;
    private MenuItem deleteMenuItem;

    /**
     * User IDs to leave out of the list; null when the caller passed none or an empty list, since
     * get() then stores no entry.
     */
    private ArrayList<String> exceptMemberIds;

    /**
     * Sends the members picked in the add flow to the member service. Nothing is sent when no
     * member was picked. The local list is not changed here; onEvent merges added members when
     * their event arrives.
     */
    private void addMember(List<MMember> members) {
        if (!members.isEmpty()) {
            IMService.get().getMemberService()
                    .addMembers(groupId, members)
                    .subscribe(new SimpleCallback<Object>() {
                    });
        }
    }

    private void findView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    /**
     * Stores the settings as fragment arguments so they come back in onCreate even after the
     * fragment is recreated; the keys written here must match the ones read there.
     */
    public static MemberListFragment get(String groupId, int actionType, boolean isEditable, ArrayList<String> exceptMemberIds) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putInt("INTENT_TYPE", actionType);
        args.putBoolean("Editable", isEditable);
        if (exceptMemberIds != null && !exceptMemberIds.isEmpty()) {
            args.putStringArrayList("EXCEPT_MEBMER", exceptMemberIds);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isMultiChoose() {
        return actionType == 2;
    }

    private boolean isSingleChoose() {
        return actionType == 1;
    }

    /**
     * Returns the chosen members to the caller as an ArrayList under PARTICIPANTS, the same extra
     * onActivityResult reads when this fragment is the caller, and closes the activity with
     * RESULT_OK.
     */
    private void onFinish() {
        //返回数据
        Intent intent = new Intent();
        intent.putExtra("PARTICIPANTS", new ArrayList<>(adapter.getChooseMembers()));
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    private void removeMember() {

        // Copied because onOptionsItemSelected clears the adapter's set right after this call, and
        // the callback below still needs the members being removed.
        List<MMember> removeMembers = new ArrayList<>(adapter.getChooseMembers());
        if (!removeMembers.isEmpty()) {
            IMService.get().getMemberService()
                    .removeMembers(groupId, removeMembers)
                    .subscribe(new SimpleCallback<Object>() {
                        @Override
                        public void onNext(Object s) {
                            super.onNext(s);
                            // Only after the service reports success is the local list trimmed and
                            // the adapter returned to the action type it had before Edit switched
                            // it to multiple choice.
                            members.removeAll(removeMembers);
                            adapter.notifyDataSetChanged();
                            adapter.back();

                        }

                    });
        }
    }

    /**
     * Loads every member of groupId and replaces members with a filtered copy that is also handed
     * to the adapter.
     */
    private void updateList() {
        MemberManager.getInstance().getAllMembers(groupId).subscribe(new SimpleCallback<List<MMember>>() {
            @Override
            public void onNext(List<MMember> members) {
                super.onNext(members);

                // Drops the first entry whose user ID equals the signed-in IM user; the break ends
                // the for-each right after the removal, which avoids the
                // ConcurrentModificationException that continuing the iteration would raise.
                for (MMember item : members) {
                    String userId = item.getUserId();
                    String imUserId = Config.userSettings().getImUserId();
                    if (!TextUtils.equals(userId, imUserId)) {
                        continue;
                    } else {
                        members.remove(item);
                        break;
                    }
                }
                MemberListFragment.this.members = new ArrayList<>(members);
                // Walks backwards so removing an entry does not shift entries not yet visited;
                // e.g. with excluded IDs matching items 3 and 1 of 4, item 3 goes first and item 1
                // still sits at index 1.
                for (int i = MemberListFragment.this.members.size() - 1; i >= 0; i--) {
                    MMember member = MemberListFragment.this.members.get(i);
                    if (exceptMemberIds != null && exceptMemberIds.contains(member.getUserId())) {
                        MemberListFragment.this.members.remove(member);
                    }
                }
                adapter.setMembers(MemberListFragment.this.members);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code ParticipantListActivity.chooseFriendsForResult uses, so this
        // handles members picked after the Add item launched the picker.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                List<MMember> mMembers = (ArrayList<MMember>) data.getSerializableExtra("PARTICIPANTS");
                addMember(mMembers);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the fields keep their defaults: null groupId, type 0, not
            // editable, no exclusions.
            groupId = bundle.getString("groupId", "");
            actionType = bundle.getInt("INTENT_TYPE", 0);
            isEditable = bundle.getBoolean("Editable", false);
            exceptMemberIds = bundle.getStringArrayList("EXCEPT_MEBMER");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.member, menu);
        // Kept in fields because onPrepareOptionsMenu sets their visibility, which relies on this
        // method having run first.
        addMenuItem = menu.findItem(R.id.add);
        editMenuItem = menu.findItem(R.id.edit);
        deleteMenuItem = menu.findItem(R.id.delete);
        doneMenuItem = menu.findItem(R.id.done);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        findView(view);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateList();
                // Hides the spinner after 400 ms whether or not the load started by updateList has
                // finished.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }, 400);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        IMBus.get().unregister(this);
    }

    /**
     * Runs on the main thread, so the list and adapter are changed on the UI thread. Each member
     * event is matched to groupId through a member's chat ID and ignored for other groups.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent event) {
        switch (event.type) {
            case MessageEvent.ACTION_MEMBER_ADD:
                if (event.data == null) {
                    return;
                }
                Set<MMember> addMember = (Set<MMember>) event.data;
                if (members == null) {
                    members = new ArrayList<>();
                }
                // Only the first member's chat ID is checked, so the whole set is taken to belong
                // to that group.
                if (!TextUtils.equals(groupId, addMember.iterator().next().getChatId())) {
                    return;
                }
                members.addAll(addMember);
                // Re-sorts by MMember's natural ordering so added members take their place in the
                // order instead of sitting at the end.
                Collections.sort(members);
                adapter.notifyDataSetChanged();
                break;

            case MessageEvent.ACTION_GROUP_DESTROY:
                // The group was dissolved, so the screen closes with RESULT_CANCELED.
                if (TextUtils.equals((String) event.data, groupId)) {
                    requireActivity().setResult(Activity.RESULT_CANCELED, null);
                    requireActivity().finish();
                }
                break;

            case MessageEvent.ACTION_MEMBER_REMOVE:
                Set<MMember> removeMembers = (Set<MMember>) event.data;
                if (removeMembers == null) {
                    return;
                }
                if (removeMembers.isEmpty()) {
                    return;
                }
                if (!TextUtils.equals(groupId, removeMembers.iterator().next().getChatId())) {
                    return;
                }
                members.removeAll(removeMembers);
                adapter.notifyDataSetChanged();
                break;

            case MessageEvent.ACTION_MEMBER_LEAVE:
                if (event.data != null) {
                    // If the leaving member belongs to this group, the screen closes; the case
                    // then continues into the rename handling with the same member.
                    MMember quitMember = (MMember) event.data;
                    if (TextUtils.equals(groupId, quitMember.getChatId())) {
                        requireActivity().setResult(Activity.RESULT_CANCELED, null);
                        requireActivity().finish();
                    }
                } else {
                    return;
                }
                // falls through to the member update below
            case MessageEvent.ACTION_MEMBER_RENAME:
                MMember updateMember = (MMember) event.data;
                String updateName = updateMember.getName();
                String updateGroupId = updateMember.getChatId();
                String updateUserId = updateMember.getUserId();
                if (!TextUtils.equals(groupId, updateGroupId)) {
                    return;
                }
                // Every member with a matching user ID gets the new name; the loop does not stop
                // after the first match.
                for (MMember member : members) {
                    if (!TextUtils.equals(member.getUserId(), updateUserId)) {
                        continue;
                    } else {
                        member.setName(updateName);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

        }
    }

    @Override
    public void onItemClick(View view, MMember member) {
        // In multiple choice or edit mode a tap only changes the selection, so the menu is rebuilt
        // for Delete and Done to follow whether anything is chosen.
        if (isMultiChoose() || isInEdit) {
            //invalidate menu
            requireActivity().invalidateOptionsMenu();
            return;
        }
        // In single choice the adapter's onClick has already added the tapped member to the chosen
        // set, so onFinish returns it.
        if (isSingleChoose()) {
            onFinish();
        } else {
            MemberDetailActivity.start(requireActivity(), member.getChatId(), member.getUserId());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add) {
            // Opens the picker in multiple choice, excluding the current members' IDs; its result
            // comes back to onActivityResult under request code 1001.
            ParticipantListActivity.chooseFriendsForResult(this, DEFAULT_GROUP, 2, (ArrayList<String>) MMember.getMemberIds(members));
            return true;
        }
        if (id == R.id.edit) {
            // setActionType remembers the previous type so back() can restore it once the removal
            // succeeds.
            isInEdit = true;
            adapter.setActionType(2);
            //invalidate menu
            requireActivity().invalidateOptionsMenu();
            return true;
        }
        if (id == R.id.delete) {
            // Edit mode ends and the set is cleared before the removal completes, which is why
            // removeMember works on a copy.
            isInEdit = false;
            removeMember();
            adapter.clearChooseMembers();
            //invalidate menu
            requireActivity().invalidateOptionsMenu();
            return true;
        }
        if (id == R.id.done) {
            onFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Add is hidden each time the menu is prepared. Delete and Done are shown by mode and
        // enabled only while at least one member is chosen; adapter stays null until onViewCreated
        // runs.
        addMenuItem.setVisible(false);
        editMenuItem.setVisible(isEditable && !isInEdit);
        deleteMenuItem.setVisible(isInEdit);
        deleteMenuItem.setEnabled(adapter != null && !adapter.getChooseMembers().isEmpty());
        doneMenuItem.setVisible(isMultiChoose() && !isEditable);
        doneMenuItem.setEnabled(adapter != null && !adapter.getChooseMembers().isEmpty());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IMBus.get().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The adapter gets the action type from the arguments, which decides whether rows show
        // checkboxes.
        adapter = new ParticipantAdapter(actionType, this);
        recyclerView.setAdapter(adapter);
        updateList();
    }
}
