/*
 * Binds forward-activity entries to gift row views. It decides which entries merge by gift id,
 * rewrites the shown count when they merge, and runs the fade, slide and number animations. When
 * an entry is removed, it reports that entry to a callback. Every GiftIdentify passed in is cast
 * to ForwardInfoBean, so any other implementation throws ClassCastException. The activity is used
 * for resource loading, image loading and the callback.
 */
package com.bridalix.live.uiwidget.atmosphere.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.live.uiwidget.R;
import com.bridalix.live.uiwidget.atmosphere.gift.anim.NumAnim;
import com.bridalix.live.uiwidget.atmosphere.gift.bean.ForwardInfoBean;
import com.bridalix.live.uiwidget.atmosphere.gift.callback.ForwardCallback;
import com.bridalix.live.uiwidget.utils.BasicUtil;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class GiftViewManagerAdapter implements GiftAdapter {
    public final FragmentActivity activity;
    public final String source;
    public final ForwardCallback callback;

    /**
     * Only the callback, the activity and the source string are stored; onGiftRemoved later passes
     * the activity and source to the callback.
     */
    public GiftViewManagerAdapter(GiftViewManager giftViewManager, ForwardCallback forwardCallback, FragmentActivity fragmentActivity, String str) {
        this.callback = forwardCallback;
        this.activity = fragmentActivity;
        this.source = str;
    }

    @Override // GiftAdapter
    public AnimationSet createAnimation() {
        // The cast works only while the uw_gift_hide resource has a set at its root; any other
        // root type makes it throw.
        return (AnimationSet) AnimationUtils.loadAnimation(this.activity, R.anim.uw_gift_hide);
    }

    @Override // GiftAdapter
    public boolean isGiftConflict(GiftIdentify giftIdentify, GiftIdentify giftIdentify2) {
        ForwardInfoBean forwardInfoBean = (ForwardInfoBean) giftIdentify;
        ForwardInfoBean forwardInfoBean2 = (ForwardInfoBean) giftIdentify2;
        LoggerUtil.Companion.d("GiftViewManager", "checkUnique：" + (forwardInfoBean.getTheGiftId().equals(forwardInfoBean2.getTheGiftId()) + "\t 数量--> old：" + forwardInfoBean.getTotalForwardQty() + ", new：" + forwardInfoBean2.getTotalForwardQty()));
        return forwardInfoBean.getTheGiftId().equals(forwardInfoBean2.getTheGiftId());
    }

    @Override // GiftAdapter
    public View mergeGiftView(View view, GiftIdentify giftIdentify, GiftIdentify giftIdentify2) {
        ForwardInfoBean forwardInfoBean = (ForwardInfoBean) giftIdentify;
        ForwardInfoBean forwardInfoBean2 = (ForwardInfoBean) giftIdentify2;
        LoggerUtil.Companion.d("GiftViewManager", "onUpdate -- ：content:" + forwardInfoBean.getTotalForwardQty() + "," + forwardInfoBean2.getTotalForwardQty());
        TextView textView = (TextView) view.findViewById(R.id.giftNum);
        // The newer entry's total replaces the shown number rather than adding to it. For example,
        // old 3 and new 5 shows 5, not 8.
        int totalForwardQty = forwardInfoBean2.getTotalForwardQty();
        textView.setText(BasicUtil.buildSizedText(totalForwardQty));
        new NumAnim().playNumAnimation(textView);
        // The count is written back into the entry already on screen, so that entry carries the
        // latest total for later merges.
        forwardInfoBean.setTheGiftCount(totalForwardQty);
        return view;
    }

    @Override // GiftAdapter
    public View createGiftView(View view, GiftIdentify giftIdentify) {
        ForwardInfoBean forwardInfoBean = (ForwardInfoBean) giftIdentify;
        LoggerUtil.Companion.d("GiftViewManager", "onInit -- ：content:" + new Gson().toJson(forwardInfoBean));
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_left);
        // nextInt(10) gives 0 to 9. Values 6 to 9 (4 of 10) pick uw_bg_trans_product, and 0 to 5
        // (6 of 10) pick uw_bg_trans_product1.
        constraintLayout.setBackground(new Random().nextInt(10) > 5 ? ContextCompat.getDrawable(this.activity, R.drawable.uw_bg_trans_product) : ContextCompat.getDrawable(this.activity, R.drawable.uw_bg_trans_product1));
        ((TextView) view.findViewById(R.id.tv_product_name)).setText(forwardInfoBean.getProductName());
        ((TextView) view.findViewById(R.id.tv_operate_name)).setText(forwardInfoBean.getForwardDesc2());
        MXImageLoader.getInstance().with(this.activity).load(forwardInfoBean.getOssUrl()).into((ImageView) view.findViewById(R.id.iv_product_img));
        TextView textView = (TextView) view.findViewById(R.id.giftNum);
        // Fades tv_want_trans from fully transparent to opaque over 1500 ms each time a row view
        // is bound.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat((TextView) view.findViewById(R.id.tv_want_trans), "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat);
        animatorSet.setDuration(1500);
        animatorSet.start();
        // The count text shows the entry's total quantity, sized by BasicUtil.
        textView.setText(BasicUtil.buildSizedText(forwardInfoBean.getTotalForwardQty()));
        return view;
    }

    @Override // GiftAdapter
    public void onGiftRemoved(@NotNull GiftIdentify giftIdentify) {
        ForwardInfoBean forwardInfoBean = (ForwardInfoBean) giftIdentify;
        // The entry's activity id and activity product id are passed on along with the stored
        // activity and source.
        this.callback.forwardActivity(this.activity, this.source, forwardInfoBean.getActivityId(), forwardInfoBean.getActivityProductId());
    }

    @Override // GiftAdapter
    public void showGift(GiftIdentify giftIdentify) {
        ForwardInfoBean forwardInfoBean = (ForwardInfoBean) giftIdentify;
        // Only logs the entry as JSON; the view is not touched.
        LoggerUtil.Companion.d("GiftViewManager", "onKickEnd：" + new Gson().toJson(forwardInfoBean));
    }

    @Override // GiftAdapter
    public void dismissGift(GiftIdentify giftIdentify) {
        ForwardInfoBean forwardInfoBean = (ForwardInfoBean) giftIdentify;
        // Only logs the entry as JSON, the same as showGift.
        LoggerUtil.Companion.d("GiftViewManager", "onComboEnd：" + new Gson().toJson(forwardInfoBean));
    }

    @Override // GiftAdapter
    public void removeView(View view) {
        // Declared final so the listener below can hide and show the count while the row slides.
        final TextView textView = (TextView) view.findViewById(R.id.giftNum);
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this.activity, R.anim.uw_gift_in);
        Animation loadAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this.activity, R.anim.uw_gift_in);
        final NumAnim numAnim = new NumAnim();
        loadAnimation.setStartTime(500L);
        // The count stays hidden while uw_gift_in runs and reappears with the number animation
        // when the slide ends.
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
                textView.setVisibility(View.GONE);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                textView.setVisibility(View.VISIBLE);
                numAnim.playNumAnimation(textView);
            }
        });
        // The slide applies to the whole row view, not only the count text.
        view.startAnimation(loadAnimation);
    }

    @Override // GiftAdapter
    public GiftIdentify pollGift(GiftIdentify giftIdentify) {
        try {
            // Returns a clone of the entry rather than the entry itself. If cloning throws
            // CloneNotSupportedException, the trace is printed and null is returned, so callers
            // must handle null.
            return (ForwardInfoBean) ((ForwardInfoBean) giftIdentify).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
