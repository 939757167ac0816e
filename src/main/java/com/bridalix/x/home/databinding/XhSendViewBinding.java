/*
 * Declares the views and the view-model variable of the send view layout, for a generated subclass
 * to fill. Of the seven views passed in, clLeftContainer and llLeftContainer appear only in the
 * constructor signature and are not stored.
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

import com.bridalix.x.home.widget.XSendView;

public abstract class XhSendViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final AppCompatTextView tvSend;
    @NonNull
    public final TextView tvCount;
    @Bindable
    public XSendView.ViewModel mViewModel;
    /**
     * Argument order must follow the subclass's call, since reordering parameters of the same type
     * would assign the wrong views to the fields without any compile error.
     */
    public XhSendViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clLeftContainer, ImageView ivIcon, LinearLayoutCompat llLeftContainer
        , ConstraintLayout clContent, TextView tvText, AppCompatTextView tvSend, TextView tvCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.clContent = clContent;
        this.tvText = tvText;
        this.tvSend = tvSend;
        this.tvCount = tvCount;
    }
    public abstract void setViewModel(@Nullable XSendView.ViewModel viewModel);
}
