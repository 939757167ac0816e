/*
 * Binding of layout xlive_player: the views its status or player view reads.
 */
package com.bridalix.x.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XlivePlayerBinding extends ViewDataBinding {

	/**
	 * Non-null, so the layout must hold a view with id video_view of this type, since the impl
	 * casts slot 1 to it.
	 */
	@NonNull
	public final com.tencent.rtmp.ui.TXCloudVideoView videoView;

	@NonNull
	public final com.bridalix.ui.statusview.MXStatusView statusView;

	/**
	 * The found views arrive already cast, and this class only stores them.
	 */
	protected XlivePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.tencent.rtmp.ui.TXCloudVideoView videoView
		, com.bridalix.ui.statusview.MXStatusView statusView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.videoView = videoView;
		this.statusView = statusView;
	}
}
