/*
 * Binds one reward row by writing the entity's nickName to tvNickName and loading its avatar into
 * ivAvatar with Glide. The image is centre-cropped, has rounded corners and uses a color-resource
 * drawable as placeholder and error image. Avatar URLs on the two matched object-storage hosts get
 * a resize query parameter so a bounded 320 by 320 image is requested. Bit 0x1 marks a new entity
 * and 0x2 marks invalidateAll; both lead to the same rebind of both views.
 */
package com.bridalix.live.lottery.databinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.helper.TextBuilders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hzrdc.android.library.glide.GlideV4RoundedCornersTransform;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryRewardEntity;
import com.bridalix.live.lottery.R;

public class LotteryDialogRewardListItemBindingImpl extends LotteryDialogRewardListItemBinding    {

    /**
     * Replaced in the constructor by invalidateAll with 0x2, inside mask 0x3.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public LotteryDialogRewardListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots for root, avatar and nickname. No id map is passed because every view is
        // tagged for binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LotteryDialogRewardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.ivAvatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LiveLotteryRewardEntity rewardEntity = this.rewardEntity;
        // 0x3 means a new entity or invalidation; either rebinds both views.
        long entityDirty = dirtyFlags & 0x3L;
        String rewardEntityNickName = null;
        String rewardEntityAvatar;

        // A null entity leaves both avatar and nickname null. The load still runs, and the
        // nickname text is cleared.
        if (entityDirty != 0L && rewardEntity != null) {
            // read rewardEntity.avatar
            rewardEntityAvatar = rewardEntity.avatar;
            // read rewardEntity.nickName
            rewardEntityNickName = rewardEntity.nickName;
        } else {
            rewardEntityAvatar = null;
        }
        if (entityDirty != 0L) {
            ImageView avatarView = this.ivAvatar;
            int placeholderColorRes = R.color.lottery_color_DFDFDF;
            // Two drawables of the same color resource: the first is the placeholder and the
            // second the error image.
            ColorDrawable colorDrawable = Converters.convertColorToDrawable(
                    ViewDataBinding.getColorFromResource(avatarView, placeholderColorRes));
            ColorDrawable sameColorDrawable = Converters.convertColorToDrawable(
                    ViewDataBinding.getColorFromResource(this.ivAvatar, placeholderColorRes));
            Context context = avatarView.getContext();
            // skip loading when there is no context or its activity is going away
            boolean skipLoad = false;
            if (context != null) {
                if (avatarView.getContext() instanceof Activity) {
                    Activity activity = (Activity) avatarView.getContext();
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        skipLoad = true;
                    }
                }
            } else {
                skipLoad = true;
            }
            if (!skipLoad) {
                RequestOptions options = new RequestOptions().error(sameColorDrawable).centerCrop()
                        .transform(new GlideV4RoundedCornersTransform(avatarView.getContext(), 12.0F,
                        GlideV4RoundedCornersTransform.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(colorDrawable);
                RequestManager manager = Glide.with(avatarView);
                // request a resized image from the OSS / OBS storage
                if (!TextUtils.isEmpty(rewardEntityAvatar)
                        && (rewardEntityAvatar.contains("aliyuncs.com") && rewardEntityAvatar.contains("oss")
                        || rewardEntityAvatar.contains("myhuaweicloud.com") && rewardEntityAvatar.contains("obs"))) {
                    // If the URL already has a query, the resize parameter is added after a
                    // separator that is empty when the URL ends in "&" and "&" otherwise. Without
                    // a query, "?" is passed as the separator.
                    if (rewardEntityAvatar.contains("?")) {
                        rewardEntityAvatar = TextBuilders.buildTwoStr(TextBuilders.newBuilderStr(rewardEntityAvatar),
                                rewardEntityAvatar.endsWith("&") ? "" : "&",
                                "x-oss-process=image/resize,m_lfit,h_320,w_320");
                    } else {
                        rewardEntityAvatar = TextBuilders.concatThree(rewardEntityAvatar, "?",
                                "x-oss-process=image/resize,m_lfit,h_320,w_320");
                    }
                }
                RequestBuilder<Drawable> builder = manager.load(rewardEntityAvatar);
                builder.apply(options);
                builder.into(avatarView);
            }
            TextViewBindingAdapter.setText(this.tvNickName, rewardEntityNickName);
        }
    }
    @Override
    public void setRewardEntity(@Nullable LiveLotteryRewardEntity rewardEntity) {
        this.rewardEntity = rewardEntity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setRewardEntity((LiveLotteryRewardEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
