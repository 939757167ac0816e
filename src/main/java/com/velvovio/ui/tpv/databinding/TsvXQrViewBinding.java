/*
 * Declares the binding for a QR info block with a head image, a logo image, an info layout, and
 * title and description text views, tied to one nullable IQRInfo. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding and stores the views in
 * public final fields. A subclass implements setQrInfo, while getQrInfo returns the stored
 * mQrInfo.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IQRInfo;

public abstract class TsvXQrViewBinding extends ViewDataBinding {

    @Bindable
    public IQRInfo mQrInfo;

    /**
     * Both LinearLayout arguments share a type, so the caller must keep their declared order for
     * infoLayout to receive the intended view.
     */
    public TsvXQrViewBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RetryImageView ivHead, @NonNull ImageView logoImage, @NonNull LinearLayout rootLayout, @NonNull LinearLayout infoLayout, @NonNull TextView qrTitleText, @NonNull TextView qrDescText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.logoImage = logoImage;
        this.infoLayout = infoLayout;
        this.qrTitleText = qrTitleText;
        this.qrDescText = qrDescText;
    }

    @NonNull
    public final RetryImageView ivHead;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView qrTitleText;

    @NonNull
    public final TextView qrDescText;

    public abstract void setQrInfo(@Nullable IQRInfo qrInfo);

    @Nullable
    public IQRInfo getQrInfo() {
        return mQrInfo;
    }
}
