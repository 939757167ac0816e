/*
 * Shows a group's announcement and lets a group admin edit and submit it. onCreate reads the group
 * id, takes the current notice from the cached conversation, then initView wires the toolbar, text
 * watcher and edit button before initData fills in the time and content, since initData needs
 * those views. The edit button's own label is the mode state: the first tap switches to save mode
 * and opens the editor, the watcher enables saving only for changed non-empty text, and the second
 * tap validates and sends the update. On success the cached conversation is updated and saved, and
 * the new text is returned to the caller.
 */
package com.welrerio.im.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.helper.TextBuilders;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.emoji.EmojisEditText;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.toast.IMToaster;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NoticeActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView title;
    private TextView tv_edit,tv_notice_time;
    private EmojisEditText et_notice_content;
    private MConversation conversation;
    private String groupId;
    private String oldNotice = "";
    private String newNotice;
    private Emoji mEmoji;

    /**
     * Formats the current clock time with the pattern yyyy.MM.dd (four-digit year, month and day
     * joined by dots); it is shown as the posting time once editing starts.
     */
    private String getData(){
        SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd");
        long l=System.currentTimeMillis();
        String s1 = format.format(l);
        return s1;
    }

    /**
     * With a stored notice, it shows the editor and the time of the group's latest system notice
     * message, and puts the old text in the editor through Emoji.setTextSpanned; otherwise it
     * hides the editor and shows placeholder text in the time field.
     */
    private void initData() {
        mEmoji = new Emoji();
        if (!TextUtils.isEmpty(oldNotice)){
            et_notice_content.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            String time = TextBuilders.formatDate(DBServiceRouter.get().getMessageService().getSysGNoticeMessageMaxTime(groupId), format);
            tv_notice_time.setText(time);
            Emoji.setTextSpanned(et_notice_content, oldNotice, 2);
        }else {
            et_notice_content.setVisibility(View.GONE);
            tv_notice_time.setText("暂无公告");
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(onClick);
        title.setText("群公告");
        tv_edit = findViewById(R.id.tv_edit);
        tv_notice_time = findViewById(R.id.tv_notice_time);
        et_notice_content = (EmojisEditText) findViewById(R.id.et_notice_content);
        et_notice_content.addTextChangedListener(textWatcher);
        // A missing member record counts as non-admin, so the edit control is made visible here
        // only for a known admin of this group.
        MMember myGroupMember = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        boolean isOwner = (myGroupMember != null && myGroupMember.isAdmin());
        if (isOwner){
            tv_edit.setVisibility(View.VISIBLE);
        }
        tv_edit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label doubles as the mode flag, so the strings compared here and in
                        // textWatcher must stay the same as the ones set by setText.
                        if (tv_edit.getText().equals("编辑")){
                            tv_edit.setText("保存");
                            // Save starts disabled and dimmed; textWatcher enables it again only
                            // when the text becomes non-empty and differs from oldNotice.
                            tv_edit.setEnabled(false);
                            tv_edit.setAlpha(0.4f);
                            //设置发布公告时间
                            String roomNoticeDate = getData();
                            tv_notice_time.setText(roomNoticeDate);
                            et_notice_content.setVisibility(View.VISIBLE);
                            et_notice_content.setFocusable(true);
                            et_notice_content.setFocusableInTouchMode(true);
                            et_notice_content.requestFocus();
                            newNotice = et_notice_content.getText().toString();
                            if (!TextUtils.isEmpty(newNotice)) {
                                // Moves the cursor to the end of the existing text so typing
                                // appends to it.
                                et_notice_content.setSelection(newNotice.length());
                            }
                            InputMethodManager imManager = (InputMethodManager) NoticeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }else {
                            // The 500 limit counts Java chars, so a notice of exactly 500 chars
                            // passes and one of 501 is rejected.
                            newNotice = et_notice_content.getText().toString();
                            if (TextUtils.isEmpty(newNotice)){
                                IMToaster.showShortInfo(NoticeActivity.this, "请输入公告内容");
                            }else if (newNotice.length()>500){
                                IMToaster.showShortInfo(NoticeActivity.this, "公告内容不能超过500字");
                            }else {
                                IMService.get().getGroupService().updateGroupNotice(groupId,newNotice).
                                        subscribe(new SimpleCallback<JSONObject>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                IMToaster.showShortInfo(NoticeActivity.this,"更改群公告失败,请稍后重试！");
                                            }

                                            @Override
                                            public void onNext(JSONObject obj) {
                                                super.onNext(obj);
                                                // The reply is read in reverse of what might be
                                                // expected: an empty JSON object means success,
                                                // while any non-empty reply is a failure that shows
                                                // the server's bizMsg when bizCode is 10001 and a
                                                // generic failure message otherwise.
                                                if (!obj.isEmpty()) {
                                                    if (obj.getIntValue("bizCode") == 10001) {
                                                        String msg = obj.getString("bizMsg");
                                                        IMToaster.showShortInfo(NoticeActivity.this,msg);
                                                    } else {
                                                        IMToaster.showShortInfo(NoticeActivity.this,"更改群公告失败,请稍后重试！");
                                                    }
                                                } else {
                                                    // Writes the new notice into the cached conversation
                                                    // and saves it so that later readers of the
                                                    // conversation see it; if the group is not cached,
                                                    // this step is skipped but the result is still
                                                    // returned.
                                                    MConversation conversation = ConversationManager.getInstance().getConversation(groupId);
                                                    if (conversation!=null){
                                                        conversation.setRoomNotice(newNotice);
                                                        DBServiceRouter.get().getConversationService().saveConversation(conversation);
                                                    }
                                                    // The caller gets the new text under "content" with
                                                    // RESULT_OK; leaving through the toolbar navigation
                                                    // sets no result.
                                                    Intent intent=new Intent();
                                                    intent.putExtra("content",newNotice);
                                                    setResult(RESULT_OK,intent);
                                                    finish();
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
        );
    }

    /**
     * Acts only in save mode. For example, with oldNotice "hi", typing to make "hi!" enables save,
     * and deleting back to "hi" or to empty disables it again.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (tv_edit.getText().equals("保存")){
                if (TextUtils.isEmpty(s) || TextUtils.equals(oldNotice, s)) {
                    tv_edit.setAlpha(0.3f);
                    tv_edit.setEnabled(false);
                } else {
                    tv_edit.setAlpha(1f);
                    tv_edit.setEnabled(true);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Closes the activity when the toolbar navigation is clicked.
     */
    private View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * When the "groupId" extra is missing or no conversation is cached for it, oldNotice stays "",
     * so initData shows the placeholder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            conversation = ConversationManager.getInstance().getConversation(groupId);
            if (conversation != null) {
                oldNotice = conversation.getRoomNotice();
            }
        }
        initView();
        initData();
    }
}
