/*
 * Declares typed view references and a bindable OneToMultiViewModel for a screen with a
 * MXReplayVideoView, top and bottom bars, a product RecyclerView, a seek bar and a MXStatusView. A
 * concrete subclass maps the inflated views, hands them to the constructor by position and
 * supplies setViewModel. Callers reach the views through final fields that are assigned once in
 * the constructor and marked @NonNull.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.home.main.viewmodel.OneToMultiViewModel;
import com.bridalix.x.live.ui.MXReplayVideoView;

public abstract class XhActivityOneToMultiProductBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final LinearLayout productContainer;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final AppCompatSeekBar progressSeekBar;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final MXStatusView statusView;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MXReplayVideoView videoView;

    @Bindable
    public OneToMultiViewModel viewModel;

    /**
     * Arguments are matched only by position, and many share a type: four ConstraintLayouts, four
     * LinearLayouts, six ImageViews and two Spaces. Swapping two of the same type still compiles
     * but wires the wrong view to a field. The parameter order also differs from the field order,
     * so a new view must be added at the same spot in every caller.
     */
    public XhActivityOneToMultiProductBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout bottomBar, ConstraintLayout topBar,
            LinearLayout footerLayout, MXStatusView statusView, ImageView closeIcon, ImageView extraIcon,
            ImageView shareIcon, ImageView muteIcon, ImageView moreIcon, ImageView backIcon,
            ConstraintLayout infoBar, ConstraintLayout controlBar, LinearLayout headerLayout,
            LinearLayout productContainer, LinearLayout priceLayout, Space spacer, Space bottomSpace,
            FrameLayout videoContainer, RecyclerView productList, AppCompatSeekBar progressSeekBar,
            TextView countText, AppCompatTextView labelText, TextView priceText, TextView titleText,
            MXReplayVideoView videoView) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.spacer = spacer;
        this.countText = countText;
        this.productList = productList;
        this.productContainer = productContainer;
        this.priceText = priceText;
        this.priceLayout = priceLayout;
        this.progressSeekBar = progressSeekBar;
        this.shareIcon = shareIcon;
        this.statusView = statusView;
        this.muteIcon = muteIcon;
        this.moreIcon = moreIcon;
        this.topBar = topBar;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.videoView = videoView;
    }

    public abstract void setViewModel(@Nullable OneToMultiViewModel viewModel);
}
