/*
 * Drives a chat input bar that switches between the soft keyboard, a panel with an emoji/GIF page
 * and a "more actions" page, and a hold-to-record voice button, and passes sends to listeners
 * registered through the on... setters. The constructor looks up the views and builds the bottom
 * tab strip, and initListener must then be called to attach clicks, touches and the text watcher;
 * the touch listeners pass events back to onSendEditTouch and onRecordTouch. Panel visibility is
 * state shared by clickListener, setActionViewDisplay, hideSoftKeyboard and showSoftKeyboard, and
 * the panel height follows the keyboard height measured through the ResizeLayout listener and
 * stored in EmojiManager. A recording starts from a delayed post on touch-down, runs through the
 * Recorder callbacks, a 200 ms volume poll and a one-second countdown Timer, and ends in sendAudio
 * on touch-up or when the recorder reports its 60-second limit.
 */
package com.welrerio.im.ui.chat.mamager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import chat.facepanel.AddMoreEmojiClickListener;
import chat.facepanel.FacePanelDisplayRunnable;
import chat.facepanel.FacePanelMotionListener;
import chat.facepanel.FacePanelSettingsClickListener;
import chat.facepanel.FacePanelTouchListener;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.IMoreOnClickListener;
import com.welrerio.im.ui.chat.ResizeLayout;
import com.welrerio.im.ui.chat.emoji.BottomEmojiAdapter1;
import com.welrerio.im.ui.chat.emoji.CheckEmojiEntity;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.emoji.EmojiAdapter;
import com.welrerio.im.ui.chat.emoji.EmojiManager;
import com.welrerio.im.ui.chat.emoji.EmojisEditText;
import com.welrerio.im.ui.chat.emoji.OnEmojiSelected;
import com.welrerio.im.ui.chat.emoji.RecordEmojiAdapter;
import com.welrerio.im.ui.chat.gif.GifAdapter;
import com.welrerio.im.ui.chat.media.OnMediaRecoderListener;
import com.welrerio.im.ui.chat.media.Recorder;
import com.welrerio.im.ui.chat.view.ChatAudioDialog;
import com.welrerio.im.ui.chat.view.HorizontalListView;
import com.welrerio.im.ui.chat.view.SliderDirectViewPager;
import com.welrerio.im.ui.toast.IMToaster;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext must be an Activity, because the keyboard helpers cast it, and an AppCompatActivity,
 * because onAudioSwitchClick casts it for RxPermissions.
 */
public class FacePanelManager {

    private static final String TAG = "FacePanelManager";

    private Context mContext;
    /**
     * Bounds of the record button taken at ACTION_DOWN in its parent's coordinates; MOVE events
     * shift their view-local touch point by the same left/top before testing containment.
     */
    private Rect rect;

    private InputMethodManager inputManager;//软键盘管理类
    private EmojisEditText sendEdit;//文本輸入框
    private TextView send;//發送消息
    private ImageView emojiBtn;
    private ImageView addMoreBtn;
    private ViewPager moreViewPager;
    private RecordEmojiAdapter recordEmojiAdapter = null;
    private SliderDirectViewPager gifViewPager;
    private LinearLayout emoji_add_layout;
    private LinearLayout emoji_setting_layout;
    private LinearLayout more_actions;
    private LinearLayout emoji_action;

    private View recordView;
    private HorizontalListView listView;
    private LinearLayout more_indexGroup;
    /**
     * 动态表情布局
     */
    private View action_view;
    /**
     * 表情包下方的几个少数重要表情
     */
    private BottomEmojiAdapter1 mBottomEmojiAdapter;
    /**
     * True from the recorder's onStart until sendAudio runs; it gates the volume poll, onFail and
     * onOverDuration, and on touch-up it decides whether there is a clip to finish.
     */
    private boolean recording = false;
    /**
     * Whether the finger was last over the record button; sendAudio delivers the clip only when
     * this is true and then resets it to false.
     */
    private boolean isInside = false;
    private ImageView audioBtn;
    /** The word laid over audioBtn: 语音, or 键盘 while voice input shows. */
    private TextView audioWord;
    /**
     * Both handlers bind to the Looper of the thread that builds this object; keeping two lets
     * touch-up cancel the pending start and the volume poll separately.
     */
    private Handler volumeHandler = new Handler();
    private Handler recordHandler = new Handler();
    /**
     * Recorded length in whole seconds, taken either from the start/end timestamps (clamped to 60)
     * or from the recorder's duration in milliseconds; sendAudio sends only when it exceeds 1.
     */
    private long timeTrad;
    private RelativeLayout recodeAudioLogView;
    private View out_view;
    private View in_view;
    private Button sendAudioButton;
    private ImageView audioRecordVolume;
    private GifAdapter mAdapter = null;
    private EmojiAdapter emojiAdapter = null;
    /**
     * The tab last chosen in the bottom strip, compared by reference so that picking it again does
     * nothing.
     */
    private CheckEmojiEntity selectedCheckEmoji = null;
    private ArrayList<CheckEmojiEntity> arrayList = null;
    /**
     * Pixel height given to action_view; stays 0 until EmojiManager holds a stored height or the
     * first keyboard shrink is measured.
     */
    private int keyboardHeight = 0;

    private IFacePanel.ISendAudioListener mSendAudioListener = null;
    private IFacePanel.ISendTextListener mSendTextListener = null;
    private IFacePanel.ISendGifListener mISendGifListener = null;
    private IFacePanel.IScrollToEnd mIScrollToEnd = null;
    private IFacePanel.IInputSpecialChar mIInputSpecialChar = null;
    private IFacePanel.IStopPlayAudioListener mIStopPlayAudioListener = null;
    private ResizeLayout mResizeLayout;

