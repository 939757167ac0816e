/*
 * Shows a lottery detail dialog that the user cannot dismiss, and swaps its status area according
 * to the reward status. The constructor inflates and binds the layout, hands the dialog to the
 * binding and attaches a dismiss listener. show() pushes the detail entity into the binding and
 * calls refreshStatus. refreshStatus picks a header drawable, releases any previous status view
 * model and builds a new one for status 1 or 2, then places that view model's root view into
 * statusContainer. headerDrawable, rewardStatus and statusVm are the state that refreshStatus
 * rewrites on each call.
 */
package com.bridalix.live.lottery.lottery;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.lottery.dialog.LotteryDialogDismissListener;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.live.barrage.protocol.MXLotteryCallBack;
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity;
import com.bridalix.live.lottery.R;
import com.bridalix.live.lottery.databinding.LotteryDialogDetailBinding;
import com.bridalix.live.lottery.viewmodel.lottery.BaseLiveLotteryStatusVM;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;

public class LiveLotteryDialog extends AppCompatDialog {

    public Activity activity;
    public LiveDetailEntity liveDetail;
    public LiveLotteryDetailEntity lotteryDetail;

    /**
     * Only refreshStatus sets this; as an ObservableField, it notifies its observers when the
     * value changes.
     */
    public ObservableField<Drawable> headerDrawable = new ObservableField<>();

    /**
     * Only values 1 and 2 are handled. Any other value leaves the header and status area as they
     * were.
     */
    public int rewardStatus;

    public View contentView;
    public LotteryDialogDetailBinding binding;

    public BaseLiveLotteryStatusVM<? extends ViewDataBinding> statusVm;

    public MXLotteryCallBack callBack;

    public LiveLotteryDialog(Activity activity, LiveDetailEntity liveDetail, LiveLotteryDetailEntity lotteryDetail, MXLotteryCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.liveDetail = liveDetail;
        this.lotteryDetail = lotteryDetail;
        // lotteryDetail is dereferenced here, so it must be non-null even though refreshStatus
        // checks it for null.
        rewardStatus = lotteryDetail._getRewardStatus();
        this.callBack = callBack;
        // Inflated with a null parent, so the width is set on the window in onStart instead of
        // through layout params.
        contentView = LayoutInflater.from(activity).inflate(R.layout.lottery_dialog_detail, null);
        binding = (LotteryDialogDetailBinding) DataBindingUtil.bind(contentView);
        binding.setDialog(this);
        setOnDismissListener(new LotteryDialogDismissListener(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; calling it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is fixed, at 287dp converted to pixels; the height stays as the
            // window attributes already had it.
            params.width = ScreenUtil.dp2px(getContext(), 287);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.lottery_transparent);
        }
        // Neither back nor an outside tap closes the dialog, so it closes only through code that
        // calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @Override
    public void show() {
        super.show();
        binding.setDetailEntity(lotteryDetail);
        // Each show() rebinds the detail and rebuilds the status area from the stored
        // rewardStatus. A status passed to an earlier refreshStatus call is therefore reused.
        refreshStatus(rewardStatus);
    }

    public final void refreshStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
        switch (rewardStatus) {
            case 1:
                headerDrawable.set(activity.getResources().getDrawable(R.drawable.lottery_dialog_header_join));
                break;
            // For status 2, a joined user who is in the reward list gets the win header, and a
            // joined user who is not gets the not-win header. A user who has not joined gets the
            // not-join header. A null detail keeps the previous header.
            case 2: {
                if (lotteryDetail != null) {
                    if (lotteryDetail.hasJoin) {
                        if (lotteryDetail._isMeInRewardList()) {
                            headerDrawable.set(activity.getResources().getDrawable(R.drawable.lottery_dialog_header_win));
                        } else {
                            headerDrawable.set(activity.getResources().getDrawable(R.drawable.lottery_dialog_header_not_win));
                        }
                    } else {
                        headerDrawable.set(activity.getResources().getDrawable(R.drawable.lottery_dialog_header_not_join));
                    }

                }

            }
            break;
        }

        if (statusVm != null) {
            // The old view model is released before the new one is built. For an unhandled status,
            // statusVm ends up null, so the container keeps its old children and the pending views
            // keep their visibility.
            statusVm.release();
            statusVm = null;
        }
        switch (this.rewardStatus) {
            case 1:
                statusVm = new LiveLotteryNotAnnounceVM(activity, lotteryDetail, liveDetail, this, callBack);
                break;
            case 2:
                statusVm = new LiveLotteryAnnouncedVM(activity, lotteryDetail, liveDetail, callBack);
                break;
        }
        if (statusVm != null) {
            // Clearing the container first means only the new view model's root is shown.
            binding.statusContainer.removeAllViews();
            binding.statusContainer.addView(statusVm.binding != null ? statusVm.binding.getRoot() : null);
            // Data is bound after the root view has been attached to the container.
            statusVm.bind(lotteryDetail);
            if (statusVm != null) {
                int visibility;
                // The pending text and view are hidden for the announced state and shown for the
                // not-announced state.
                if (statusVm instanceof LiveLotteryAnnouncedVM) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                binding.pendingTextView.setVisibility(visibility);
                binding.pendingView.setVisibility(visibility);
            }
        }
    }



}
