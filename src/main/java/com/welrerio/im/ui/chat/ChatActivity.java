/*
 * Runs the chat screen and acts as the view half of a presenter pair: user gestures, bus events
 * and activity results are turned into calls on IChatPresenter, and the presenter calls back
 * through the IChatView methods to refresh the list, title, menus and bottom bar. The message list
 * adapter is built over the presenter's own message list, so presenter edits show up after a
 * notifyDataSetChanged call. Mention state is shared by the send callback, the avatar long-press
 * handler, the mention picker result and the text watcher: altMembers, isAltAll and altPosition.
 * In onCreate the intent extras are bound first, then listeners, presenter, adapter and
 * presenter.init run before initData, which builds the input panel once.
 */
package com.welrerio.im.ui.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import chat.listeners.ActivityTouchListener;
import chat.listeners.CameraPermissionConsumer;
import chat.listeners.InputTouchListener;
import chat.listeners.MessageOpenStateResult;
import chat.listeners.MoreMenuClickListener;
import chat.listeners.SmartFeedbackSubmitCallback;
import chat.listeners.StopPlayAudioListener;
import chat.listeners.TimedTextEmitter;
import chat.listeners.VideoPermissionConsumer;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.akc.api.request.SatisfactionSubmitReq;
import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.api.response.smart.FastServer;
import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.action.body.MSResultBody;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.db.protocol.model.MAction;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.ui.ForwardActivity;
import com.welrerio.im.ui.GroupInfoActivity;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.aliyun.share.ImageShareData;
import com.welrerio.im.ui.aliyun.share.ShareUtils;
import com.welrerio.im.ui.aliyun.share.VideoData;
import com.welrerio.im.ui.aliyun.utils.VideoUtils;
import com.welrerio.im.ui.chat.adapter.ChatAdapter;
import com.welrerio.im.ui.chat.adapter.ChatTabAdapter;
import com.welrerio.im.ui.chat.annotation.FeedbackType;
import com.welrerio.im.ui.chat.annotation.GroupChannel;
import com.welrerio.im.ui.chat.annotation.RobotState;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.emoji.EmojiManager;
import com.welrerio.im.ui.chat.mamager.FacePanelManager;
import com.welrerio.im.ui.chat.mamager.IFacePanel;
import com.welrerio.im.ui.chat.media.PhotoActivity;
import com.welrerio.im.ui.chat.media.Player;
import com.welrerio.im.ui.chat.viewholder.CSSatisfactionViewHolder;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendOrderHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartFeedBackViewHolder;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.databinding.ActivityChatBinding;
import com.welrerio.im.ui.dialog.ConvertDialog;
import com.welrerio.im.ui.dialog.ThreeOrderDialog;
import com.welrerio.im.ui.dialog.TwoOrderDialog;
import com.welrerio.im.ui.event.LinkSpanClickEvent;
import com.welrerio.im.ui.listener.MessageAction;
import com.welrerio.im.ui.order.adapter.TwoLevelDetail;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.ChatUtils;
import com.welrerio.im.ui.widget.FloatWindow;
import com.welrerio.im.ui.widget.PopWindowManager;
import com.welrerio.im.ui.widget.SmartFeedbackDialog;
import com.welrerio.im.utils.FileUtils;
import com.alibaba.fastjson.TypeReference;
import com.github.galnobex.utils.DisplayUtils;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route
@Page(name = "客服IM")
public class ChatActivity extends AppCompatActivity implements IChatView, AbsListView.OnScrollListener {

    private static final String TAG = "ChatActivity";

    private InputMethodManager inputManager;

    /**
     * Stays null until initFacePanelView runs; initData checks it so a second initData call from
     * onNewIntent does not build a second panel.
     */
    private FacePanelManager facePanelManager = null;

    private ActivityChatBinding binding;

    private FloatWindow floatWindow;
    /**
     * Handed over by the face panel through onSendHideFacePanel, so it is null until the panel
     * reports it and onEditViewTouch checks before use.
     */
    private IFacePanel.IHideFacePanel hideFacePanel;
    public IChatPresenter presenter;
    public ChatAdapter chatAdapter;
    public EditText sendEdit;
    private ChatTabAdapter fastMenuAdapter;
    /**
     * Records whether setFastMenu showed a non-empty menu bar, so onHideSmartThinkView can bring
     * the bar back only when there is one to show.
     */
    private boolean hasMenu;
    /**
     * Computed in onScroll: false while the last row of the list is visible, true otherwise; the
     * presenter reads it through isScrolled().
     */
    private boolean isScrolled;

    /**
     * Select modes are 0, 1 and 2; updateSelectMsgMode treats any mode above SELECT_MODE_NONE as a
     * selecting state with a cancel button.
     */
    public static final int SELECT_MODE_NONE = 0;
    public static final int SELECT_MODE_FORWARD = SELECT_MODE_NONE + 1;
    public static final int SELECT_MODE_SHARE = SELECT_MODE_FORWARD + 1;
    /**
     * Current select mode, changed only through updateSelectMsgMode, which refuses changes when
     * the chat or room status is not normal.
     */
    private int selectMode;

    /**
     * These titles are the keys of the quick menu: onFastMenuClick compares FastServer.title
     * against them to pick the action, addMenu inserts them and hideMenu removes entries by title.
     */
    public static final String MORE_QUESTION_TITLE = "咨询其他问题";
    public static final String FAST_STAFF_SERVICE_TITLE = "联系人工客服";

    @Extra
    public String chatId;

    @Extra
    public String chatName;

    @Extra
    public int chatType;

    @Extra
    public int groupChannel;

    @Extra
    public boolean isNewRoom = false;

    @Extra
    public String imagePath = "";

    @Extra
    public int locationType;

    /**
     * When set, the list was opened around one message: onScroll then loads later history whenever
     * the bottom is reached, onResume skips the mention banner, and checkDataScrollToEnd clears
     * it.
     */
    @Extra
    public String targetMessageId;

    @Extra
    public int robotStatus = 0;

    @Extra
    public String robotNickName;

    @Extra
    public String robotAvatar;

    @Extra
    public String beginTime, endTime;

    /**
     * Passed through to the presenter in setArgs without being read here.
     */
    @Extra
    public int manualCount = 3;

    @Extra
    public List<ToChatBody<?>> payloads;

    @Extra
    public String serviceNumber;

    @Extra
    public String merchantCode;

    @Extra
    public boolean autoSendProduct;

    @Extra
    public MChatMessage chatMessage;

    @Extra
    public String productId;

    @Extra
    public String liveId;

    /**
     * Keys and type codes read from the data returned for request code 1005; RESULT_TYPE decides
     * whether the recorded output path or the cropped path and duration are used.
     */
    public final String RESULT_TYPE = "result_type"; // 结果类型标识
    public final int RESULT_TYPE_RECORD = 4002;      // 录制
    public final String OUTPUT_PATH = "output_path";// 录制成功输出路径

    public final int RESULT_TYPE_CROP = 4001; // 裁剪
    public final String RESULT_KEY_DURATION = "duration";// 裁剪成功输出时长
    public final String RESULT_KEY_CROP_PATH = "crop_path";// 裁剪成功输出路径

    /**
     * Duration handed to sendVideo: for a recording it comes from VideoUtils.getDuration, for a
     * crop it is the duration extra divided by 1000 with integer division, so 15300 becomes 15.
     */
    private int videoTime = 0;
    private Set<MMember> altMembers = new HashSet<>();
    /**
     * True while the draft carries the everyone-mention; the send callback then uses
     * sendAtAllMessage and resets it.
     */
    private boolean isAltAll;
    /**
     * Character offset in the draft where the name chosen in the mention picker is inserted; set
     * by onInputSpecialChar just before the picker starts.
     */
    private int altPosition;
    private View recordView;