    /**
     * Both timestamps come from AkAudioManage.getCurrentSeconds and are subtracted on touch-up to
     * give timeTrad.
     */
    private long recordStartTime;
    private long recordEndTime;
    //录音倒计时
    private Timer timer;
    /**
     * Countdown reset to 59 at each recording start; the timer task decrements it once a second
     * and copies the value it had before the decrement into SurplusTime for display.
     */
    private int num = 59;
    private int SurplusTime;
    private TextView tv_timer;
    private LinearLayout ll_timer;
    //角色类型：2 时隐藏语音按钮，0 时支持@提醒
    private int roleType;
    private LinearLayout indexGroup;//图标小圆点的线性布局
    /**
     * Created by the constructor after initView; initMoreAdapter only forwards to it.
     */
    private PanelMoreManager mPanelMoreManager;
    /**
     * Shared click handler for emojiBtn and addMoreBtn; before branching it always shows the pager
     * and focuses the input, and any other view then returns without scrolling.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            gifViewPager.setVisibility(View.VISIBLE);
            sendEdit.setFocusable(true);
            sendEdit.setFocusableInTouchMode(true);
            sendEdit.requestFocus();
            if (view == emojiBtn) {
                // Panel closed: leave voice mode if it is on, drop the keyboard, then open the
                // panel 200 ms later; hideSoftKeyboard itself closes the panel, so the delayed
                // open is what brings it back.
                if (action_view.getVisibility() != View.VISIBLE) {
                    if (sendAudioButton.getVisibility() == View.VISIBLE) {
                        sendAudioButton.setVisibility(View.GONE);//语音按钮
                        sendEdit.setVisibility(View.VISIBLE);//输入框
                        audioBtn.setImageResource(R.drawable.talk_detail_audio_btn);
                        audioWord.setText(R.string.chatwords_voice);
                    }
                    hideSoftKeyboard();//隐藏软键盘
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Any value other than 1 shows the container.
                            setActionViewDisplay(2);
                        }
                    }, 200);
                    delayScrollToEnd();

                    // The emoji page is made visible at once, while its container opens only when
                    // the delayed post runs.
                    emoji_action.setVisibility(View.VISIBLE);
                    emojiBtn.setImageResource(R.drawable.icon_keyboard);

                    sendEdit.setFocusable(true);
                    sendEdit.setFocusableInTouchMode(true);
                    sendEdit.requestFocus();
                    return;
                } else {
                    // Panel already open: if it shows the more page, swap to the emoji page in
                    // place; otherwise the emoji page is open, so the button acts as a keyboard
                    // toggle and closes the panel.
                    if (more_actions.getVisibility() == View.VISIBLE) {
                        more_actions.setVisibility(View.GONE);
                        emoji_action.setVisibility(View.VISIBLE);
                        emojiBtn.setImageResource(R.drawable.icon_keyboard);
                        return;
                    } else {
                        showSoftKeyboard();
                        setActionViewDisplay(1);
                    }
                }
            } else if (view == addMoreBtn) {
                // Records a BtnClickEvent through Mark, then forces text mode and resets both
                // toggle icons before choosing one of three states.
                IMark mark = Mark.getInstance();
                Context context = view.getContext();
                BtnClickEvent event = new BtnClickEvent(view.getContext());
                event.setBtnName("加号");
                mark.track(context, event);
                sendEdit.setVisibility(View.VISIBLE);
                sendAudioButton.setVisibility(View.GONE);
                emoji_action.setVisibility(View.GONE);
                emojiBtn.setImageResource(R.drawable.emoji);
                audioBtn.setImageResource(R.drawable.talk_detail_audio_btn);
                audioWord.setText(R.string.chatwords_voice);
                // More page open: go back to the keyboard. Emoji page open: switch in place to the
                // more page and return without scrolling. Panel closed: drop the keyboard and post
                // FacePanelDisplayRunnable with the same 200 ms delay as the emoji path.
                if (action_view.getVisibility() == View.VISIBLE) {
                    if (more_actions.getVisibility() == View.VISIBLE) {
                        showSoftKeyboard();
                        setActionViewDisplay(1);
                        more_actions.setVisibility(View.GONE);
                    } else {
                        hideSoftKeyboard();//隐藏软键盘
                        more_actions.setVisibility(View.VISIBLE);
                        gifViewPager.setVisibility(View.GONE);
                        emoji_action.setVisibility(View.GONE);
                        action_view.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    hideSoftKeyboard();//隐藏软键盘
                    handler.postDelayed(new FacePanelDisplayRunnable(FacePanelManager.this), 200);
                    more_actions.setVisibility(View.VISIBLE);
                }
            } else {
                return;
            }
            // Reached only by the keyboard-toggle and open-from-closed paths; the early returns
            // above skip the scroll.
            delayScrollToEnd();
        }
    };

    /**
     * Called through FacePanelTouchListener on every touch of the input: it closes the panel,
     * restores the emoji icon and raises the keyboard. It returns false so the event is not
     * reported as consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public boolean onSendEditTouch(View view, MotionEvent event) {
        setActionViewDisplay(1);
        sendEdit.setFocusable(true);
        sendEdit.setFocusableInTouchMode(true);
        sendEdit.requestFocus();
        emojiBtn.setImageResource(R.drawable.emoji);
        showSoftKeyboard();//显示软键盘
        delayScrollToEnd();
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onRecordTouch(View view, MotionEvent event) {//录音

        // Runs on every touch event, not only DOWN, so any audio playing is stopped during the
        // whole gesture.
        if (mIStopPlayAudioListener != null)
            mIStopPlayAudioListener.onStop();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //删除上次的录音缓存文件
            AkAudioManage.deleteCacheLog(AkAudioManage.getRecorderPath());
            rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
            // The start is delayed 200 ms; a touch-up before then removes record_runable, so a
            // quick tap never starts the recorder and, with recording still false, only re-enables
            // the button.
            recordHandler.postDelayed(record_runable, 200);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (recodeAudioLogView.getVisibility() == View.VISIBLE) {//显示录音的界面
                // Example: button left 40, top 300; a touch at local (10, -50) becomes (50, 250),
                // which lies above the rect, so the out view shows.
                if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                    isInside = false;//手指移出按钮范围
                    out_view.setVisibility(View.VISIBLE);
                    in_view.setVisibility(View.GONE);
                } else {
                    isInside = true;//手指在按钮范围内
                    out_view.setVisibility(View.GONE);
                    // Once num drops below 10, the countdown in ll_timer takes the place of
                    // in_view, so moving back inside keeps in_view hidden.
                    if (num >= 10) {
                        in_view.setVisibility(View.VISIBLE);
                    } else {
                        in_view.setVisibility(View.GONE);
                    }
                }
                sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            volumeHandler.removeCallbacks(volume_runable);
            recordHandler.removeCallbacks(record_runable);
            // Disabled while the clip is finished; every sendAudio outcome re-enables it, and the
            // else branch covers the case where recording never started.
            sendAudioButton.setEnabled(false);
            sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
            if (recording) {//发送语音
                // timer is set here, because onStart, which sets recording to true, also calls
                // TimerUtil.
                timer.cancel();
                recordEndTime = AkAudioManage.getCurrentSeconds();//获取结束录音时间
                timeTrad = recordEndTime - recordStartTime;//获取录音时间差
                // Example: start 100, end 161 gives 61, which is sent as 60.
                if (timeTrad > 60)
                    timeTrad = 60;
                sendAudio(AkAudioManage.getRecorderPath());//传递录音地址参数，并发送
            } else {
                sendAudioButton.setEnabled(true);
            }

        }
        return false;
    }

    /**
     * Main-looper handler: TimerUtil's task posts what=1 here from the Timer thread so that views
     * are changed on the UI thread. It also runs the 200 ms delayed panel opens from
     * clickListener.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // what=1 switches to the countdown display: stop the volume animation, hide both hint
            // views and show the seconds left.
            if (msg.what == 1) {
                volumeHandler.removeCallbacks(volume_runable);
                if (out_view.getVisibility() == View.VISIBLE) {
                    out_view.setVisibility(View.GONE);
                }
                if (in_view.getVisibility() == View.VISIBLE) {
                    in_view.setVisibility(View.GONE);
                }
                ll_timer.setVisibility(View.VISIBLE);
                tv_timer.setText(String.valueOf(SurplusTime));
            }
        }
    };

    //显示音量大小的runnable
    private Runnable volume_runable = new Runnable() {
        // Re-posts itself every 200 ms even while recording is false, so it stops only through
        // removeCallbacks in onRecordTouch, handler or sendAudio.
        @Override
        public void run() {

            if (recording) {
                int db = Recorder.getInstance().GetVisualizer();
                if (db != 0) {
                    // Maps the level to one of five images in steps of 5000: 3000 → 0, 12000 → 2,
                    // 30000 → 6, capped to 4. A reading of 0 keeps the previous image.
                    int volumeIndex = db / (5000);
                    volumeIndex = Math.min(volumeIndex, 4);
                    audioRecordVolume.setImageResource(AkAudioManage.audioRecordVolumeResource[volumeIndex]);
                }
            }
            volumeHandler.postDelayed(this, 200);
        }
    };
    //开始录音的runnable
    private Runnable record_runable = new Runnable() {
        @Override
        public void run() {//AkAudioManage.getRecorderPath() 录音保存到手机文件的默认路径
            // Records to the shared path with a 60 000 ms limit; the listener's onStart and
            // onOverDuration then drive the UI.
            Recorder.getInstance().SetOnMediaRecoderListener(onMediaRecoderListener).Start(AkAudioManage.getRecorderPath(), 60 * 1000, 0);
        }
    };

    /**
     * 录音状态回调
     */
    public OnMediaRecoderListener onMediaRecoderListener = new OnMediaRecoderListener() {
        // onStart shows the overlay with the inside hint, starts the volume poll, marks the state
        // recording and inside, stamps the start time and restarts the countdown from 59.
        @Override
        public void onStart() {
            recodeAudioLogView.setVisibility(View.VISIBLE);
            out_view.setVisibility(View.GONE);
            in_view.setVisibility(View.VISIBLE);
            volumeHandler.postDelayed(volume_runable, 200);
            recording = true;
            isInside = true;
            recordStartTime = AkAudioManage.getCurrentSeconds();//记录录音开始时间
            num = 59;
            ll_timer.setVisibility(View.GONE);
            TimerUtil();

        }

        // Only restores the button look and marks the finger outside, so a later sendAudio
        // discards the clip; recording stays as it was, so touch-up still goes through sendAudio.
        @Override
        public void onFail(String errorText) {
            if (recording) {
                sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
                isInside = false;
            }
        }

        // 录音时长
        @Override
        public void onOverDuration(int duration) {//知道录音时长

            // Milliseconds to seconds by integer division, e.g. 60000 → 60 and 1999 → 1. The
            // recording guard keeps this from sending again after touch-up has already run
            // sendAudio, which sets recording to false.
            timeTrad = duration / 1000;
            if (recording) {
                sendAudioButton.setBackgroundResource(R.drawable.button_audio_bg);
                sendAudio(AkAudioManage.getRecorderPath());
            }
        }

        // 录音文件大小超限
        @Override
        public void onOverMaxFileSize(int size) {
        }
    };


