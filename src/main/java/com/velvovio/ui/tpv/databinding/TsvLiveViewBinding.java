/*
 * Declares the binding for a layout of text views, RetryImageView images, icons and linear layouts
 * in a constraint container, tied to one nullable ILiveInfo variable. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding and stores the passed views
 * in public final fields that callers read directly. A subclass must implement setLiveInfo, while
 * getLiveInfo returns whatever mLiveInfo holds.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.tpv.widget.AutoScaleTextView;
import com.velvovio.ui.xd.entity.ILiveInfo;

public abstract class TsvLiveViewBinding extends ViewDataBinding {

    /**
     * The bound live-info object, returned as is by getLiveInfo and null until assigned.
     */
    @Bindable
    public ILiveInfo mLiveInfo;

    public TsvLiveViewBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull View rootView, @NonNull TextView priceDesc, @NonNull RetryImageView imageView1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout containerLayout, @NonNull RetryImageView imageView2, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ImageView extraImage, @NonNull TextView styeleNumberView, @NonNull AutoScaleTextView skuTv, @NonNull ImageView iconImage1, @NonNull LinearLayout innerLayout, @NonNull ImageView iconImage2, @NonNull LinearLayout infoLayout, @NonNull TextView textView7, @NonNull RetryImageView imageView3, @NonNull TextView textView8, @NonNull RetryImageView imageView4, @NonNull TextView textView9, @NonNull RetryImageView imageView5, @NonNull ConstraintLayout xLiveCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.priceDesc = priceDesc;
        this.imageView1 = imageView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.imageView2 = imageView2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.styeleNumberView = styeleNumberView;
        this.skuTv = skuTv;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.infoLayout = infoLayout;
        this.textView7 = textView7;
        this.imageView3 = imageView3;
        this.textView8 = textView8;
        this.imageView4 = imageView4;
        this.textView9 = textView9;
        this.imageView5 = imageView5;
        this.xLiveCl = xLiveCl;
    }

    /**
     * Typed as plain View rather than a layout class, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView priceDesc;

    @NonNull
    public final RetryImageView imageView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final RetryImageView imageView2;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView styeleNumberView;

    @NonNull
    public final AutoScaleTextView skuTv;

    @NonNull
    public final ImageView iconImage1;

    @NonNull
    public final ImageView iconImage2;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final RetryImageView imageView3;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final RetryImageView imageView4;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final RetryImageView imageView5;

    @NonNull
    public final ConstraintLayout xLiveCl;

    /**
     * Concrete subclasses decide how the new value is stored, whether dirty bits are set and
     * whether a rebind is requested.
     */
    public abstract void setLiveInfo(@Nullable ILiveInfo liveInfo);

    @Nullable
    public ILiveInfo getLiveInfo() {
        return mLiveInfo;
    }
}
