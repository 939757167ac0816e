/*
 * Declares the binding for a time-state row holding a title text, a state icon and a time text,
 * tied to one nullable ITimeState. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and keeps the views in public final fields, and a
 * subclass implements setTimeState.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.xd.entity.ITimeState;

public abstract class TsvXProductTimeStateBinding extends ViewDataBinding {

    /**
     * Returned unchanged by getTimeState; null until assigned.
     */
    @Bindable
    public ITimeState mTimeState;

    public TsvXProductTimeStateBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView stateIcon, @NonNull TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.stateIcon = stateIcon;
        this.timeText = timeText;
    }

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final TextView timeText;

    public abstract void setTimeState(@Nullable ITimeState timeState);

    @Nullable
    public ITimeState getTimeState() {
        return mTimeState;
    }
}
