/*
 * Declares the views and the view-model variable of the send dialog layout, for a generated
 * subclass to fill from the inflated views. Eight views reach the constructor but only six are
 * kept as fields, so viewInputLayer and llInputAction cannot be reached through this binding.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.uiwidget.et.ClearEditText;
import com.bridalix.x.home.widget.XSendView;

public abstract class XhSendDialogBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final LinearLayoutCompat llInputContainer;
    @NonNull
    public final ClearEditText etContent;
    @NonNull
    public final ImageView ivSend;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final AppCompatTextView tvSend;
    /**
     * Typed as XSendView.ViewModel, the same type the send view binding uses, so one model
     * instance can back both layouts.
     */
    @Bindable
    public XSendView.ViewModel mViewModel;
    public XhSendDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View backgroundView, LinearLayoutCompat llInputContainer, ClearEditText etContent
        , ConstraintLayout viewInputLayer, ImageView ivSend, LinearLayoutCompat llInputAction
        , TextView tvTitle, AppCompatTextView tvSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.llInputContainer = llInputContainer;
        this.etContent = etContent;
        this.ivSend = ivSend;
        this.tvTitle = tvTitle;
        this.tvSend = tvSend;
    }
    /**
     * Abstract so the subclass can mark its dirty state and schedule a rebind when the model is
     * set.
     */
    public abstract void setViewModel(@Nullable XSendView.ViewModel viewModel);
}
