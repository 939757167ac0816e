/*
 * Binds one chat message to an inflated row view, with the sender's name and avatar, send state,
 * selection checkbox, timestamp, error view and, on smart-bot replies, a pair of rating buttons.
 * The constructor inflates the subclass's layout and looks up child views by id; the setters only
 * store the message, member, flags and listeners; bindMessage then reads those stored fields and
 * refreshes every view. The name and avatar come from a source chosen by sender type, and several
 * sources are RxJava lookups whose callbacks write back into this holder's views and its cached
 * member or customer-service user. A rating tap goes through the listener and records the chosen
 * option in the message body, which is saved so that later binds show the result.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartAudioBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartImageBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartTextBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartVideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.extension.MemberManager;
import com.welrerio.im.ui.member.MemberDetailActivity;
import com.welrerio.im.ui.utils.DateTimeUtils;
import com.welrerio.im.ui.widget.IMBottomView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.github.galnobex.utils.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

/**
 * Most view fields are optional because findView looks each one up by id in a layout that may omit
 * it, so the update helpers null-check a view before using it.
 */
public abstract class BaseViewHolder implements IHolder {

    private static final String TAG = "ViewHolder";

    @Nullable
    public View rootLayout;

    @Nullable
    public View content_layout;


    @Nullable
    public TextView time_tv;

    @Nullable
    public CheckBox cb_choose;

    /**
     * When true, updateCheckBox shows cb_choose, and imgOnClick ignores avatar taps so that
     * selection mode never opens member details.
     */
    public boolean showCheckBox = false;
    /**
     * Only reaches the checkbox at the next bindMessage, through updateCheckBox; setChecked does
     * not touch the view.
     */
    private boolean isChecked;
    @Nullable
    public View top_view;

    @Nullable
    public ImageView hat;

    @Nullable
    public ImageView avatar;

    @Nullable
    public TextView user_name;


    @Nullable
    public ProgressBar send_loading;

    @Nullable
    public ImageView send_status;

    @Nullable
    public TextView text_content;


    @Nullable
    public IMBottomView errView;

    /**
     * bindMessage touches these two buttons only when msg_smart_bot_useful_layout was found, so a
     * layout that contains that container must also contain both buttons.
     */
    public AppCompatCheckedTextView msg_smart_bot_useless_tv;
    public AppCompatCheckedTextView msg_smart_bot_useful_tv;
    public LinearLayout msg_smart_bot_useful_layout;
    /**
     * ui数据
     */
    private int position;
    /**
     * The row's current message, read by nearly every update. setMessage must come before
     * bindMessage; a null message throws inside bindMessage's try block and is only logged.
     */
    private MChatMessage message;
    /**
     * Cached customer-service user. Once it is set, through setCsUser or an earlier lookup,
     * updateCustomerServiceNameAndAvatar uses it and skips the lookup.
     */
    private MCsUser mCsUser;
    /**
     * Group member for the sender. updateGroupNameAndAvatar may replace it after an async lookup,
     * and imgOnClick reads it to open member details.
     */
    private MMember member;
    private boolean showTime;
    private Listener listener;
    /**
     * The admin hat is shown only when this is true and the member is an admin.
     */
    private boolean isTeam;
    public View itemView;
    /**
     * Set on send_status at each bind, while itemLongOnClick is set on the avatar; the setters
     * below only store them, so they take effect at the next bindMessage.
     */
    public View.OnClickListener itemOnClick;
    public View.OnLongClickListener itemLongOnClick;
    private boolean history;

