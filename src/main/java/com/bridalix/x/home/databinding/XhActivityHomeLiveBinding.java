/*
 * Gives typed access to the live home screen's views: a draggable container, a drawer layout, a
 * status view, and left and right frame containers. The constructor hands each view in once and
 * keeps it in a final field. Callers reach the views through these fields and pass a
 * HomeNewViewModel through setViewModel, which subclasses implement.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.home.main.viewmodel.HomeNewViewModel;
import com.bridalix.x.home.widget.FullDraggableContainer;

public abstract class XhActivityHomeLiveBinding extends ViewDataBinding {
    @NonNull
    public final FullDraggableContainer draggableContainer;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final MXStatusView statusView;
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final FrameLayout rightContainer;

    /**
     * The subclass supplies the views after mapping the inflated tree. _localFieldCount goes to
     * ViewDataBinding, telling it how many observed fields to track.
     */
    public XhActivityHomeLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentContainer, FullDraggableContainer draggableContainer, DrawerLayout drawerLayout, MXStatusView statusView, FrameLayout leftContainer, FrameLayout rightContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.draggableContainer = draggableContainer;
        this.drawerLayout = drawerLayout;
        this.statusView = statusView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    /**
     * Null is allowed, as the annotation shows.
     */
    public abstract void setViewModel(@Nullable HomeNewViewModel viewModel);

}