    //录音的计时任务
    private void TimerUtil() {

        // A new Timer for each recording, first tick after 1 s and then every second. Trace: ticks
        // 1–49 take num from 58 to 10 silently; ticks 50–59 post what=1 showing 10 down to 1; tick
        // 60 drives num to -1, resets it to 59 and cancels.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SurplusTime = num--;

                if (num >= 0 && num < 10) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else if (num < 0) {
                    num = 59;
                    timer.cancel();
                }

            }
        }, 1000, 1000);

    }

    private ResizeLayout.OnResizeListener resizeListener = new ResizeLayout.OnResizeListener() {
        @Override
        public void OnResize(int w, int h, int oldW, int oldH) {
            // Skips the first layout, where the old size is 0, and any growth; only a shrink
            // counts as the keyboard. Example: 1800 → 1000 px gives 800, kept because it is above
            // 260 dp (780 px at density 3), then saved in EmojiManager and applied to the panel.
            if (oldW != 0 && oldH != 0) {
                if (h < oldH) {
                    keyboardHeight = oldH - h;
                    // 键盘最低高度不能少于260dp
                    keyboardHeight = Math.max(dip2px(mContext, 260), keyboardHeight);
                    EmojiManager.getInstance().setKeyBoardHeight(keyboardHeight);
                    setFaceActionViewHeight();
                }
            }
        }
    };

    private void delayScrollToEnd() {
        // Runs after 230 ms, which places it after the 200 ms panel opens posted on the same main
        // looper; does nothing when no listener is set.
        if (mIScrollToEnd != null)
            mResizeLayout.postDelayed(() -> mIScrollToEnd.onScrollToEnd(), 230);
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 260 dp at density 2.75 gives 715.5,
        // which becomes 715.
        return (int) (dpValue * scale + 0.5f);
    }

    public FacePanelManager(Context context, View rootView, View recordView, ResizeLayout resizeLayout, int roleType) {
        this.mResizeLayout = resizeLayout;
        this.mContext = context;
        this.recordView = recordView;
        this.roleType = roleType;
        // initView must come first, because PanelMoreManager needs more_indexGroup and
        // moreViewPager from it; no listeners are attached until initListener.
        initView(rootView);
        mPanelMoreManager = new PanelMoreManager(more_indexGroup, moreViewPager, mContext);
    }


    /**
     * 设置表情下面表情的数据
     */
    private void getData() {
        // Builds a two-tab strip: index 0 is the recent tab (id 3) and index 1 a blank entry (-1,
        // -1, "") that loads the built-in emoji pager; any other entry would load a GIF category.
        arrayList = new ArrayList<>();
        CheckEmojiEntity checkEmojiEntity = new CheckEmojiEntity(3, R.drawable.ic_smiles_recent_active, "record");
        arrayList.add(checkEmojiEntity);
        checkEmojiEntity = new CheckEmojiEntity(-1, -1, "");
        arrayList.add(1, checkEmojiEntity);
        mBottomEmojiAdapter = new BottomEmojiAdapter1(mContext, arrayList, checkEmojiEntity1 -> {
            // Picking the tab that is already selected is ignored, so its pager is not rebuilt.
            if (null != checkEmojiEntity1 && checkEmojiEntity1 != selectedCheckEmoji) {
                selectedCheckEmoji = checkEmojiEntity1;
                mBottomEmojiAdapter.setSelectedItem(checkEmojiEntity1.id);
                int type = 0;
                if (checkEmojiEntity1.id == -1 && checkEmojiEntity1.resourceId == -1 && TextUtils.isEmpty(
                        checkEmojiEntity1.resourceName)) {
                    type = 1;
                } else if (checkEmojiEntity1.id == 3)// 图标的唯一ID为3
                {
                    // The recent tab passes 3 as the module, which loads RecordEmojiAdapter.
                    showIndexMark(0, 3, checkEmojiEntity1.resourceName);
                    return;
                }
                else
                {
                    // Any other entry counts as a GIF category, and its resourceName becomes the
                    // file type given to GifAdapter.
                    type = 2;
                }
                showIndexMark(0, type, checkEmojiEntity1.resourceName);
            }

        });
        listView.setAdapter(mBottomEmojiAdapter);
        // Starts on the blank entry by loading the emoji pager and marks it selected, so the first
        // tap on it does nothing.
        CheckEmojiEntity checkEmojiEntity1 = arrayList.get(1);
        showIndexMark(0, 1, "");
        selectedCheckEmoji = checkEmojiEntity1;
        mBottomEmojiAdapter.setSelectedItem(checkEmojiEntity1.id);

    }

    private String getGifName(String gifName) {
        try {
            // Only names that contain yutumei are cut to their first two underscore parts plus
            // .gif, e.g. yutumei_01_x.png → yutumei_01.gif; a name with no second part throws and
            // yields an empty string.
            if (gifName.contains("yutumei")) {
                String[] gif_name_str = gifName.split("_");
                gifName = gif_name_str[0] + "_" + gif_name_str[1] + ".gif";
            }
        } catch (Exception e) {
            gifName = "";
        }
        return gifName;
    }

    private void hideSoftKeyboard() {
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0);
            sendEdit.clearFocus();
        }
        setActionViewDisplay(1);
    }

    private void initEmojiViewPageData() {
        // Inserts "[text] " at the cursor and moves the cursor past it. Example: "hi" with cursor
        // 2 and text smile becomes "hi[smile] " with cursor 2 + 8 = 10. setText replaces the whole
        // content, which fires the text watcher.
        emojiAdapter = new EmojiAdapter(mContext, new OnEmojiSelected() {

            @Override
            public void onEmojiSelected(Emoji emoji) {

                if (TextUtils.isEmpty(emoji.text)) return;
                int iCursorStart = sendEdit.getSelectionStart();
                String oriContent = sendEdit.getText().toString();
                String starStr = oriContent.substring(0, iCursorStart);
                String endStr = oriContent.substring(iCursorStart);
                String sendStr = "[" + emoji.text + "] ";
                sendEdit.setFocusable(true);
                sendEdit.setFocusableInTouchMode(true);
                sendEdit.requestFocus();
                sendEdit.setText(starStr + sendStr + endStr);
                sendEdit.setSelection(iCursorStart + sendStr.length());

                // Only picks from this pager update the stored recent list.
                recordSelectedEmoji(emoji.resourceId, emoji.text);
            }

            @Override
            public void onEmojiDeleted(Emoji emoji) {
                EmojiManager.deleteEmoji(sendEdit, emoji.text);
            }
        });
        gifViewPager.setAdapter(emojiAdapter);
        // Type 1 ties the page dots to emojiAdapter.
        initViewPageListener(1, "");
    }

    private void initHorizontal(View view) {
        listView = (HorizontalListView) view.findViewById(R.id.recyclerview_horizontal);
        getData();
    }

    private void initRecordEmojiViewPageData() {
        // Same insertion as the emoji pager, but without recordSelectedEmoji, so picking from the
        // recent list does not reorder it.
        recordEmojiAdapter = new RecordEmojiAdapter(mContext, new OnEmojiSelected() {

            @Override
            public void onEmojiSelected(Emoji emoji) {

                if (TextUtils.isEmpty(emoji.text)) return;
                int iCursorStart = sendEdit.getSelectionStart();
                String oriContent = sendEdit.getText().toString();
                String starStr = oriContent.substring(0, iCursorStart);
                String endStr = oriContent.substring(iCursorStart, oriContent.length());
                String sendStr = "[" + emoji.text + "] ";
                sendEdit.setFocusable(true);
                sendEdit.setFocusableInTouchMode(true);
                sendEdit.requestFocus();
                sendEdit.setText(starStr + sendStr + endStr);
                sendEdit.setSelection(iCursorStart + sendStr.length());

            }

            @Override
            public void onEmojiDeleted(Emoji emoji) {
                EmojiManager.deleteEmoji(sendEdit, emoji.text);
            }
        });
        gifViewPager.setAdapter(recordEmojiAdapter);
        // Type 3 ties the page dots to recordEmojiAdapter.
        initViewPageListener(3, "");
    }

    private void initView(View rootView) {
        // Runs from the constructor after mResizeLayout is set, which the resize listener below
        // needs. The recording overlay views are looked up in recordView, not rootView.
        inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiBtn = (ImageView) rootView.findViewById(R.id.action_show_emoji_panel);
        emoji_add_layout = (LinearLayout) rootView.findViewById(R.id.emoji_add_layout);
        emoji_setting_layout = (LinearLayout) rootView.findViewById(R.id.emoji_setting_layout);
        action_view = rootView.findViewById(R.id.action_view);
        addMoreBtn = (ImageView) rootView.findViewById(R.id.addMoreBtn);
        audioBtn = (ImageView) rootView.findViewById(R.id.audio_switch_btn);
        audioWord = (TextView) rootView.findViewById(R.id.tv_audio_switch_word);
        gifViewPager = (SliderDirectViewPager) rootView.findViewById(R.id.gif_list);
        moreViewPager = (ViewPager) rootView.findViewById(R.id.more_list_viewpager);
        indexGroup = (LinearLayout) rootView.findViewById(R.id.points_view);
        more_indexGroup = (LinearLayout) rootView.findViewById(R.id.more_points_view);
        mResizeLayout.setOnResizeListener(resizeListener);
        sendEdit = (EmojisEditText) rootView.findViewById(R.id.editText);
        send = (TextView) rootView.findViewById(R.id.send_btn);
        more_actions = (LinearLayout) rootView.findViewById(R.id.more_actions);//更多功能布局
        emoji_action = (LinearLayout) rootView.findViewById(R.id.emoji_action);
        sendAudioButton = (Button) rootView.findViewById(R.id.sendAudio);//长按录音
        sendAudioButton.setVisibility(View.GONE);
        recodeAudioLogView = (RelativeLayout) recordView.findViewById(R.id.recode_view);//录音的布局
        recodeAudioLogView.setVisibility(View.GONE);
        audioRecordVolume = (ImageView) recordView.findViewById(R.id.audio_record_volume);
        ll_timer = (LinearLayout) recordView.findViewById(R.id.ll_timer);
        tv_timer = (TextView) recordView.findViewById(R.id.tv_timer);
        out_view = recodeAudioLogView.findViewById(R.id.out_view);
        in_view = recodeAudioLogView.findViewById(R.id.in_view);
        sendEdit.setFocusable(true);
        sendEdit.setFocusableInTouchMode(true);//获得焦点
        sendEdit.requestFocus();
        initHorizontal(rootView);
        // A height stored by an earlier instance is applied at once, so the panel has the
        // keyboard's height before any resize is measured.
        int temp = EmojiManager.getInstance().getKeyBoardHeight();
        if (temp != 0) {
            keyboardHeight = temp;
            setFaceActionViewHeight();
        }
        // roleType 2 hides the voice toggle and its label and pads the input frame by 12 px on the
        // right.
        if (roleType == 2) {
            audioBtn.setVisibility(View.GONE);
            audioWord.setVisibility(View.GONE);
            rootView.findViewById(R.id.frame_layout).setPadding(0, 0, 12, 0);
        }
    }

    private void initViewPageData(String file_type_name) {
        // Taps on the entry named loac_add are not sent; other GIFs go to mISendGifListener with
        // the name shortened by getGifName.
        mAdapter = new GifAdapter(mContext, file_type_name, gifCover -> {
            if (!gifCover.gifName.equals("loac_add")) {
                if (mISendGifListener != null)
                    mISendGifListener.onSendGif(gifCover, getGifName(gifCover.gifName));
            }
        });
        gifViewPager.setAdapter(mAdapter);
        initViewPageListener(2, file_type_name);
    }

    private void initViewPageListener(final int type, final String file_type_name) {
        // Each pager load replaces this listener, so dots redrawn on a page change use the module
        // and file type of the latest load.
        gifViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            //当当前页面被滑动时调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            //当新的页面被选中时调用
            @Override
            public void onPageSelected(int position) {

                showIndexMark(position, type, file_type_name);
            }
        });
    }

    //判断传入的string 是否为邮箱前缀（字母或数字后接@）  true表示是
    private boolean matchingEmail(String string) {
        // The whole string must be letters or digits followed by a single trailing @: "bob12@"
        // matches, while "hi bob@" and "@" do not.
        Pattern patternEmail = Pattern.compile("^([a-zA-Z]|[0-9])+@$");
        return patternEmail.matcher(string).matches();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void recordSelectedEmoji(int resourceId, String resName) {
        String recordEmojiIds = EmojiManager.getInstance().getRecordEmojiIds();

        JSONArray jsonArray = new JSONArray();
        if (!TextUtils.isEmpty(recordEmojiIds)) {
            try {
                JSONArray jsonArray1 = new JSONArray(recordEmojiIds);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resourceId", resourceId);
                jsonObject.put("resourceName", resName);
                // 将最新选择的图片加入到首位
                jsonArray.put(jsonObject);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    if (jsonArray.length() == 20) {
                        JSONObject emoji_del = new JSONObject();
                        emoji_del.put("resourceId", R.drawable.icon_emoji_del);
                        emoji_del.put("resourceName", "");
                        jsonArray.put(emoji_del);
                    } else if (jsonArray.length() == 41) {
                        JSONObject emoji_del = new JSONObject();
                        emoji_del.put("resourceId", R.drawable.icon_emoji_del);
                        emoji_del.put("resourceName", "");
                        jsonArray.put(emoji_del);
                    } else if (jsonArray.length() == 62) {
                        JSONObject emoji_del = new JSONObject();
                        emoji_del.put("resourceId", R.drawable.icon_emoji_del);
                        emoji_del.put("resourceName", "");
                        jsonArray.put(emoji_del);
                    } else if (jsonArray.length() == 83) {
                        JSONObject emoji_del = new JSONObject();
                        emoji_del.put("resourceId", R.drawable.icon_emoji_del);
                        emoji_del.put("resourceName", "");
                        jsonArray.put(emoji_del);
                    } else if (jsonArray.length() == 104) {
                        JSONObject emoji_del = new JSONObject();
                        emoji_del.put("resourceId", R.drawable.icon_emoji_del);
                        emoji_del.put("resourceName", "");
                        jsonArray.put(emoji_del);
                    }
                    JSONObject object = jsonArray1.optJSONObject(i);
                    int obj_resourceId = object.optInt("resourceId");
                    // Old delete entries and entries with id 0 or -1 are dropped so the markers
                    // are rebuilt, and so is the older copy of the new pick, so it appears once.
                    if (obj_resourceId != R.drawable.icon_emoji_del && obj_resourceId != 0 && obj_resourceId != -1 && obj_resourceId != resourceId) {
                        jsonArray.put(object);
                    }
                }
                // Ensures the list ends in a delete entry unless one was just added at a page
                // boundary; for a single pick the result is [pick, delete].
                if (jsonArray.optJSONObject(jsonArray.length() - 1).optInt("resourceId") != R.drawable.icon_emoji_del) {
                    JSONObject emoji_del = new JSONObject();
                    emoji_del.put("resourceId", R.drawable.icon_emoji_del);
                    emoji_del.put("resourceName", "");
                    jsonArray.put(emoji_del);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("resourceId", resourceId);
                jsonObject.put("resourceName", resName);
                jsonArray.put(jsonObject);
                jsonObject = new JSONObject();
                jsonObject.put("resourceId", R.drawable.icon_emoji_del);
                jsonObject.put("resourceName", "");
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If the stored text fails to parse, the exception is printed and an empty array is saved.
        EmojiManager.getInstance().setRecordEmojiIds(jsonArray.toString());
    }


    /**
     * 停止录音，手指在按钮范围内且时长足够时回调发送
     *
     * @param str 录音结束返回的路径
     */
    private void sendAudio(String str) {

        // Cancels the pending start and the volume poll, hides the overlay and stops the recorder
        // before deciding: inside and longer than 1 s sends, 1 s or less shows ChatAudioDialog,
        // outside discards. Every path re-enables the button.
        volumeHandler.removeCallbacks(volume_runable);
        recordHandler.removeCallbacks(record_runable);
        recodeAudioLogView.setVisibility(View.GONE);
        Recorder.getInstance().Stop();
        recording = false;
        if (isInside) {
            if (timeTrad > 1) {//录制大于一秒
                sendAudioButton.setEnabled(true);
                if (mSendAudioListener != null)
                    mSendAudioListener.onSendAudio((int) timeTrad, str);
            } else {//录制时间太短
                new ChatAudioDialog(mContext).show();//弹框提示
                sendAudioButton.setEnabled(true);
            }
        } else {
            sendAudioButton.setEnabled(true);
        }
        isInside = false;
    }

    /**
     * 设置表情布局的显示
     *
     * @param displayState 1 隐藏表情布局，其他值显示表情布局
     */
    public final void setActionViewDisplay(int displayState) {
        // Hiding also collapses both pages and restores the emoji icon; showing changes only the
        // container, so callers choose which page is visible.
        if (action_view != null) {
            if (displayState == 1) {
                action_view.setVisibility(View.GONE);
                more_actions.setVisibility(View.GONE);
                emoji_action.setVisibility(View.GONE);
                emojiBtn.setImageResource(R.drawable.emoji);
            } else {
                action_view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setFaceActionViewHeight() {
        // Changes the existing LayoutParams and sets them again, which makes the view lay out at
        // the new height.
        ViewGroup.LayoutParams params = action_view.getLayoutParams();
        params.height = keyboardHeight;
        action_view.setLayoutParams(params);
    }

    private void showIndexMark(int selected, int display_module, String file_type_name) {

        // A call for page 0 with module 1, 2 or 3 rebuilds that pager's adapter and listener. It
        // then returns early if the adapter for module 1 or 2 is missing; otherwise it draws one
        // dot per page, highlighted at selected.
        if (selected == 0 && display_module == 2) {
            initViewPageData(file_type_name);
        } else if (selected == 0 && display_module == 1) {
            initEmojiViewPageData();
        } else if (selected == 0 && display_module == 3) {
            initRecordEmojiViewPageData();
        }
        if (display_module == 2) {
            if (mAdapter == null)
                return;
        } else if (display_module == 1) {
            if (emojiAdapter == null)
                return;
        } else if (display_module == 0) {
            if (recordEmojiAdapter == null)
                return;
        }
        int size = 0;
        if (display_module == 1) {
            size = emojiAdapter.getCount();
        } else if (display_module == 2) {
            size = mAdapter.getCount();
        } else if (display_module == 3) {
            size = recordEmojiAdapter.getCount();
        }

        indexGroup.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, not dp.
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.topMargin = 5;
            params.bottomMargin = 5;
            int resID = selected == i ? R.drawable.point_selected : R.drawable.point;
            view.setImageResource(resID);
            view.setLayoutParams(params);
            final int pos = i;
            // Tapping a dot moves the pager and redraws the dots; tapping dot 0 also rebuilds the
            // adapter, because selected is 0.
            view.setOnClickListener(v -> {
                gifViewPager.setCurrentItem(pos);
                showIndexMark(pos, display_module, file_type_name);
            });
            indexGroup.addView(view);
        }
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyboard() {
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // ADJUST_RESIZE makes the window shrink for the keyboard, which is the change
        // resizeListener measures to size the panel.
        inputManager.showSoftInput(sendEdit, InputMethodManager.SHOW_FORCED);
    }

    public void addStopPlayAudioListener(IFacePanel.IStopPlayAudioListener iStopPlayAudioListener) {
        this.mIStopPlayAudioListener = iStopPlayAudioListener;
    }

    public EditText getSendEdit() {
        return sendEdit;
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    public void initListener() {
        // Must be called once after construction; until then no button, touch or text handling is
        // attached.
        emojiBtn.setOnClickListener(clickListener);
        addMoreBtn.setOnClickListener(clickListener);
        emoji_add_layout.setOnClickListener(AddMoreEmojiClickListener.INSTANCE);
        emoji_setting_layout.setOnClickListener(FacePanelSettingsClickListener.INSTANCE);
        sendEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // Gaining focus closes the panel.
                if (hasFocus && action_view.getVisibility() == View.VISIBLE) {
                    action_view.setVisibility(View.GONE);
                }
            }
        });

        // 转交 onSendEditTouch 处理
        sendEdit.setOnTouchListener(new FacePanelTouchListener(this));

        sendEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or whitespace-only text shows the plus button and hides send; a pure
                // deletion (count 0) with real text left changes nothing; an insertion shows send.
                if (TextUtils.isEmpty(s)) {
                    send.setVisibility(View.GONE);
                    addMoreBtn.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(sendEdit.getText().toString().trim())) {
                    send.setVisibility(View.GONE);
                    addMoreBtn.setVisibility(View.VISIBLE);
                    return;
                } else if (count <= 0) {
                } else {
                    if (sendEdit.getText().toString().trim().length() > 0) {
                        send.setVisibility(View.VISIBLE);
                        addMoreBtn.setVisibility(View.GONE);
                    } else {
                        send.setVisibility(View.GONE);
                        addMoreBtn.setVisibility(View.VISIBLE);
                    }

                    // For roleType 0, an @ typed into an empty field, an @ at the end of the text
                    // or an @ at the insertion point calls mIInputSpecialChar with start + 1,
                    // unless the whole text is a bare email prefix. Example: typing @ after "hi "
                    // (start 3) calls it with 4.
                    if (roleType == 0) {
                        char first_char = s.charAt(0);
                        char end_char = s.charAt(s.length() - 1);
                        String content = String.valueOf(s);
                        // Only a first character typed into an empty field has start 0 and length
                        // 1.
                        if (start == 0 && content.length() == 1) {
                            String first_str = String.valueOf(first_char);
                            if (first_str.equals("@")) {
                                IMLogger.d("lg", "------------------------ 开头是@");
                                if (mIInputSpecialChar != null)
                                    mIInputSpecialChar.onInputSpecialChar(start + 1);
                            }
                        }
                        if (start != 0 && String.valueOf(end_char).equals("@")) {
                            if (!matchingEmail(content)) {
                                IMLogger.d("lg", "------------------------ 结尾是@");
                                if (mIInputSpecialChar != null)
                                    mIInputSpecialChar.onInputSpecialChar(start + 1);
                            }
                        } else if (start != 0 && String.valueOf(s.charAt(start)).equals("@")) {
                            if (!matchingEmail(content)) {
                                IMLogger.d("lg", "------------------------ 中间是@");
                                if (mIInputSpecialChar != null)
                                    mIInputSpecialChar.onInputSpecialChar(start + 1);
                            }

                        } else {
                            return;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        send.setOnClickListener(v -> {
            // The trimmed text is passed on, then the field is cleared even without a listener;
            // clearing fires the watcher, which brings back the plus button.
            String str = sendEdit.getText().toString().trim();
            if (mSendTextListener != null)
                mSendTextListener.onSendTextContent(str);
            sendEdit.setText("");
            delayScrollToEnd();
        });

        audioBtn.setOnClickListener(v -> onAudioSwitchClick(v));

        // 转交 onRecordTouch 处理
        sendAudioButton.setOnTouchListener(new FacePanelMotionListener(this));
    }

    /**
     * 申请录音权限后，在语音输入与文字输入之间切换
     */
    public void onAudioSwitchClick(View view) {
        // Asks for storage and microphone together; RxPermissions' request emits one combined
        // result, true only when both are granted. Switching happens only on that result.
        new RxPermissions((AppCompatActivity) mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted) {
                //授权成功
                audioBtn.setBackgroundColor(mContext.getResources().getColor(R.color.chat_bg));
                // Voice off: hide the input, show the hold button, drop the keyboard and close the
                // panel. Voice on: the reverse, refocusing the input and raising the keyboard.
                if (sendAudioButton.getVisibility() == View.GONE) {
                    sendEdit.setVisibility(View.GONE);//输入框
                    sendAudioButton.setVisibility(View.VISIBLE);//语音按钮
                    audioBtn.setImageResource(R.drawable.talk_detail_keyboard_btn);
                    audioWord.setText(R.string.chatwords_keyboard);
                    hideSoftKeyboard();
                    setActionViewDisplay(1);

                } else {
                    sendEdit.setVisibility(View.VISIBLE);
                    sendAudioButton.setVisibility(View.GONE);
                    audioBtn.setImageResource(R.drawable.talk_detail_audio_btn);
                    audioWord.setText(R.string.chatwords_voice);
                    sendEdit.setFocusable(true);
                    sendEdit.setFocusableInTouchMode(true);
                    sendEdit.requestFocus();
                    showSoftKeyboard();//显示软键盘
                    delayScrollToEnd();
                }
            } else {
                //授权失败
                IMToaster.showShortInfo(mContext, "麦克风已被禁用，请进入系统设置进行设置");
            }
        });
    }

    public void initMoreAdapter(List<Widgets> widgetsList, IMoreOnClickListener iMoreOnClickListener) {

        // Widgets and click handling for the more page are held entirely by PanelMoreManager.
        mPanelMoreManager.initMoreAdapter(widgetsList, iMoreOnClickListener);
    }

    public void onInputSpecialChar(IFacePanel.IInputSpecialChar iInputSpecialChar) {
        this.mIInputSpecialChar = iInputSpecialChar;
    }

    public void onScorllToEnd(IFacePanel.IScrollToEnd iScrollToEnd) {
        this.mIScrollToEnd = iScrollToEnd;
    }

    public void onSendAudioListener(IFacePanel.ISendAudioListener iSendAudioListener) {
        this.mSendAudioListener = iSendAudioListener;
    }

    public void onSendGifListener(IFacePanel.ISendGifListener iSendGifListener) {
        this.mISendGifListener = iSendGifListener;
    }

    public void onSendHideFacePanel(IFacePanel.ISendHideFacePanel iSendHideFacePanel) {
        // Unlike the other setters, this keeps no reference; it at once hands the caller a
        // callback that closes the panel, to be run whenever the caller chooses.
        iSendHideFacePanel.onHideFacePanel(() -> setActionViewDisplay(1));
    }

    public void onSendTextListener(IFacePanel.ISendTextListener iSendTextListener) {
        this.mSendTextListener = iSendTextListener;
    }

}