    /**
     * Passed to listener.getFeedbackConfig after a "useless" tap. Result 1 records option 1 into
     * the message and saves it; result 2 hides the useful button. It reads the message field when
     * it runs, not when it was handed over.
     */
    public Callback callBack = (success, choice) -> {
        if (success && choice == 1) {
            updateMessage(message, 1);
        } else if (success && choice == 2) {
            refreshViewVisibility(msg_smart_bot_useful_tv, View.GONE);
        }
    };
    /**
     * Opens member details only when no checkbox is shown, the chat's conversation is known, the
     * sender id is non-empty, the current IM user is a manager in that chat, and the holder's
     * member field is non-null. The message comes from the avatar tag that updateGroupAvatar sets.
     */
    private final View.OnClickListener imgOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MChatMessage message = (MChatMessage) v.getTag(R.id.chat_message);
            String userId = message.getFromId();
            MConversation conversation = ConversationManager.getInstance().getConversation(message.getChatId());
            if (!showCheckBox && conversation != null && !TextUtils.isEmpty(userId)) {
                // Looks up the current user's own membership in the chat, not the sender's, to
                // decide whether they may open the details.
                MMember exitMember = DBServiceRouter.get().getMemberService()//
                        .getMemberByUserId(message.getChatId(), Config.userSettings().getImUserId());
                boolean isItselfManager = exitMember != null && exitMember.isManager() ? true : false;
                if (isItselfManager && member != null) {
                    MemberDetailActivity.start(v.getContext(), member.getChatId(), member.getUserId());
                }
            }
        }
    };

    /**
     * getLayout runs here, before any subclass constructor body, so a subclass's getLayout must
     * not rely on its own instance fields. The R.id.holder tag lets code that only has the view
     * get back to this holder.
     */
    public BaseViewHolder(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        itemView.setTag(R.id.holder, this);
        findView(itemView);
    }


    /**
     * A null member gives "". Otherwise the limit name is followed by the user code in
     * parentheses, e.g. limit name "Ann" and code "A12" give "Ann(A12)". A null code is written as
     * the text "null" by string concatenation.
     */
    private String getGroupMemberName(MMember member) {
        if (member == null) {
            return "";
        }
        String userCode = member.getUserCode();
        return member.getLimitName() + "(" + userCode + ")";
    }

    /**
     * 刷新头像信息
     */
    private void refreshAvatar(int defaultResourceId, int errorResourceId, String url) {
        if (avatar == null) return;

        // An empty URL sets the default drawable directly and skips Glide. Otherwise the default
        // shows as a placeholder while loading and the error drawable shows if loading fails;
        // exceptions thrown while starting the request are only logged.
        if (TextUtils.isEmpty(url)) {
            avatar.setImageResource(defaultResourceId);
        } else {
            RequestOptions requestOptions = new RequestOptions()//
                    .placeholder(defaultResourceId)//
                    .error(errorResourceId);
            try {
                RequestBuilder builder = Glide.with(avatar.getContext())//
                        .asDrawable();
                // 设置要加载的图片地址
                builder = builder.load(url);
                builder.apply(requestOptions);
                builder.into(avatar);
            } catch (Exception e) {
                IMLogger.e(TAG, "glide load error!", e);
            }
        }
    }

    /**
     * 刷新名字
     *
     * @param name
     */
    private void refreshName(String name) {
        if (user_name == null) return;
        user_name.setText(name);
    }

    /**
     * 刷新视图可见性
     *
     * @param view
     * @param visibility
     */
    private void refreshViewVisibility(View view, int visibility) {
        if (view == null) return;
        view.setVisibility(visibility);
    }

    /**
     * Does nothing when there is no listener or the choice is neither 1 nor 2. Choice 2
     * ("useless") asks the listener for feedback options and, without waiting, records option 2
     * and hides the useful button. Choice 1 ("useful") sends a satisfaction request and updates
     * the message only on a successful result of 1.
     */
    private void requestFeedback(int choice) {
        if (listener == null) {
            return;
        }
        if (choice == 2) {
            listener.getFeedbackConfig(callBack, message);
            updateMessage(message, choice);
            refreshViewVisibility(msg_smart_bot_useful_tv, View.GONE);
        } else if (choice == 1) {
            // The request carries the current IM user id, an empty string, this message's id and
            // the value 1, plus an empty opinion list and the listener's location type.
            // getListener returns the same listener that was null-checked above.
            RobotChatMessageSatisfactionV1Req build = new RobotChatMessageSatisfactionV1Req(Config.userSettings().getImUserId(), "", message.getMessageId(), 1);
            build.opinionList = new ArrayList<>(0);
            build.locationType = getListener().getLocationType();

            // Captured so that the async result updates the message that was rated, even if the
            // holder has since been rebound to another message.
            final MChatMessage rated = message;
            listener.feedback(build, (success, result) -> {
                if (success && result == 1) {
                    updateMessage(rated, 1);
                } else if (success && result == 2) {
                    refreshViewVisibility(msg_smart_bot_useful_tv, View.GONE);
                }
            }, message);
        }
    }

    /**
     * Visibility follows showCheckBox and the checked state follows isChecked; both are reapplied
     * on every bind because holders are reused.
     */
    private void updateCheckBox() {
        if (cb_choose != null) {
            cb_choose.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            cb_choose.setChecked(isChecked);
        }
    }

    /**
     * A null user gives an empty URL, which shows the before-sale default drawable.
     */
    private void updateCustomerServiceUserAvatar(MCsUser csUser) {
        String csAvatar = csUser == null ? "" : csUser.getAvatarUrl();
        int before_sale_service = R.drawable.before_sale_service;
        refreshAvatar(before_sale_service, before_sale_service, csAvatar);
    }

    private void updateCustomerServiceNameAndAvatar() {
        String fromId = message.getFromId();
        // Sender id "1000" gets only the default before-sale avatar with no lookup, and the name
        // view is left as it is.
        if (TextUtils.equals(fromId, "1000")) {
            int before_sale_service = R.drawable.before_sale_service;
            refreshAvatar(before_sale_service, before_sale_service, "");
        } else {
            if (mCsUser != null) {
                refreshName(mCsUser.getCsName());
                updateCustomerServiceUserAvatar(mCsUser);
            } else {
                // The lookup result is delivered on the main thread because the callbacks set
                // views. onNext stores the result in mCsUser, even when it is null, so later binds
                // of this holder skip the lookup.
                Scheduler scheduler = Schedulers.io();
                MemberManager.getInstance().getCustomerServiceUser(fromId)//
                        .observeOn(scheduler)//
                        .subscribeOn(scheduler)//
                        .observeOn(AndroidSchedulers.mainThread())//
                        .subscribe(new SimpleCallback<MCsUser>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On error only the avatar falls back to the default; the name is
                                // not changed.
                                int before_sale_service = R.drawable.before_sale_service;
                                refreshAvatar(before_sale_service, before_sale_service, "");
                            }

                            @Override
                            public void onNext(MCsUser csUser) {
                                mCsUser = csUser;
                                if (csUser != null) {
                                    refreshName(csUser.getCsName());
                                    updateCustomerServiceUserAvatar(csUser);
                                } else {
                                    int before_sale_service = R.drawable.before_sale_service;
                                    refreshAvatar(before_sale_service, before_sale_service, "");
                                }
                            }
                        });
            }
        }
    }

    /**
     * Hands the current message to the error view, which decides what to show for it.
     */
    private void updateError() {
        if (errView == null) {
            return;
        }
        errView.setMessage(message);
    }

    /**
     * 更新群成员头像及管理员标识显示状态
     *
     * @param member
     */
    private void updateGroupAvatar(MMember member) {
        if (hat != null) {
            boolean showHat = member != null && member.isAdmin() && isTeam;
            refreshViewVisibility(top_view, showHat ? View.VISIBLE : View.GONE);
            hat.setVisibility(showHat ? View.VISIBLE : View.GONE);
        }

        if (avatar == null) {
            return;
        }

        avatar.setTag(R.id.chat_message, message);
        avatar.setTag(R.id.chat_member, member);

        this.avatar.setOnClickListener(imgOnClick);
        this.avatar.setOnLongClickListener(itemLongOnClick);
        String avatarUrl = member == null ? "" : member.getAvatarUrl();
        int friend_default_avatar = R.drawable.friend_default_avatar;
        refreshAvatar(friend_default_avatar, friend_default_avatar, avatarUrl);
    }

    private void updateGroupMemberName(MMember member) {
        refreshName(getGroupMemberName(member));
    }

    /**
     * Both branches subscribe without choosing a scheduler, and both error paths still refresh the
     * name and avatar from whatever member is cached, so a null member ends as an empty name and
     * the default avatar.
     */
    private void updateGroupNameAndAvatar() {
        Observable<?> observable;
        SimpleCallback simpleCallback;
        // The cached member already belongs to this sender, so only user info is fetched. The name
        // and avatar are then drawn from the member itself, not from the fetched info.
        if (member != null && TextUtils.equals(message.getFromId(), member.getUserId())) {
            observable = MemberManager.getInstance().getUserInfo(member);
            simpleCallback = new SimpleCallback<MUserInfo>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    IMLogger.e(TAG, "获取用户详细信息失败", e);
                    updateGroupMemberName(member);
                    updateGroupAvatar(member);
                }

                @Override
                public void onNext(MUserInfo userInfo) {
                    super.onNext(userInfo);
                    updateGroupMemberName(member);
                    updateGroupAvatar(member);
                }
            };
        } else {
            // Otherwise the member is fetched by chat id and sender id, and then that member's
            // user info is fetched before the name and avatar are refreshed.
            observable = MemberManager.getInstance().getMember(message.getChatId(), message.getFromId());
            simpleCallback = new SimpleCallback<MMember>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    IMLogger.e(TAG, "获取群成员列表失败", e);
                    updateGroupMemberName(member);
                    updateGroupAvatar(member);
                }

                @Override
                public void onNext(MMember member) {
                    super.onNext(member);
                    // Replacing the field makes imgOnClick and later binds of this holder use the
                    // fetched member.
                    BaseViewHolder.this.member = member;
                    MemberManager.getInstance().getUserInfo(BaseViewHolder.this.member)//
                            .subscribe(new SimpleCallback<MUserInfo>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    IMLogger.e(TAG, "获取用户详细信息失败", e);
                                    updateGroupMemberName(BaseViewHolder.this.member);
                                    updateGroupAvatar(BaseViewHolder.this.member);
                                }

                                @Override
                                public void onNext(MUserInfo userInfo) {
                                    super.onNext(userInfo);
                                    updateGroupMemberName(BaseViewHolder.this.member);
                                    updateGroupAvatar(BaseViewHolder.this.member);
                                }
                            });
                }
            };
        }
        observable.subscribe(simpleCallback);
    }

    /**
     * Branches are tried in order: own message (avatar only, since bindMessage hides the name),
     * smart robot, group chat, virtual group (customer service), and otherwise the default avatar
     * with the name unchanged.
     */
    private void updateNameAndAvatar() {
        if (message.isFromMe()) {
            int friend_default_avatar = R.drawable.friend_default_avatar;
            refreshAvatar(friend_default_avatar, friend_default_avatar, IMKing.getUserAvatar());
        } else if (message.getFromUserType() == UserType.SMART) {
            // The robot's avatar URL and name are read from user preferences. A missing or empty
            // URL falls through refreshAvatar to the default drawable.
            String avatar = Config.userSettings().getPreferences().getString("AKC_SMART_ROBOT_AVATAR", "");
            int friend_default_avatar = R.drawable.friend_default_avatar;
            refreshAvatar(friend_default_avatar, friend_default_avatar, avatar);

            String smartName = Config.userSettings().getPreferences().getString("AKC_SMART_ROBOT_NAME", "");
            // A missing or empty stored name falls back to the fixed display name.
            if (TextUtils.isEmpty(smartName)) {
                smartName = "服务助手";
            }
            refreshName(smartName);
        } else if (message.getMsgType() == MsgType.GROUP) {
            //群消息
            updateGroupNameAndAvatar();
        } else if (message.isFromMe()) {
            updateSelfNameAndAvatar();
        } else if (message.isVirtualGroupMessage()) {
            updateCustomerServiceNameAndAvatar();
        } else {
            int friend_default_avatar = R.drawable.friend_default_avatar;
            refreshAvatar(friend_default_avatar, friend_default_avatar, "");
        }
    }

    /**
     * Fetches user info by sender id. On success it shows the name view with the fetched name and
     * avatar; a null result gives an empty name and the default avatar. On error it hides the name
     * view and shows the default avatar.
     */
    private void updateSelfNameAndAvatar() {
        MemberManager.getInstance().getUserInfo(message.getFromId())//
                .subscribe(new SimpleCallback<MUserInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshViewVisibility(user_name, View.GONE);
                        int friend_default_avatar = R.drawable.friend_default_avatar;
                        refreshAvatar(friend_default_avatar, friend_default_avatar, "");
                    }

                    @Override
                    public void onNext(MUserInfo userInfo) {
                        refreshViewVisibility(user_name, View.VISIBLE);
                        String userName = userInfo == null ? "" : userInfo.getName();
                        refreshName(userName);
                        String userAvatar = userInfo != null ? userInfo.getAvatar() : "";
                        int friend_default_avatar = R.drawable.friend_default_avatar;
                        refreshAvatar(friend_default_avatar, friend_default_avatar, userAvatar);
                    }
                });
    }

    /**
     * The server time is passed to Date as milliseconds since the epoch, and the text follows the
     * device's 12- or 24-hour setting.
     */
    private void updateTime() {
        if (time_tv != null) {
            if (showTime) {
                time_tv.setVisibility(View.VISIBLE);
                boolean is24HourFormat = DateFormat.is24HourFormat(itemView.getContext());
                String s = DateTimeUtils.generateDateTimeString(new Date(message.getServerTime()), is24HourFormat);
                time_tv.setText(s);
            } else {
                time_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs every step inside one try block, so an exception in one step is logged and skips all
     * the steps after it, e.g. a failure in the name and avatar step leaves the checkbox, time and
     * error view unrefreshed.
     */
    @Override
    public void bindMessage() {
        try {
            refreshViewVisibility(user_name, message.isFromMe() ? View.GONE : View.VISIBLE);
            if (send_status != null && send_loading != null) {
                // PROGRESS shows only the spinner and SUCCESS shows neither view. Any other state
                // shows the status icon, whose tap goes to itemOnClick with the message as tag.
                if (message.getSendState() == MChatMessage.PROGRESS) {
                    send_status.setVisibility(View.INVISIBLE);
                    send_loading.setVisibility(View.VISIBLE);
                } else {
                    if (message.getSendState() == MChatMessage.SUCCESS) {
                        send_loading.setVisibility(View.INVISIBLE);
                        send_status.setVisibility(View.INVISIBLE);
                    } else {
                        send_loading.setVisibility(View.INVISIBLE);
                        send_status.setVisibility(View.VISIBLE);
                    }
                }
                send_status.setTag(R.id.chat_message, message);
                send_status.setOnClickListener(itemOnClick);
            }

            // Both buttons are first reset to visible, unchecked and clickable, because a reused
            // holder may still show an earlier row's rating.
            if (msg_smart_bot_useful_layout != null) {
                msg_smart_bot_useful_tv.setVisibility(View.VISIBLE);
                msg_smart_bot_useful_tv.setChecked(false);
                msg_smart_bot_useful_tv.setClickable(true);
                msg_smart_bot_useless_tv.setVisibility(View.VISIBLE);
                msg_smart_bot_useless_tv.setChecked(false);
                msg_smart_bot_useless_tv.setClickable(true);
                String body = message.getBody();
                // A cheap substring test on the raw body comes before parsing. Option 1 leaves
                // only the useful button, checked and no longer clickable; option 2 does the same
                // for the useless button; any other option keeps the reset state.
                if (!TextUtils.isEmpty(body) && body.contains("validity")) {
                    SmartBody smartBody = message.getBodyOf(SmartBody.class);
                    if (smartBody != null) {
                        int optionsFlag = smartBody.option;
                        if (optionsFlag == 1) {
                            msg_smart_bot_useful_tv.setVisibility(View.VISIBLE);
                            msg_smart_bot_useless_tv.setVisibility(View.GONE);
                            msg_smart_bot_useful_tv.setChecked(true);
                            msg_smart_bot_useful_tv.setClickable(false);
                        } else if (optionsFlag == 2) {
                            msg_smart_bot_useful_tv.setVisibility(View.GONE);
                            msg_smart_bot_useless_tv.setVisibility(View.VISIBLE);
                            msg_smart_bot_useless_tv.setChecked(true);
                            msg_smart_bot_useless_tv.setClickable(false);
                        }
                    }
                }
            }
            // The name and avatar may finish asynchronously after bindMessage has returned.
            updateNameAndAvatar();
            updateCheckBox();
            updateTime();
            updateError();
            updateError();
        } catch (Exception e) {
            IMLogger.e(TAG, "bindMessage error!", e);
        }
    }

    /**
     * Ids missing from the layout leave their fields null. The useful button sends choice 1 and
     * the useless button sends choice 2 to requestFeedback.
     */
    @Override
    public void findView(View parent) {
        rootLayout = parent.findViewById(R.id.rootLayout);
        content_layout = parent.findViewById(R.id.content_layout);

        time_tv = parent.findViewById(R.id.time);
        cb_choose = parent.findViewById(R.id.cb_choose);
        top_view = parent.findViewById(R.id.top_view);
        hat = parent.findViewById(R.id.hat);
        avatar = parent.findViewById(R.id.avatar);
        user_name = parent.findViewById(R.id.user_name);

        send_loading = parent.findViewById(R.id.send_loading);
        send_status = parent.findViewById(R.id.send_status);

        text_content = parent.findViewById(R.id.text_content);

        msg_smart_bot_useless_tv = parent.findViewById(R.id.msg_smart_bot_useless_tv);
        msg_smart_bot_useful_tv = parent.findViewById(R.id.msg_smart_bot_useful_tv);
        msg_smart_bot_useful_layout = parent.findViewById(R.id.msg_smart_bot_useful_layout);
        errView = parent.findViewById(R.id.errView);
        if (msg_smart_bot_useless_tv != null) {
            msg_smart_bot_useless_tv.setOnClickListener(view -> {
                int choice = 2;
                requestFeedback(choice);
            });
        }

        if (msg_smart_bot_useful_tv != null) {
            msg_smart_bot_useful_tv.setOnClickListener(view -> {
                int choice = 1;
                requestFeedback(choice);
            });
        }
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    /**
     * Called from the constructor to choose the layout to inflate.
     */
    @Override
    @LayoutRes
    public abstract int getLayout();

    @Override
    public Listener getListener() {
        return listener;
    }

    @Override
    public MChatMessage getMessage() {
        return message;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean isHistory() {
        return history;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        this.itemOnClick = listener;
    }

    @Override
    public void setCsUser(MCsUser csUser) {
        mCsUser = csUser;
    }

    @Override
    public void setHistory(boolean history) {
        this.history = history;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener listener) {
        this.itemLongOnClick = listener;
    }

    @Override
    public void setMember(MMember member) {
        this.member = member;
    }

    /**
     * Only stores the message; the views change at the next bindMessage.
     */
    @Override
    public void setMessage(MChatMessage message) {
        this.message = message;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public void setTeam(boolean team) {
        this.isTeam = team;
    }

    /**
     * Only the bottom padding changes: 16 passed through DisplayUtils.dp2px when bottom is true,
     * otherwise 0. The other three sides are read back and kept.
     */
    @Override
    public void updateHolderMarginBottom(boolean bottom) {
        if (rootLayout != null) {
            int startPadding = rootLayout.getPaddingStart();
            int endPadding = rootLayout.getPaddingRight();
            int topPadding = rootLayout.getPaddingTop();
            rootLayout.setPadding(startPadding, topPadding, endPadding, bottom ? DisplayUtils.dp2px(rootLayout.getContext(), 16.0F) : 0);
        }
    }

    /**
     * Mirrors updateHolderMarginBottom for the top edge: 16 converted by DisplayUtils.dp2px when
     * top is true, otherwise 0, with the other sides read back and kept.
     */
    @Override
    public void updateHolderMarginTop(boolean top) {
        if (rootLayout != null) {
            int startPadding = rootLayout.getPaddingStart();
            int endPadding = rootLayout.getPaddingRight();
            int bottomPadding = rootLayout.getPaddingBottom();
            rootLayout.setPadding(startPadding, top ? DisplayUtils.dp2px(rootLayout.getContext(), 16.0F) : 0, endPadding, bottomPadding);
        }
    }

    /**
     * A null message returns before anything is saved. For each of the four smart-reply content
     * types the matching body class is parsed, marked valid, given the option and written back.
     * For example, a text reply with choice 1 gets validity true and option 1, so a later bind
     * that finds "validity" in the body shows only the checked useful button.
     */
    @Override
    public void updateMessage(MChatMessage message, int choice) {
        if (message == null) {
            return;
        }
        /*
         * 更新消息体内容，用于历史消息有结果时隐藏选择控件
         */
        int contentType = message.getContentType();
        SmartBody smartBody;
        switch (contentType) {
            case ContentType.SMART_CHAT_REPLY_TEXT:
                smartBody = message.getBodyOf(SmartTextBody.class);
                // An unparseable body returns here, so the message is not saved.
                if (smartBody == null) {
                    return;
                }
                smartBody.validity = true;
                smartBody.option = choice;
                message.setBodyByObject(smartBody);
                break;
            case ContentType.SMART_CHAT_REPLY_IMAGE:
                smartBody = message.getBodyOf(SmartImageBody.class);
                if (smartBody == null) {
                    return;
                }
                smartBody.validity = true;
                smartBody.option = choice;
                message.setBodyByObject(smartBody);
                break;
            case ContentType.SMART_CHAT_REPLY_VIDEO:
                smartBody = message.getBodyOf(SmartVideoBody.class);
                if (smartBody == null) {
                    return;
                }
                smartBody.validity = true;
                smartBody.option = choice;
                message.setBodyByObject(smartBody);
                break;
            case ContentType.SMART_CHAT_REPLY_AUDIO:
                smartBody = message.getBodyOf(SmartAudioBody.class);
                if (smartBody == null) {
                    return;
                }
                smartBody.validity = true;
                smartBody.option = choice;
                message.setBodyByObject(smartBody);
                break;
            default:
                break;
        }
        // Also reached by the default case, so messages of any other content type are saved
        // unchanged.
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
    }
}