    /**
     * Bus subscriber delivered on the main thread; null actions are dropped before they reach the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MAction message) {
        if (message == null) {
            return;
        }
        presenter.distributeAction(message);
    }

    /**
     * Incoming chat messages go straight to the presenter, with no null check here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MChatMessage message) {
        presenter.receiveMessage(message);
    }

    /**
     * Asks for camera and both storage permissions at once; the boolean emitted is true only when
     * all of them are granted. On success the photo picker opens and its result returns as request
     * code 1004 in onActivityResult.
     */
    @SuppressLint("CheckResult")
    public void choosePicture() {
        IMLogger.i(TAG, "choosePicture");
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("selected_count", 0);
                        // Robot chats allow a single picture per pick, other chats up to 9.
                        bundle.putInt("max_select_count", presenter.isRobotChat() ? 1 : 9);
                        Intent intent = new Intent(this, PhotoActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1004);
                    } else if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                        IMToaster.showShortAlert(this, "文件读写被禁用，请进入\"系统设置\"设置");
                    } else {
                        IMToaster.showShortInfo(this, "相机/摄像权限被禁用，请进入\"系统设置\"设置");
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }


    /**
     * Permission result handling, including what is opened next, is done by
     * VideoPermissionConsumer with this activity and the same RxPermissions instance.
     */
    @SuppressLint("CheckResult")
    public void takeVideo() {
        IMLogger.i(TAG, "takeVideo");
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new VideoPermissionConsumer(this, rxPermissions), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }


    /**
     * Same pattern as takeVideo, with CameraPermissionConsumer deciding what happens after the two
     * permissions are answered.
     */
    @SuppressLint("CheckResult")
    public void takePicture() {
        IMLogger.i(TAG, "takePicture");
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new CameraPermissionConsumer(this, rxPermissions), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Inserts a quick-menu entry with the given title at the front, only in a robot chat and only
     * when no entry with that title exists yet. Does nothing until setFastMenu has created
     * fastMenuAdapter, so a call before the menu arrives is lost.
     */
    private void addMenu(String menu) {
        if (fastMenuAdapter == null) {
            IMLogger.d(TAG, "addFastMenu,fastMenuAdapter is null");
            return;
        }
        List<FastServer> data = fastMenuAdapter.getData();
        if (data == null) {
            IMLogger.d(TAG, "addFastMenu,data is null");
            return;
        }
        boolean exist = false;
        for (FastServer server : data) {
            if (menu.equals(server.title)) {
                exist = true;
                break;
            }
        }

        IMLogger.d(TAG, "addFastMenu, exist:" + (exist) + ", menu:" + menu);
        if (!exist && presenter.isRobotChat()) {
            // The new entry is added to the adapter's own list at index 0, so it appears first in
            // the horizontal bar after the refresh.
            fastMenuAdapter.getData().add(0, new FastServer(menu, 0, 0, ""));
            fastMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches on the request code; each branch acts only for RESULT_OK with non-null data. The
     * local videoPath is reused in the mention branch to hold the text to insert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String videoPath = "";
        File covertFile = null;
        if (requestCode == 1005) {// 拍摄
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 判断回调
                int resultType = data.getIntExtra(RESULT_TYPE, 0);
                // If RESULT_TYPE matches neither code, sendVideo is still called with an empty
                // path, a null cover and the previous videoTime.
                if (resultType == RESULT_TYPE_RECORD) {
                    videoPath = data.getStringExtra(OUTPUT_PATH);
                    covertFile = VideoUtils.getVideoCover(this, videoPath);
                    videoTime = VideoUtils.getDuration(videoPath);
                } else if (resultType == RESULT_TYPE_CROP) {
                    videoPath = data.getStringExtra(RESULT_KEY_CROP_PATH);
                    videoTime = (int) data.getLongExtra(RESULT_KEY_DURATION, 0);
                    covertFile = VideoUtils.getVideoCover(this, videoPath);
                    videoTime /= 1000;
                }
                this.presenter.sendVideo(videoPath, covertFile, videoTime);
            }

        } else if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 发送图片
                ArrayList<String> fileNames = data.getStringArrayListExtra("filename");
                if (fileNames != null) {
                    // TimedTextEmitter emits the picked file names on an IO thread, and each one
                    // is delivered on the main thread and sent as an image in the order emitted.
                    new ObservableCreate<>(new TimedTextEmitter(fileNames)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file ->
                                            this.presenter.sentImage(new File(file)),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
            }
        } else if (requestCode == 1003) {
            // 图片裁剪回调
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A single path arrives under "filename" here, unlike the list used by request
                // 1004.
                String fileName = data.getStringExtra("filename");
                if (fileName != null) {
                    this.presenter.sentImage(new File(fileName));
                }
            }
        } else if (requestCode == 1002) {//艾特选择
            // 用户选择完成实时刷新界面
            if (resultCode == Activity.RESULT_OK && data != null) {
                // With the everyone flag the inserted text is the everyone literal. Otherwise
                // every returned participant is added to altMembers, but only the first one's name
                // is inserted into the draft.
                isAltAll = data.getBooleanExtra("ALT_ALL", false);
                if (isAltAll){
                    videoPath = "所有人";
                }else {
                    ArrayList<MMember> participants = (ArrayList<MMember>) data.getSerializableExtra("PARTICIPANTS");
                    if (participants != null && !participants.isEmpty()) {
                        altMembers.addAll(participants);
                        videoPath = participants.get(0).getName();
                    }
                }

                // The name goes in at altPosition of the draft. The trailing space
                // completes the "@name " token textWatcher looks for. Example: draft "hi @",
                // altPosition 4, name Tom gives "hi @Tom ".
                if (!TextUtils.isEmpty(videoPath)) {
                    String content = sendEdit.getText().toString();
                    StringBuilder stringBuilder = new StringBuilder(content);
                    // StringBuilder.insert throws when altPosition is beyond the current draft
                    // length, so the draft must not have shrunk below that offset since the picker
                    // was opened.
                    content = stringBuilder.insert(altPosition, videoPath) + " ";
                    Emoji.setTextSpanned(sendEdit, content, 2);
                    // Moves the cursor to the end of the rebuilt text, because replacing the text
                    // does not keep the typing position.
                    sendEdit.setSelection(sendEdit.getText().length());
                }
            }
        } else if (requestCode == 1006) {// 直播分享
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing live body is ignored; otherwise the shared live room is sent as a
                // message.
                LiveBody shareLiveBody = (LiveBody) data.getSerializableExtra("share_live_body");
                if (shareLiveBody != null) {
                    presenter.sendLiveMessage(shareLiveBody);
                }
            }
        }
    }

    /**
     * Hides the keyboard and the face panel on touch but returns false, so the touched view still
     * handles the event.
     */
    public boolean onEditViewTouch(View view, MotionEvent event) {
        hideSoftKeyboard();
        if (hideFacePanel != null) {
            hideFacePanel.hideFacePanel();
        }
        return false;
    }

    /**
     * Handles taps on links inside messages. A null url becomes an empty action; the staff keyword
     * matches whole and case-insensitively, the other keywords by case-sensitive prefix. Every tap
     * is tracked, including actions that match no branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkSpanClickEvent(LinkSpanClickEvent event) {
        IMLogger.d(TAG, new StringBuilder("onLinkSpanClickEvent:").append(event.getUrl()).toString());

        String action = event.getUrl() == null ? "" : event.getUrl().trim();
        if ("rengongkefu".equalsIgnoreCase(action)) {
            presenter.switchToStaffService(DistributeCustomerReq.SourceType.LINK);
        } else if (action.startsWith("dingdanxiangqingye")) {
            Uri uri = Uri.parse("http://" + "/" + action);
            IMKing.showOrderDetail(this, uri.getQueryParameter("twoOrderNo"));
        } else if (action.startsWith("shouhouxiangqingye")) {
            Uri uri = Uri.parse("http://" + "/" + action);
            IMKing.showAsOrderDetail(this, uri.getQueryParameter("threeOrderId"));
        } else if (action.startsWith("shenqingshouhou")) {
            Uri uri = Uri.parse("http://" + "/" + action);
            IMKing.requestAsOrder(this, uri.getQueryParameter("threeOrderId"));
        } else if (action.startsWith("notsupportclick")) {
            Uri uri = Uri.parse("http://" + "/" + action);
            IMToaster.showShortAlert(this, uri.getQueryParameter("hint"));
        }
        BtnClickEvent clickEvent = new BtnClickEvent(this);
        clickEvent.setBtnName("超链接");
        clickEvent.setDesc(action);
        Mark.getInstance().track(this, clickEvent);
    }

    /**
     * The tap is tracked first, then the title picks the action: the staff title switches to staff
     * service, the more-questions title leaves the current multi-turn flow before showing hot
     * questions, and any other entry opens its link through the router. Any exception, from
     * tracking or routing, is logged and not rethrown.
     */
    public void onFastMenuClick(FastServer server) {
        try {
            BtnClickEvent clickEvent = new BtnClickEvent(this);
            clickEvent.setBtnName("专享服务");
            clickEvent.setDesc(server.title);
            Mark.getInstance().track(this, clickEvent);
            if (FAST_STAFF_SERVICE_TITLE.equals(server.title)) {
                presenter.switchToStaffService(DistributeCustomerReq.SourceType.FAST);
            } else if (MORE_QUESTION_TITLE.equals(server.title)) {
                presenter.sendQuitMultiWheel();
                presenter.showRobotHotQuestion();
            } else {
                Rudolph.builder(server.link).build().open(this);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "onMenuClick,startUri failed!", e);
        }
    }

    /**
     * Tracked as a button click, then the question text is sent as an ordinary text message.
     */
    public void onHotIssueClick(String hotIssue) {
        BtnClickEvent clickEvent = new BtnClickEvent(this);
        clickEvent.setBtnName("热门问题");
        clickEvent.setDesc(hotIssue);
        Mark.getInstance().track(this, clickEvent);
        presenter.sendTextMessage(hotIssue);
    }

    @Override
    public boolean isScrolled() {
        return isScrolled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TwoLevelDetail twoLevelDetail) {
        presenter.sendTwoLevelDetail(twoLevelDetail);
    }

    /**
     * Null order details and null modify results are dropped here; the two-level detail and
     * MessageEvent handlers forward without a check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BizThreeOrderDetailBody threeOrderDetailBody) {
        if (threeOrderDetailBody == null) {
            return;
        }
        presenter.sendThreeLevelOrderDetail(threeOrderDetailBody);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MSResultBody msResultBody) {
        if (msResultBody == null) {
            return;
        }
        presenter.sendModifyOrder(msResultBody);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent event) {
        presenter.handleMessageEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessageEvent(ToChatBody body) {
        presenter.sendToChatBody(body);
    }

    /**
     * Hides the keyboard before finishing so it is not left open over the previous screen.
     */
    private void back() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Hands the selected messages to ForwardActivity under the "data" key, then clears the
     * selection so the next selection starts empty.
     */
    private void forwardMessage() {
        Intent intent = new Intent(ChatActivity.this, ForwardActivity.class);
        intent.putExtra("data", chatAdapter.getSelectedList());
        startActivity(intent);
        chatAdapter.getSelectedList().clear();
    }

    /**
     * Collects image messages into share data and shares them in one call; non-image messages are
     * skipped. An image with no filePath falls back to its filename in the app image directory,
     * used only if that file exists, and it is kept when either a local path or a url is present.
     */
    public void onShareImage(List<MChatMessage> toShareList) {
        IMLogger.i(TAG, "onShareImage");
        ArrayList<ImageShareData> listData = new ArrayList<>(toShareList.size());
        ImageShareData shareData;
        for (MChatMessage message : toShareList) {
            ImageBody imageBody = message.getBodyOf(ImageBody.class);
            if (imageBody != null) {
                String filePath = "";
                if (TextUtils.isEmpty(imageBody.filePath)) {
                    String sentPath = FileUtils.getImageDir(this).getAbsolutePath() + "/" + imageBody.filename;
                    if (new File(sentPath).exists()) {
                        filePath = sentPath;
                    }
                } else {
                    filePath = imageBody.filePath;
                }

                if (!TextUtils.isEmpty(filePath) || !TextUtils.isEmpty(imageBody.url)) {
                    shareData = new ImageShareData(filePath, imageBody.url);
                    listData.add(shareData);
                }
            }
        }

        // Nothing is shared when no image qualified, so an empty selection produces no share
        // sheet.
        if (listData.size() > 0) {
            ShareUtils.shareImages(this, listData);
        }
    }

    /**
     * Messages without a video body are ignored; otherwise local path, url and video id are passed
     * on to the share helper.
     */
    public void onShareVideo(MChatMessage message) {
        IMLogger.i(TAG, "onShareVideo");
        VideoBody videoBody = message.getBodyOf(VideoBody.class);
        if (videoBody != null) {
            VideoData videoData = new VideoData(videoBody.videoPath,
                    videoBody.url, videoBody.videoId);
            ShareUtils.shareVideo(this, videoData);
        }
    }


    /**
     * Builds the input panel and wires its callbacks to the presenter and to the mention state. It
     * needs binding, recordView and presenter to exist, and it is where sendEdit gets its value,
     * so hideSoftKeyboard and the avatar long-press depend on it having run.
     */
    private void initFacePanelView() {
        facePanelManager = new FacePanelManager(this, binding.facePanel, recordView, binding.msgList, presenter.getUserType());
        facePanelManager.initListener();
        facePanelManager.addStopPlayAudioListener(new StopPlayAudioListener(this));

        facePanelManager.onSendAudioListener((seconds, filePath) -> {
            presenter.sendAudioMessage(seconds, filePath);
        });

        // Empty text is ignored. An everyone-mention goes through sendAtAllMessage and resets the
        // flag; with tracked members their user ids go to sendAtMessage; without either a plain
        // text message is sent and the method returns early, since there is no mention state to
        // clear.
        facePanelManager.onSendTextListener(text -> {
            if (!TextUtils.isEmpty(text)) {
                if (isAltAll){
                    presenter.sendAtAllMessage(text);
                    isAltAll = false;
                }else {
                    int size = altMembers.size();
                    if (size > 0) {
                        ArrayList<String> ids = new ArrayList<String>(size);
                        for (MMember member : altMembers) {
                            ids.add(member.getUserId());
                        }
                        presenter.sendAtMessage(ids, text);
                    } else {
                        presenter.sendTextMessage(text);
                        return;
                    }
                }
                altMembers.clear();
            }
        });
        // Only groups react to the special character: the cursor position is saved in altPosition,
        // the member picker opens and its choice returns as request code 1002.
        facePanelManager.onInputSpecialChar(position -> {
            if (presenter.isGroup()) {
                altPosition = position;
                AltMemberActivity.startActivityForResult(this, presenter.getChatId());
                hideSoftKeyboard();
            }
        });
        facePanelManager.onSendHideFacePanel(hide -> {
            hideFacePanel = hide;
        });
        facePanelManager.onScorllToEnd(() -> {
            checkDataScrollToEnd();
        });

        // The panel's own edit box becomes sendEdit, so the text watcher, touch listener and
        // presenter input listeners all watch the same field.
        sendEdit = facePanelManager.getSendEdit();
        sendEdit.addTextChangedListener(new textWatcher());
        sendEdit.setOnTouchListener(new InputTouchListener(ChatActivity.this));

        presenter.addInputListener(sendEdit);
        presenter.addInputStateListener(sendEdit);
    }

    /**
     * A message counts as a product card when it is a custom message whose body, parsed as
     * CustomBody of BizProductBody, has the 3008 product biz type.
     */
    private boolean isProductMessage(MChatMessage message) {
        if (message.getContentType() == ContentType.TYPE_CUSTOM_MESSAGE) {
            CustomSimpleBody customSimpleBody = message.getBodyOf(new TypeReference<CustomBody<BizProductBody>>(){});
            if (customSimpleBody != null && customSimpleBody.bizType == BizType.BIZ_3008_PRODUCT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from onCreate and again from onNewIntent. The member label follows the member icon's
     * visibility, the event layout is only ever made visible here, and the face panel is built
     * only on the first call.
     */
    public void initData() {
        IMLogger.i(TAG, "initData");
        binding.ivMember.setVisibility(presenter.isGroup() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_member_word).setVisibility(binding.ivMember.getVisibility());
        binding.tvMyTeam.setVisibility(presenter.isTeam() ? View.VISIBLE : View.GONE);
        showWindow();
        if (!presenter.isCustomerService()) {
            binding.eventLayout.setVisibility(View.VISIBLE);
        }
        updateBottomBar();
        if (facePanelManager == null) {
            initFacePanelView();
        }
        presenter.setChatWidgets();
    }

    /**
     * Shows a dialog with the tips text; when it is dismissed a new chat screen for the given
     * group is started with the robot closed, carrying this screen's location type and, when set,
     * its live id and service number.
     */
    @Override
    public void jumpToPlatform(MChatMessage chatMessage, int groupChannel, String groupId, String groupName, String tipsDesc) {
        IMLogger.i(TAG, "jumpToPlatform,groupChannel:" + groupChannel
                + ",parentGroupId:" + groupId + ",parentGroupName:" + groupName +
                ", tipsDesc:" + tipsDesc);
        ConvertDialog convertDialog = new ConvertDialog();
        convertDialog.setTitle(tipsDesc);
        convertDialog.setDismissListener(dialog ->{
            ChatActivityRouter.Builder bd = ChatActivityRouter.builder().chatId(groupId)
                    .chatName(groupName).robotStatus(RobotState.CLOSE).groupChannel(groupChannel).locationType(locationType);
            if (!TextUtils.isEmpty(liveId)) {
                bd.liveId(liveId);
            }
            if (!TextUtils.isEmpty(serviceNumber)) {
                bd.serviceNumber(serviceNumber);
            }

            boolean isProductMessage = false;
            if (chatMessage != null) {
                isProductMessage = isProductMessage(chatMessage);
                // A product card is rewritten before being passed on: its content type is set to
                // custom and its body is re-read as a product body with the product biz type set
                // and stored back on the message.
                if (isProductMessage) {
                    chatMessage.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
                    CustomSimpleBody customSimpleBody = chatMessage.getBodyOf(new ChatActivityProductBodyType(this));
                    if (customSimpleBody != null) {
                        customSimpleBody.bizType = BizType.BIZ_3008_PRODUCT;
                    }
                    chatMessage.setBodyByObject(customSimpleBody);
                }
                bd.chatMessage(chatMessage);
            }

            // The plain product id is passed only when the message was not already a product card,
            // so the product is not sent twice.
            if (!TextUtils.isEmpty(productId) && !isProductMessage) {
                bd.productId(productId);
            }

            bd.build().start(this);
        });
        convertDialog.show(getSupportFragmentManager(), "convert_dialog");

    }

    private void initListener() {
        // Pulling down the list asks the presenter for older history.
        binding.refreshSl.setOnRefreshListener(() -> {
            presenter.loadHistoryBefore();
        });

        // Leaving select mode first and then clearing the selection resets both the bar and the
        // checked rows.
        binding.tvCancel.setOnClickListener(v -> {
            if (chatAdapter != null) {
                updateSelectMsgMode(SELECT_MODE_NONE);
                chatAdapter.getSelectedList().clear();
            }

        });

        // Select mode is reset before forwardMessage runs, which clears the selection after
        // starting ForwardActivity.
        binding.btnForward.setOnClickListener(v -> {
            if (chatAdapter.getSelectedList().size() == 0) {
                IMToaster.showShortInfo(this, "请选择转发内容");
            } else {
                updateSelectMsgMode(SELECT_MODE_NONE);
                forwardMessage();
            }

        });

        binding.btnShare.setOnClickListener(v -> {
            if (chatAdapter.getSelectedList().size() == 0) {
                IMToaster.showShortInfo(this, "请选择分享图片");
            } else {
                updateSelectMsgMode(SELECT_MODE_NONE);
                onShareImage(chatAdapter.getSelectedList());
                chatAdapter.getSelectedList().clear();
            }
        });

        binding.backImageView.setOnClickListener(v -> back());

        binding.listView.setOnTouchListener(new ActivityTouchListener(this));

        binding.ivMember.setOnClickListener(view -> {
            GroupInfoActivity.start(this, presenter.getConversation().getChatId());
        });

        binding.tvMyTeam.setOnClickListener(view -> {
            // The admin flag is taken from the current client user's member record in this chat; a
            // missing record counts as not admin.
            MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(presenter.getChatId(), IMGlobalSettings.get().getClientUserId());
            IMKing.notifyTeamClicked(this, member != null && member.isAdmin(), presenter.getChatId());
        });

        binding.tvChatTips.setOnClickListener(view -> {
            presenter.onTips();
        });

        // Only a dissolved room or a kicked-off user reacts to a tap: after the dialog is
        // confirmed the conversation is removed, a conversation-remove event is posted on the bus
        // and the screen closes. Other statuses do nothing.
        binding.statusTv.setOnClickListener(view -> {
            if (presenter.getConversation().getRoomStatus() == MConversation.DESTROYED) {
                ChatUtils.showDestroyGroupDialog(this, (dialog, which) -> {
                    ConversationManager.getInstance().removeConversation(presenter.getConversation());
                    IMBus.get().post(MessageEvent.create(
                            MessageEvent.ACTION_CONVERSATION_REMOVE, MessageEvent.SUCCESS, presenter.getConversation()));
                    finish();
                });
            } else if (presenter.getConversation().getChatStatus() == MConversation.KICKOFF) {
                ChatUtils.showKickoffGroupDialog(this, (dialog, which) -> {
                    ConversationManager.getInstance().removeConversation(presenter.getConversation());
                    IMBus.get().post(MessageEvent.create(
                            MessageEvent.ACTION_CONVERSATION_REMOVE, MessageEvent.SUCCESS, presenter.getConversation()));
                    finish();
                });
            }
        });

        binding.rankListTv.setOnClickListener(view -> {
            try {
                // The chat id is appended as the groupId query value; routing failures are only
                // logged.
                Rudolph.builder("http://h5.shopapp.example/ad/toplist?groupId=" + presenter.getChatId()).build().open(this);
            } catch (Exception e) {
                IMLogger.e(TAG, "rankListTv,setOnClickListener", e);
            }
        });

        binding.hotMerchandiseTv.setOnClickListener(view -> {
            try {
                Rudolph.builder("http://h5.shopapp.example/ad/hotsale?groupId=" + presenter.getChatId()).build().open(this);
            } catch (Exception e) {
                IMLogger.e(TAG, "hotMerchandiseTv,setOnClickListener", e);
            }
        });
    }


    /**
     * In target-message mode with later history not fully loaded, the list holds only a window
     * around the target, so it is emptied and target mode cleared before jumping to the end.
     */
    @Override
    public void checkDataScrollToEnd() {
        IMLogger.d(TAG, new StringBuilder("checkDataScrollToEnd, targetMessageId：").append(targetMessageId)
                .append(", isAllAfterLoaded: ").append(presenter.isAllAfterLoaded())
                .toString());

        // 加载的目标消息下面还有历史消息，清空列表
        if (!TextUtils.isEmpty(targetMessageId) && !presenter.isAllAfterLoaded()) {
            targetMessageId = null;
            presenter.getChatMessages().clear();
            chatAdapter.notifyDataSetChanged();
        }
        scrollToEnd();
    }

    /**
     * The adapter is built over the presenter's message list itself, so presenter changes appear
     * after notifyDataSetChanged. All item callbacks are chained on the adapter before it is
     * attached to the list view.
     */
    private void initializeAdapter() {
        chatAdapter = new ChatAdapter(presenter.isTeam(), presenter.getChatMessages(), itemLongOnClick);
        chatAdapter.setSoundWidth(this);
        chatAdapter.setOnMessageClickListener(v -> {
            // Tapping the send-status icon offers a resend; tapping content reacts only for live
            // messages, which are handed to IMKing together with a result callback.
            if (v.getId() == R.id.send_status) {
                MChatMessage chatMessage = (MChatMessage) v.getTag(R.id.chat_message);
                presenter.resendMsgDialog(chatMessage);
            } else if (v.getId() == R.id.content_layout) {
                MChatMessage message = (MChatMessage) v.getTag(R.id.chat_message);
                if (message.getContentType() == ContentType.TYPE_LIVE) {
                    IMKing.notifyMessageAction(this, MessageAction.newClickAction(8, message.getBody(), new MessageOpenStateResult(this, message)));
                }
            }

        }).setOnItemSelectListener((switchValue, message) -> {
            if (selectMode == SELECT_MODE_FORWARD) {
                updateForwardButton();
            } else if (selectMode == SELECT_MODE_SHARE) {
                updateShare();
            }
        }).setOnSendSnapshotClickListener(v -> {
            // 找到截图消息并发送
            int index = -1;
            for (int i = 0, size = presenter.getChatMessages().size(); i < size; i++) {
                if (presenter.getChatMessages().get(i).getContentType() == ContentType.TYPE_SNAPSHOT) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                MChatMessage msg = presenter.getChatMessages().remove(index);
                msg.setChatId(presenter.getChatId());
                msg.setContentType(ContentType.TYPE_IMAGE);
                presenter.sendMessage(msg);
            }
        }).setOnSatisfactionCallback(new CSSatisfactionViewHolder.OnSatisfactionCallback() {
            @Override
            public void onLayoutChange(CSSatisfactionViewHolder holder) {
                try {
                    binding.listView.smoothScrollToPosition(holder.getPosition());
                } catch (Exception e) {
                    IMLogger.e(TAG, e);
                }
            }

            @Override
            public void onSubmit(MChatMessage message, SatisfactionSubmitReq req) {
                presenter.submitSatisfactionListener(message, req);
            }
        }).setSmartItemHotIssueCallback(this::onHotIssueClick).setSmartBotMenuClickCallback(item -> {
            // Null bot menu items are ignored; otherwise the item's text is sent as a text
            // message.
            if (item != null) {
                presenter.sendTextMessage(item.text);
            }
        }).setListener(new IHolder.Listener() {

            @Override
            public void getFeedbackConfig(IHolder.Callback callback, MChatMessage message) {
                presenter.robotChatSatisfactionConfig(FeedbackType.FB_MESSAGE, callback, message);
            }

            @Override
            public int getLocationType() {
                return presenter.getLocationType();
            }

            @Override
            public void feedback(RobotChatMessageSatisfactionV1Req v1Req, IHolder.Callback callback, MChatMessage message) {
                presenter.robotChatMessageSatisfactionV1(v1Req, callback, message);
            }
        }).setSmartFeedbackMessageCallback(new SmartFeedBackViewHolder.SmartFeedbackMessageCallback() {
            @Override
            public void onRefreshOriginalMessage(MChatMessage message) {
                presenter.replaceMessage(message);
            }

            @Override
            public void onShowEditMessage(MChatMessage message, IHolder.Callback callback) {
                SmartFeedbackDialog feedbackDialog = SmartFeedbackDialog.Companion.getInstance(message);
                feedbackDialog.setOnSubmitFeedbackCallback(new SmartFeedbackSubmitCallback(ChatActivity.this, callback, feedbackDialog));
                feedbackDialog.show(getSupportFragmentManager(), "FeedbackDialog");
            }
        }).setSmartSendOrderListener(new BizSendOrderHolder.SmartSendOrderListener() {
            @Override
            public void shopSend(MChatMessage message) {
                // Before sending, the order card is marked to be saved, shown as in progress and
                // typed as a custom message.
                message.setNeedSave(true);
                message.setSendState(MChatMessage.PROGRESS);
                message.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
                presenter.sendMessage(message);
            }

            @Override
            public void shopReChoose(int productGroup) {
                // A product group of 0 is shown as group "1"; any other value is passed as its
                // decimal text, so 4 becomes "4".
                String da = productGroup == 0 ? "1" : String.valueOf(productGroup);
                showTwoDialog(da);
            }
        });
        binding.listView.setOnScrollListener(this);
        binding.listView.setAdapter(chatAdapter);
    }

    /**
     * Long-press handler shared by all message rows. Returning true consumes the press; returning
     * false lets the default handling run.
     */
    public View.OnLongClickListener itemLongOnClick = v -> {
        if (v.getId() == R.id.avatar) {
            // In a group, holding another member's avatar appends "@name " to the end of the draft
            // and records the member; own messages and members already mentioned fall through and
            // the press is not consumed.
            if (presenter.isGroup()) {
                MChatMessage message = (MChatMessage) v.getTag(R.id.chat_message);
                if (message == null) {
                    return true;
                }
                if (!message.isFromMe()) {
                    MMember member = (MMember) v.getTag(R.id.chat_member);
                    if (member != null && !altMembers.contains(member)) {
                        String altInsert = "@" + member.getName() + " ";
                        // The token goes at the end of the draft, not at the cursor: a draft "hi"
                        // and member Tom give "hi@Tom ".
                        String sendText = sendEdit.getText() + altInsert;
                        sendEdit.setText(sendText);
                        sendEdit.setSelection(sendText.length());
                        altMembers.add(member);
                        return true;
                    }
                }
            }
        } else {
            MChatMessage tag = (MChatMessage) v.getTag(R.id.chat_message);
            // The popup opens only outside select mode and only for rows tagged with a message;
            // its actions are matched by their label text.
            if ((selectMode == SELECT_MODE_NONE) && tag != null) {
                ChatPopWindow.show(ChatActivity.this, v, tag, (viewPopWindow, action) -> {
                    switch (action) {
                        // Copy works for text, group notice, mention and everyone-mention
                        // messages; other types leave content empty and nothing is copied.
                        case "复制": {
                            String content = "";
                            if (tag.getContentType() == ContentType.TYPE_TEXT) {
                                TextBody textBody = tag.getBodyOf(TextBody.class);
                                if (textBody != null) {
                                    content = textBody.content;
                                }
                            } else if (tag.getContentType() == ContentType.TYPE_SYS_GROUP_NOTICE) {
                                GroupNoticeBody noticeBody = tag.getBodyOf(GroupNoticeBody.class);
                                if (noticeBody != null) {
                                    content = noticeBody.getDescription();
                                }
                            } else if (tag.getContentType() == ContentType.TYPE_ALT) {
                                AltBody altBody = tag.getBodyOf(AltBody.class);
                                if (altBody != null) {
                                    content = altBody.getDescription();
                                }
                            } else if (tag.getContentType() == ContentType.TYPE_ALT_ALL) {
                                AltAllBody altAllBody = tag.getBodyOf(AltAllBody.class);
                                if (altAllBody != null) {
                                    content = altAllBody.getDescription();
                                }
                            }

                            // The text is written through both the old setText call and
                            // setPrimaryClip, and the toast appears only when a clipboard service
                            // exists.
                            if (!TextUtils.isEmpty(content)) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                if (cm != null) {
                                    cm.setText(content);
                                    cm.setPrimaryClip(ClipData.newPlainText("shopapp", content));
                                    IMToaster.showShortInfo(viewPopWindow.getContext(), "已复制到剪切板");
                                }
                            }
                            break;
                        }
                        case "撤回": {// 撤回
                            // When the message already reports isRecall, only the recall user id
                            // and name are filled in, saved and shown, and the conversation
                            // preview is updated if this was its last message; otherwise the
                            // recall request goes to the presenter.
                            if (tag.isRecall()) {
                                tag.setRecallUserId(Config.userSettings().getImUserId());
                                tag.setRecallUserName(presenter.getConversation().getNickname());
                                DBServiceRouter.get().getMessageService().saveOrUpdateMessage(tag);
                                IMToaster.showShortInfo(ChatActivity.this, "消息撤回成功");
                                chatAdapter.notifyDataSetChanged();
                                // 消息撤回
                                if (TextUtils.equals(tag.getMessageId(), presenter.getConversation().getLastMessageId())) {
                                    presenter.getConversation().setPreview(tag.getPreview());
                                }
                                break;
                            }
                            presenter.recallMessage(tag);
                            break;
                        }
                        case "转发": {// 转发
                            // A single message is forwarded straight away without entering select
                            // mode.
                            chatAdapter.getSelectedList().add(tag);
                            forwardMessage();
                            break;
                        }
                        case "分享": {// 分享
                            // Images open share mode with this image preselected; videos are
                            // shared at once; other types do nothing.
                            if (tag.getContentType() == ContentType.TYPE_IMAGE) {
                                chatAdapter.getSelectedList().add(tag);
                                updateSelectMsgMode(SELECT_MODE_SHARE);
                                updateShare();
                            } else if (tag.getContentType() == ContentType.TYPE_VIDEO) {
                                onShareVideo(tag);
                            }
                            break;
                        }
                        case "多选": {// 多选
                            // Multi-select enters forward mode with this message preselected and
                            // shows its count.
                            chatAdapter.getSelectedList().add(tag);
                            updateSelectMsgMode(SELECT_MODE_FORWARD);
                            updateForwardButton();
                            break;
                        }
                        default:
                            break;
                    }
                });
                return true;
            }
        }
        return false;
    };

    /**
     * Rebuilds the suggestion list from scratch. Each row is 52dp high, and the scroll area shows
     * at most three rows: two suggestions give twice the row height, five give three times. The
     * quick-menu bar is hidden while suggestions are shown.
     */
    @Override
    public void onShowSmartThinkView(List<SpannableString> thinkList) {
        binding.llSmartThink.removeAllViews();
        if (thinkList != null && thinkList.size() > 0) {
            int itemH = DisplayUtils.dp2px(this, 52);
            for (SpannableString str : thinkList) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemH));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(14);
                textView.setText(str);
                // Tapping a suggestion sends its plain text and empties the draft.
                textView.setOnClickListener(v -> {
                    presenter.sendTextMessage(str.toString());
                    facePanelManager.getSendEdit().setText("");
                });
                binding.llSmartThink.addView(textView);
            }
            int size = thinkList.size();
            binding.svSmartThink.getLayoutParams().height = size >= 3 ? itemH * 3 : itemH * size;
            binding.svSmartThink.setVisibility(View.VISIBLE);
            binding.customServiceMenuLayout.setVisibility(View.GONE);
        }else {
            // A null or empty list hides the suggestions instead.
            onHideSmartThinkView();
        }
    }

    @Override
    public void onHideSmartThinkView() {
        // The menu bar comes back only if setFastMenu last showed one.
        binding.customServiceMenuLayout.setVisibility(hasMenu? View.VISIBLE: View.GONE);
        binding.svSmartThink.setVisibility(View.GONE);
    }

    /**
     * Extras must be bound before the presenter reads them in setArgs, and the layout must be
     * bound before initListener and the adapter use binding. The adapter is set up before
     * presenter.init, and initData, which needs both, runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMLogger.i(TAG, "onCreate");
        Rudolph.bind(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        recordView = findViewById(R.id.recode_view);

        IMKing.notifyStartChat(this);
        EmojiManager.getInstance().initXmpp(getApplicationContext());

        // The share button starts hidden; updateBottomBar shows it only in share mode.
        binding.btnShare.setVisibility(View.GONE);

        // Registered before the presenter exists, so bus events arriving before the end of
        // onCreate would reach handlers that call presenter.
        IMBus.get().register(this);

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // New rooms do not show the rank list and hot merchandise links.
        if (isNewRoom) {
            binding.rankListTv.setVisibility(View.GONE);
            binding.hotMerchandiseTv.setVisibility(View.GONE);
        }

        initListener();

        presenter = new ChatPresenter(this);
        presenter.setArgs(chatId, chatType, imagePath, locationType, targetMessageId, robotStatus,
                robotNickName, beginTime, endTime, payloads, manualCount, serviceNumber,
                productId, liveId);
        presenter.setGroupChannel(groupChannel);
        presenter.setChatMessage(chatMessage);
        presenter.setMerchantCode(merchantCode);
        presenter.saveRobotInfo(robotAvatar, robotNickName);
        initializeAdapter();
        presenter.init();
        initData();

        PageData pageData = new PageData();
        pageData.setPageName("客服IM");
        // Merchant group channel is described as merchant service, an open robot as smart service,
        // otherwise a string resource chosen by the configured channel.
        pageData.setPageDesc(groupChannel == GroupChannel.Merchant
                ? "商家客服" : robotStatus == RobotState.OPEN
                ? "智能客服" : getString("xApp".equalsIgnoreCase(Config.configuration().getChannel())
                        ? R.string.cs_name_xd : R.string.cs_name_akc));
        binding.title.setNetworkErrorView(binding.tvNetworkError);
        // When the title bar reports a restored connection, messages are loaded again.
        binding.title.setOnConnectedAction(() -> presenter.loadMessages());
        Mark.getInstance().trackPage(this, pageData);
    }

    @Override
    public void onStop() {
        super.onStop();
        IMLogger.i(TAG, "onStop");

        // Audio playback stops when the screen leaves the foreground.
        if (Player.getInstance().GetIsPlaying()) {
            Player.getInstance().Stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMLogger.i(TAG, "onDestroy");

        // Unregistering from the bus comes before presenter.onDestroy, so no event is forwarded to
        // a destroyed presenter.
        IMBus.get().unregister(this);
        if (floatWindow != null) {
            if (PopWindowManager.isWindowShowing(floatWindow)) {
                PopWindowManager.removeSmallWindow(floatWindow, this);
            }
        }

        presenter.onDestroy();
        IMKing.notifyEndChat(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one before the extras are rebound, so the @Extra
        // fields and the presenter arguments follow the latest launch.
        this.setIntent(intent);
        Rudolph.onNewIntent(this, intent);
        if (presenter != null) {
            presenter.setArgs(chatId, chatType, imagePath, locationType, targetMessageId, robotStatus,
                    robotNickName, beginTime, endTime, payloads, manualCount, serviceNumber,
                    productId, liveId);
        }
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        IMLogger.i(TAG, "onPause");
        // The conversation is marked read each time the screen is paused.
        presenter.readConversation();
    }

    @Override
    public void onResume() {
        super.onResume();
        IMLogger.i(TAG, "onResume");
        // The mention banner is refreshed only in normal mode, not when opened at a target
        // message.
        if (TextUtils.isEmpty(targetMessageId)) {
            updateRemindMe();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Reports every visible message to the presenter as read, allows pull-to-refresh only when the
     * list sits at its very top, and tracks whether the bottom is reached. For first 10, visible 5
     * and total 15 the bottom is visible, so isScrolled becomes false and target mode loads later
     * history.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0) {
            for (int i = 0; i < visibleItemCount; i++) {
                MChatMessage message = chatAdapter.getItem(firstVisibleItem + i);
                presenter.addReadMessages(message);
            }
        }

        boolean enable = false;
        if (view != null && view.getChildCount() > 0) {
            // 仅当列表停在最顶部时允许下拉刷新
            boolean firstItemVisible = view.getFirstVisiblePosition() == 0;
            // The first row must be at position 0 and its top flush with the list, so a partly
            // scrolled first row still blocks refreshing.
            boolean topOfFirstItemVisible = view.getChildAt(0).getTop() == 0;

            enable = firstItemVisible && topOfFirstItemVisible;
        }
        binding.refreshSl.setEnabled(enable);

        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            isScrolled = false;
            if (!TextUtils.isEmpty(targetMessageId)) {
                presenter.loadHistoryAfter();
            }
        } else {
            isScrolled = true;
        }
    }

    @Override
    public void refreshDataView() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (binding.refreshSl != null) {
            binding.refreshSl.setRefreshing(false);
        }
    }

    @Override
    public void updateTitle(String name) {
        // With no name given, the title is built from the conversation, looked up in
        // ConversationManager first and then taken from the presenter; rooms get their stored
        // member count appended, for example "Team(12)".
        if (TextUtils.isEmpty(name)) {
            MConversation conversation = ConversationManager.getInstance().getConversation(presenter.getChatId());
            if (conversation == null) {
                conversation = presenter.getConversation();
            }

            if (conversation.isRoom()) {
                long count = DBServiceRouter.get().getMemberService().getMemberCountByChatId(presenter.getChatId());
                name = ChatUtils.getConversationDisplayName(conversation) + "(" + count + ")";
            } else {
                name = ChatUtils.getConversationDisplayName(conversation);
            }
        }

        if (!TextUtils.isEmpty(name)) {
            binding.title.setTitle(name);
        } else {
            // The chatName extra is the last fallback when no name could be built.
            binding.title.setTitle(chatName);
        }
    }

    @Override
    public void scrollToEnd() {
        // Nothing happens on an empty adapter; otherwise the last row is selected.
        if (chatAdapter != null && chatAdapter.getCount() > 0) {
            selection(chatAdapter.getCount() - 1);
        }
    }

    @Override
    public void selection(final int index) {
        // The jump runs 500 ms later on the list's queue, and each call schedules its own jump.
        binding.listView.postDelayed(() -> binding.listView.setSelection(index), 500);
    }

    @Override
    public void scrollToPosition(int position) {
        binding.listView.smoothScrollToPosition(position);
    }

    @Override
    public void updateMembers(Map<String, MMember> memberMap) {
        chatAdapter.setMembers(memberMap);
        chatAdapter.notifyDataSetChanged();

    }

    public void hideSoftKeyboard() {
        // Does nothing until initFacePanelView has set sendEdit.
        if (sendEdit == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0);
    }

    @Override
    public void setFastMenu(String title, List<FastServer> menus) {
        IMLogger.i(TAG, "setFastMenu");
        // The bar is shown only in a customer-service chat with at least one menu; each call
        // creates a new adapter, which addMenu and hideMenu later edit in place.
        if (menus == null || menus.size() <= 0 || !presenter.isCustomerService()) {
            hasMenu = false;
            binding.customServiceMenuLayout.setVisibility(View.GONE);
        } else {
            IMLogger.i(TAG, new StringBuilder("setFastMenu, size:").append(menus.size()).toString());
            hasMenu = true;
            binding.customServiceMenuLayout.setVisibility(View.VISIBLE);
            binding.menuTitle.setText(title);
            binding.menuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            fastMenuAdapter = new ChatTabAdapter(menus, this::onFastMenuClick);
            binding.menuRecycler.setAdapter(fastMenuAdapter);
            scrollToEnd();
        }
    }

    /**
     * Removes every entry whose title equals any of the given titles, using the iterator so the
     * list can shrink while it is walked, and refreshes only when something was removed.
     */
    @Override
    public void hideMenu(String... menus) {
        if (menus != null && menus.length != 0 && fastMenuAdapter != null) {
            List<FastServer> data = fastMenuAdapter.getData();
            if (data == null) {
                return;
            }
            boolean hasDel = false;
            Iterator<FastServer> iterator = data.iterator();
            while (iterator.hasNext()) {
                FastServer server = iterator.next();
                for (String menu : menus) {
                    if (menu.equals(server.title)) {
                        iterator.remove();
                        hasDel = true;
                        break;
                    }
                }
            }

            if (hasDel) {
                fastMenuAdapter.notifyDataSetChanged();
            }
        }
    }

    public IChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showWindow() {
        // The floating window is created once, only for team chats whose user detail is loaded and
        // only while the screen is not finishing; tapping it asks the presenter for all members.
        if (presenter.isTeam() && presenter.isUserDetailLoaded() && floatWindow == null) {
            if (!isFinishing()) {
                floatWindow = PopWindowManager.createSmallWindow(floatWindow, this);
                floatWindow.setOnWindowItemListener(view -> {
                    presenter.getAllMembers();
                });
            }
        }
    }

    @Override
    public void setChatWidgets(List<Widgets> widgets) {
        IMLogger.i(TAG, new StringBuilder("setChatWidgets,widgets:").append(widgets == null ? 0 : widgets.size()).toString());
        // Widgets that arrive before the face panel exists are not kept.
        if (facePanelManager != null) {
            facePanelManager.initMoreAdapter(widgets, new MoreMenuClickListener(this));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Outside groups only the forward and share bars follow the select mode. In a group, sending
     * is allowed only when room and chat status are both 0; the select mode then picks face panel,
     * forward or share. Dissolved text (room 2) takes priority over chat status text.
     */
    @Override
    public void updateBottomBar() {
        if (!presenter.isGroup()) {
            binding.btnForward.setVisibility(selectMode == SELECT_MODE_FORWARD ? View.VISIBLE : View.GONE);
            binding.btnShare.setVisibility(selectMode == SELECT_MODE_SHARE ? View.VISIBLE : View.GONE);
            return;
        }
        int chatStatus = presenter.getConversation().getChatStatus();
        int roomStatus = presenter.getConversation().getRoomStatus();
        boolean enableSend = roomStatus == MConversation.NORMAL && chatStatus == MConversation.NORMAL;
        // The face panel needs both sending to be allowed and no select mode, so selecting
        // messages hides the input.
        binding.facePanel.setVisibility((enableSend && selectMode == SELECT_MODE_NONE) ? View.VISIBLE : View.GONE);
        binding.btnForward.setVisibility((enableSend && selectMode == SELECT_MODE_FORWARD) ? View.VISIBLE : View.GONE);
        binding.btnShare.setVisibility((enableSend && selectMode == SELECT_MODE_SHARE) ? View.VISIBLE : View.GONE);
        binding.statusLayout.setVisibility(enableSend ? View.GONE : View.VISIBLE);
        if (roomStatus == MConversation.DESTROYED) {
            binding.statusTv.setText("群聊已解散");
        } else if (chatStatus == MConversation.MUTE) {
            binding.statusTv.setText("禁言中");
        } else if (chatStatus == MConversation.KICKOFF) {
            binding.statusTv.setText("您已被移出群聊");
        } else if (chatStatus == MConversation.LEAVE) {
            binding.statusTv.setText("您已离开此群聊");
        }
    }

    @Override
    public void updateRemindMe() {
        if (!presenter.isGroup()) {
            return;
        }

        // Groups only: a positive unread mention count shows the banner with the count, anything
        // else hides it.
        int remindCount = presenter.getConversation().getUnreadRemindCount();
        if (remindCount > 0) {
            binding.tvChatTips.setVisibility(View.VISIBLE);
            binding.tvChatTips.setText("有人@了你(" + remindCount + ")");
        } else {
            binding.tvChatTips.setVisibility(View.GONE);
        }
    }


    @Override
    public void showStaffService() {
        // Adds the staff-service entry to the quick menu under the rules of addMenu.
        addMenu(FAST_STAFF_SERVICE_TITLE);
    }

    @Override
    public void setCSMoreMenu() {
        // Adds the more-questions entry to the quick menu under the rules of addMenu.
        addMenu(MORE_QUESTION_TITLE);
    }

    @Override
    public void showThreeOrder(String orderNo) {
        // Opens the order dialog for one order number with the screen's location type and the
        // current IM user id.
        ThreeOrderDialog.Companion.getInstance(orderNo, locationType, Config.userSettings().getImUserId())
                .show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void showThreeOrder(String orderNo, String orderParam, String extraParam) {
        // Variant that also passes the order and extra parameters through to the dialog.
        ThreeOrderDialog.Companion.getInstance(orderNo, orderParam, extraParam, locationType, Config.userSettings().getImUserId())
                .show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void showTwoDialog(String productGroup) {
        // Opens the two-level order dialog for the given product group with the location type and
        // IM user id.
        TwoOrderDialog.Companion.getInstance(locationType, Config.userSettings().getImUserId(), productGroup)
                .show(getSupportFragmentManager(), TAG);
    }

    @SuppressLint("SetTextI18n")
    private void updateForwardButton() {
        // Shows the selection count against 9, for example three selected messages give "转发(3/9)".
        binding.btnForward.setText(new StringBuilder("转发(").append(chatAdapter.getSelectedList().size()).append("/9)")
                .toString());

    }

    /**
     * Ignores any change unless both chat and room status are normal. Otherwise the mode is
     * stored, the back icon is swapped for the cancel button while selecting, and the bottom bar
     * and adapter follow the new mode.
     */
    private void updateSelectMsgMode(int mode) {

        if (presenter.getConversation().getChatStatus() != MConversation.NORMAL
                || presenter.getConversation().getRoomStatus() != MConversation.NORMAL) {
            return;
        }

        selectMode = mode;
        boolean selectable = mode > SELECT_MODE_NONE;
        binding.backImageView.setVisibility(selectable ? View.GONE : View.VISIBLE);
        binding.tvCancel.setVisibility(selectable ? View.VISIBLE : View.GONE);
        updateBottomBar();
        chatAdapter.setSelectMode(mode);

    }

    @SuppressLint("SetTextI18n")
    private void updateShare() {
        // Same count format as the forward button, written to the share bottom text.
        binding.shareBottom.setText(new StringBuilder("分享(").append(chatAdapter.getSelectedList().size()).append("/9)")
                .toString());

    }

    /**
     * Keeps the mention state in step with the draft. beforeContent holds the text as it was just
     * before the change and is what the deletion branch restores from.
     */
    public class textWatcher implements TextWatcher {

        public String beforeContent;

        /**
         * Private constructor, so only ChatActivity creates watchers.
         */
        private textWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (s != null) {
                beforeContent = String.valueOf(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An emptied draft drops the everyone-mention and every tracked member.
            if (TextUtils.isEmpty(s)) {
                isAltAll = false;
                altMembers.clear();

            } else {
                String newContent = String.valueOf(s);
                // When characters were removed or replaced and a mention token is broken, the
                // previous text is restored without the whole token, so a partial delete removes
                // the full mention: "hi @Tom " with the space deleted becomes "hi ".
                if (before > 0) {
                    // @所有人修改处理
                    if (isAltAll && !newContent.contains("@所有人 ")) {
                        isAltAll = false;
                        // 去掉被部分删除的@所有人
                        String filterAltAll = beforeContent.replace("@所有人 ", "");
                        Emoji.setTextSpanned(sendEdit, filterAltAll, 2);
                        sendEdit.setSelection(sendEdit.getText().length());
                    }
                    Iterator<MMember> iterator = altMembers.iterator();
                    while (iterator.hasNext()) {
                        MMember member = iterator.next();
                        String name = new StringBuilder("@")
                                .append(member.getName())
                                .append(" ")
                                .toString();
                        boolean before_contains = beforeContent.contains(name);
                        boolean current_contains = newContent.contains(name);
                        // A member is dropped only when its token existed before the change and is
                        // gone now.
                        if (before_contains && !current_contains) {

                            String filterAltAll = beforeContent.replace(name, "");
                            Emoji.setTextSpanned(sendEdit, filterAltAll, 2);
                            sendEdit.setSelection(sendEdit.getText().length());

                            // Removing through the iterator drops the member while the set is
                            // being walked.
                            if (altMembers.size() > 0) iterator.remove();
                        }
                    }

                } else {
                    // @所有人修改处理
                    if (isAltAll && !newContent.contains("@所有人 "))
                        isAltAll = false;

                    Iterator<MMember> iterator = altMembers.iterator();
                    while (iterator.hasNext()) {
                        MMember member = iterator.next();
                        String name = new StringBuilder("@")
                                .append(member.getName())
                                .append(" ")
                                .toString();
                        if (!newContent.contains(name) && altMembers.size() > 0) {
                            iterator.remove();
                        }
                    }
                }
            }

        }
    }
}
