/*
 * Renders system notices, such as group changes, mutes, transfers, welcome lines and generic
 * system text, into a single TextView. bindMessage first shows the preview for recalled messages,
 * then branches on content type, reading the text either from the message content or from a
 * type-specific body; member add and remove texts are parsed as HTML. The welcome branch is the
 * only asynchronous one: it asks MemberManager for the sender's customer-service user and fills
 * the text later, guarded against the holder having been rebound.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AddMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.DestroyGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.LeaveGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.MuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RemoveMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.UnmuteMemberBody;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.extension.MemberManager;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * Registered under card type ALL for the two listed content types; bindMessage also branches on
 * further ContentType constants.
 */
@MessageCard(cardType = CardType.ALL, contentType = {
        1001,
        1002
})
public class SystemViewHolder extends BaseViewHolder {

    private static final String TAG = "SystemViewHolder";

    public TextView systemText;
    public LinearLayout viewItem;

    @Override
    public int getLayout() {
        return R.layout.item_msg_system;
    }

    public SystemViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        //被撤回的系统消息
        if (getMessage().isRecall()) {
            // A recalled message shows its preview and stops here, whatever its content type.
            systemText.setText(getMessage().getPreview());
            return;
        }

        //系统消息的内容.
        if (getMessage().getContentType() == ContentType.TYPE_SYS_NO_WORK_TIME) {
            // This type and TYPE_CUSTOMER_SERVICE_TRANSFER take their text directly from
            // getContent(), without parsing a body.
            String description = getMessage().getContent();
            systemText.setText(description);
        } else if (getMessage().getContentType() == ContentType.TYPE_SYS_GROUP_DESTROY) {
            DestroyGroupBody destroyGroupBody = getMessage().getBodyOf(DestroyGroupBody.class);
            // Each body-based branch returns when its body is missing, leaving systemText with
            // whatever an earlier bind set.
            if (destroyGroupBody == null) {
                return;
            }
            String destroyGroup = destroyGroupBody.getDescription();
            systemText.setText(destroyGroup);
        } else if (getMessage().getContentType() == ContentType.TYPE_SYS_MEMBER_ADD) {
            AddMemberBody addMemberBody = getMessage().getBodyOf(AddMemberBody.class);
            if (addMemberBody == null) {
                return;
            }
            String addMember = addMemberBody.getContent();
            // Html.fromHtml turns markup in the add and remove texts into styled spans instead of
            // showing the tags literally.
            systemText.setText(Html.fromHtml(addMember));
        } else if (getMessage().getContentType() == ContentType.TYPE_SYS_MEMBER_REMOVE) {
            RemoveMemberBody removeMemberBody = getMessage().getBodyOf(RemoveMemberBody.class);
            if (removeMemberBody == null) {
                return;
            }
            String removeMember = removeMemberBody.getContent();
            systemText.setText(Html.fromHtml(removeMember));
        } else if (getMessage().getContentType() == ContentType.TYPE_SYS_LEAVE_GROUP) {
            LeaveGroupBody leaveGroupBody = getMessage().getBodyOf(LeaveGroupBody.class);
            if (leaveGroupBody == null) {
                return;
            }
            String groupBody = leaveGroupBody.getDescription();
            systemText.setText(groupBody);
        } else if (getMessage().getContentType() == ContentType.TYPE_SYS_GROUP_RENAME) {
            RenameGroupBody renameGroupBody = getMessage().getBodyOf(RenameGroupBody.class);
            if (renameGroupBody == null) {
                return;
            }
            String groupBody = renameGroupBody.getDescription();
            systemText.setText(groupBody);
        } else if (getMessage().getContentType() == ContentType.TYPE_SYS_MEMBER_MUTE) {
            // Mute and unmute, like destroy, leave and rename, show the body's getDescription() as
            // plain text.
            MuteMemberBody muteMemberBody = getMessage().getBodyOf(MuteMemberBody.class);
            if (muteMemberBody == null) {
                return;
            }
            String groupBody = muteMemberBody.getDescription();
            systemText.setText(groupBody);

        } else if (getMessage().getContentType() == ContentType.TYPE_SYS_MEMBER_UNMUTE) {
            UnmuteMemberBody unmuteMemberBody = getMessage().getBodyOf(UnmuteMemberBody.class);
            if (unmuteMemberBody == null) {
                return;
            }
            String groupBody = unmuteMemberBody.getDescription();
            systemText.setText(groupBody);
        } else if (getMessage().getContentType() == ContentType.TYPE_SYSTEM) {
            // The message's own content is preferred. Only when it is null or empty does the code
            // fall back to the TextBody description, and with no body either it shows the same
            // unsupported-type placeholder the text holder uses and logs the message.
            if (!TextUtils.isEmpty(getMessage().getContent())){
                String content = getMessage().getContent();
                systemText.setText(content);
            }else{
                TextBody textBody = getMessage().getBodyOf(TextBody.class);
                String content;
                if (textBody != null) {
                    content = textBody.getDescription();
                } else {
                    content = new StringBuilder("[不支持的消息类型（")
                            .append(getMessage().getContentType())
                            .append("）]")
                            .toString();
                    IMLogger.e(TAG, new StringBuilder().append(content).append(", Message:").append(getMessage()).toString());
                }
                systemText.setText(content);
            }
        } else if (getMessage().getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER) {
            String description = getMessage().getContent();
            systemText.setText(description);
        }else if (getMessage().getContentType() == ContentType.TYPE_SYSTEM_WELCOME) {
            // The welcome text depends on an asynchronous lookup of the sender. Until a callback
            // arrives, systemText stays empty.
            systemText.setText("");
            // This captures the message being bound now, because the holder may be reused for
            // another message before MemberManager answers.
            final Object boundMessage = getMessage();
            MemberManager.getInstance().getCustomerServiceUser(getMessage().getFromId())
                    .subscribe(new SimpleCallback<MCsUser>() {
                        @Override
                        public void onError(Throwable e) {
                            IMLogger.e(TAG, "ContentType.TYPE_SYSTEM_WELCOME, filed!", e);
                            // A stale failure is still logged but must not overwrite the text of a
                            // message bound later; a current one falls back to the default welcome
                            // string.
                            if (getMessage() != boundMessage) {
                                return;
                            }
                            systemText.setText(R.string.msg_welcome_default);
                        }

                        @Override
                        public void onNext(MCsUser mCsUser) {
                            // A null user leaves the text empty; a current user yields
                            // msg_welcome_user formatted with the service name.
                            if (mCsUser != null && getMessage() == boundMessage){
                                systemText.setText(systemText.getContext().getString(R.string.msg_welcome_user,mCsUser.getCsName()));
                            }
                        }
                    });
        } else {
            // Any other content type shows a generic notice label with the numeric type between
            // full-width parentheses.
            systemText.setText(new StringBuilder("系统通知（")
                    .append(getMessage().getContentType())
                    .append("）")
                    .toString());
        }
    }

    @Override
    public void findView(View container) {
        super.findView(container);
        systemText = container.findViewById(R.id.system_text);
        viewItem = container.findViewById(R.id.rootLayout);
    }
}
