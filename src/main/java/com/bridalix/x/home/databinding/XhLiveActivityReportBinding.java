/*
 * Keeps nine views of the live report screen as final public fields and holds the
 * LiveReportActivity itself in a protected bindable field, written through the abstract
 * setReportActivity.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of xh_live_activity_report: the views the layout binds; XhLiveActivityReportBindingImpl fills them in.
 */
public abstract class XhLiveActivityReportBinding extends ViewDataBinding {
    /**
     * The only EditText among these fields, so text the user types lives here.
     */
    @NonNull
    public final android.widget.EditText reasonEditText;
    @NonNull
    public final androidx.core.widget.NestedScrollView idRcNs;
    @NonNull
    public final android.widget.TextView remarkTextView;
    @NonNull
    public final android.widget.TextView idTxtSubmit;
    @NonNull
    public final android.widget.ImageView liveReportBack;
    @NonNull
    public final android.widget.RelativeLayout liveReportTitle;
    @NonNull
    public final android.widget.TextView textView166;
    @NonNull
    public final android.widget.TextView textView170;
    @NonNull
    public final android.widget.TextView textView37;
    /**
     * Protected with no getter here, so only subclasses and this package can read it.
     */
    @Bindable
    protected com.bridalix.x.home.main.view.report.LiveReportActivity mReportActivity;

    /**
     * The first three arguments go to ViewDataBinding; textView166, textView170 and textView37 sit
     * together, so a reordered call still compiles but binds the wrong text views.
     */
    public XhLiveActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText reasonEditText, androidx.core.widget.NestedScrollView idRcNs, android.widget.TextView remarkTextView, android.widget.TextView idTxtSubmit, android.widget.ImageView liveReportBack, android.widget.RelativeLayout liveReportTitle, android.widget.TextView textView166, android.widget.TextView textView170, android.widget.TextView textView37) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonEditText = reasonEditText;
        this.idRcNs = idRcNs;
        this.remarkTextView = remarkTextView;
        this.idTxtSubmit = idTxtSubmit;
        this.liveReportBack = liveReportBack;
        this.liveReportTitle = liveReportTitle;
        this.textView166 = textView166;
        this.textView170 = textView170;
        this.textView37 = textView37;
    }

    /**
     * Implemented by the subclass and accepts null.
     */
    public abstract void setReportActivity(@Nullable com.bridalix.x.home.main.view.report.LiveReportActivity reportActivity);
}
