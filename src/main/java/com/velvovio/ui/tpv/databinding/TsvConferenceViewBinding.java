/*
 * Declares the binding for a layout with an image, a QR view and a constraint container, tied to
 * one nullable IConference variable. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and keeps the three views in public final fields; a
 * subclass decides in setConference how the variable is stored and rebound.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IConference;
import com.velvovio.ui.xd.view.ProductQRView;

public abstract class TsvConferenceViewBinding extends ViewDataBinding {

    /**
     * Set through setConference and returned unchanged by getConference; it stays null until
     * something is assigned.
     */
    @Bindable
    public IConference mConference;

    public TsvConferenceViewBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RetryImageView conferenceImage, @NonNull ProductQRView conferenceQr, @NonNull ConstraintLayout xConferenceCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conferenceImage = conferenceImage;
        this.conferenceQr = conferenceQr;
        this.xConferenceCl = xConferenceCl;
    }

    @NonNull
    public final RetryImageView conferenceImage;

    @NonNull
    public final ProductQRView conferenceQr;

    @NonNull
    public final ConstraintLayout xConferenceCl;

    public abstract void setConference(@Nullable IConference conference);

    @Nullable
    public IConference getConference() {
        return mConference;
    }
}
