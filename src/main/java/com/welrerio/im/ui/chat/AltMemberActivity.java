/*
 * Lets a group member pick whom to mention: it hosts a MemberListFragment for the group passed in
 * the intent, and shows an extra mention-everyone row only when the current user is an admin of
 * that group. Callers open it through startActivityForResult, which uses request code 1002.
 * Tapping the everyone row returns RESULT_OK with the boolean extra ALT_ALL set to true. The up
 * arrow simply finishes.
 */
package com.welrerio.im.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.member.MemberListFragment;

import java.util.ArrayList;

public class AltMemberActivity extends AppCompatActivity {

    private TextView altAllTV;
    private View altAllDivider;
    private String groupId;

    public static final String ALT_ALL = "所有人";

    /**
     * The group id travels as the "groupId" extra, which onCreate reads back. The result is
     * delivered to the calling activity under request code 1002.
     */
    public static void startActivityForResult(Activity activity, String gid) {
        Intent intent = new Intent(activity, AltMemberActivity.class);
        intent.putExtra("groupId", gid);
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * Looks up the current IM user as a member of groupId. The row and its divider are shown only
     * for a non-null member that is an admin. Otherwise they are set to GONE, so they take no
     * space, and this includes the case where the user is not found in the group.
     */
    private void updateAltAll() {
        MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        int vis = member != null && member.isAdmin() ? View.VISIBLE : View.GONE;
        altAllTV.setVisibility(vis);
        altAllDivider.setVisibility(vis);
    }

    /**
     * Public and takes a View, so it can serve as a click handler. It sends back only the flag,
     * with no member ids.
     */
    public void onAltAllClick(View v) {
        Intent data = new Intent();
        data.putExtra("ALT_ALL", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alt_member);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);

        altAllTV = findViewById(R.id.alt_all);
        altAllDivider = findViewById(R.id.alt_all_divider);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // groupId must be read before the fragment is built and before updateAltAll runs, because
        // both use it.
        groupId = getIntent().getStringExtra("groupId");

        // Runs only on first creation. After a recreate, the fragment manager restores the
        // fragment that was already added, and replacing it would discard its restored state.
        if (savedInstanceState == null) {
            // The current user's id is passed as the preselected list. The capacity is 1 because
            // the list holds just that id.
            ArrayList<String> selectList = new ArrayList<>(1);
            selectList.add(Config.userSettings().getImUserId());
            MemberListFragment fragment = MemberListFragment.get(groupId, 1, false, selectList);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, fragment, "ParticipantListFragment")
                    .commit();
        }

        // Runs on every creation, including recreation, because the visibility is not saved in the
        // instance state.
        updateAltAll();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
