/*
 * Shows one group member's avatar, name, user code and VIP level, and lets a group manager mute,
 * unmute or remove that member. The screen is opened through start with the group id and user id
 * as extras. onCreate binds the views, then initData reads the member and the current user's own
 * membership from the local database, decides which action buttons to show, and fills the views.
 * The mute and remove handlers send the change to the member service; removal asks for
 * confirmation first and closes the screen on success.
 */
package com.welrerio.im.ui.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.helper.TextBuilders;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.DialogUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊成员信息
 */

public class MemberDetailActivity extends AppCompatActivity {
    public CircleImageView mImageHead;
    public TextView mChatName;
    public TextView mChatNumber;
    public TextView mChatVip;
    public TextView shut_up;
    public TextView remove_group;


    /**
     * Set in initData; the update methods read it, so they must run after initData has loaded it.
     */
    private MMember member;
    private String chatId;
    private String userId;

    private void findView() {
        mImageHead = (CircleImageView) findViewById(R.id.item_group_chat_head);
        mChatName = (TextView) findViewById(R.id.member_name);
        mChatNumber = (TextView) findViewById(R.id.member_desc);
        mChatVip = (TextView) findViewById(R.id.member_vip);
        shut_up = (TextView) findViewById(R.id.member_mute);
        remove_group = (TextView) findViewById(R.id.member_remove);
    }

    /**
     * The extra keys "groupId" and "userID" must match the ones initData reads, including the
     * capital letters in "userID".
     */
    public static void start(Context context, String groupId, String userID) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }


    private void updateAvatar() {
        // An empty URL shows the default avatar directly. Otherwise Glide loads the URL, with the
        // default avatar as placeholder and as the error image.
        if (TextUtils.isEmpty(member.getAvatarUrl())) {
            mImageHead.setImageResource(R.drawable.friend_default_avatar);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.friend_default_avatar)
                    .error(R.drawable.friend_default_avatar);
            RequestBuilder<Drawable> builder = Glide.with(this).load(member.getAvatarUrl());
            builder.apply(options);
            builder.into(mImageHead);
        }
    }

    private void updateMuteBtn() {
        // NORMAL shows the mute label, MUTE shows the unmute label, and any other status hides the
        // button.
        switch (member.getStatus()) {
            case MMember.NORMAL:
                shut_up.setText("禁言");
                break;
            case MMember.MUTE:
                shut_up.setText("取消禁言");
                break;
            default:
                shut_up.setVisibility(View.GONE);
        }
    }

    private void updateUserCode() {
        MUserInfo info = member.getUserInfo();
        // Without a profile there is no user code, so the row is hidden.
        if (info == null) {
            mChatNumber.setVisibility(View.GONE);
        } else {
            mChatNumber.setVisibility(View.VISIBLE);
            mChatNumber.setText(TextBuilders.newBuilderStr("代购编号:").append(info.getUserCode()).toString());
        }
    }

    private void updateVip() {
        MUserInfo info = member.getUserInfo();
        if (info != null) {
            String ext = info.getExt();
            // Example: an ext of {"userLevel":"3"} shows "vip3".
            if (!TextUtils.isEmpty(ext)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(ext);
                } catch (RuntimeException e) {
                    // Malformed JSON is logged and then treated as a missing level, so the VIP row
                    // is hidden rather than the screen failing.
                    IMLogger.e("MemberDetailActivity", "ext 解析失败", e);
                }
                String vip = jsonObject == null ? null : jsonObject.getString("userLevel");
                if (!TextUtils.isEmpty(vip)) {
                    mChatVip.setVisibility(View.VISIBLE);
                    mChatVip.setText("vip" + vip);
                    return;
                }
            }
        }
        // Reached when there is no profile, an empty ext, unparsable JSON, or no userLevel.
        mChatVip.setVisibility(View.GONE);
    }

    public void initData() {
        chatId = getIntent().getStringExtra("groupId");
        this.userId = getIntent().getStringExtra("userID");
        // Without both ids nothing is loaded, and the views keep their layout defaults.
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(userId)) {
            return;
        }
        member = DBServiceRouter.get().getMemberService().getMemberByUserId(chatId, this.userId);
        // The current user's own membership in this group, found by the IM user id from the
        // settings.
        MMember own = DBServiceRouter.get().getMemberService().getMemberByUserId(chatId, Config.userSettings().getImUserId());
        // Action buttons appear only when the current user is a manager of this group and the
        // viewed member is not deleted.
        if (own != null && own.isManager() && member.getStatus() != MMember.DELETE) {
            shut_up.setVisibility(View.VISIBLE);
            int roomType = ConversationManager.getInstance().getConversation(chatId).getRoomType();
            // A room type of 1 keeps removal hidden; any other type shows it.
            if (roomType != 1) {
                remove_group.setVisibility(View.VISIBLE);
            } else {
                remove_group.setVisibility(View.GONE);
            }
        } else {
            shut_up.setVisibility(View.GONE);
            remove_group.setVisibility(View.GONE);
        }
        updateAvatar();
        mChatName.setText(member.getName());
        updateUserCode();
        updateVip();
        // A deleted member cannot be removed again, so the button is disabled.
        remove_group.setEnabled(member.getStatus() != MMember.DELETE);
        // Runs after the visibility choice above, so a status other than NORMAL or MUTE hides the
        // mute button even for a manager.
        updateMuteBtn();
    }


    public void muteMember(View view) {
        List<MMember> members = new ArrayList<>();
        members.add(member);
        // The call toggles: a NORMAL member is sent with mute true, and any other status is sent
        // with mute false.
        final boolean mute = member.getStatus() == MMember.NORMAL;
        IMService.get().getMemberService().updateMemberStatus(chatId, members, mute)
                .subscribe(new SimpleCallback<Object>() {
                    @Override
                    public void onNext(Object aBoolean) {
                        super.onNext(aBoolean);
                        // Refreshes the label from the member's status once the service reports
                        // success.
                        updateMuteBtn();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        // Views must be bound before initData, which writes into them.
        findView();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen when the toolbar's up arrow is pressed.
        finish();
        return true;
    }

    public void removeMember(View view) {
        // Nothing is sent until the user confirms; the prompt names the member by getLimitName.
        DialogUtils.showConfirmDialog(this,
                "移出群聊",
                TextBuilders.newBuilderStr("确定将用户")
                        .append(member.getLimitName())
                        .append("移出群聊？").toString(),
                "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<MMember> members = new ArrayList<MMember>();
                        members.add(member);
                        IMService
                                .get()
                                .getMemberService()
                                .removeMembers(chatId, members)
                                .subscribe(new SimpleCallback<Object>() {
                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        // On failure the screen stays open and a short alert is
                                        // shown.
                                        IMToaster.showShortAlert(MemberDetailActivity.this, "移出群聊失败,请稍后重试！");
                                    }

                                    @Override
                                    public void onNext(Object aBoolean) {
                                        super.onNext(aBoolean);
                                        // The member is gone from the group, so the detail screen
                                        // closes.
                                        MemberDetailActivity.this.finish();
                                    }
                                });
                    }
                });

    }
}
