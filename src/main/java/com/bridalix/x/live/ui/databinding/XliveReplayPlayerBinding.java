/*
 * Exposes the replay player layout's root, status view and cloud video view as fields set once by
 * the implementing subclass.
 */
package com.bridalix.x.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bridalix.ui.statusview.MXStatusView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class XliveReplayPlayerBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final MXStatusView statusView;
	@NonNull
	public final TXCloudVideoView videoView;



	/**
	 * Takes the three views in a fixed order; the subclass maps them from its binding slots.
	 */
	public XliveReplayPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ConstraintLayout rootLayout
		, MXStatusView statusView
		, TXCloudVideoView videoView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.statusView = statusView;
		this.videoView = videoView;
	}
}
