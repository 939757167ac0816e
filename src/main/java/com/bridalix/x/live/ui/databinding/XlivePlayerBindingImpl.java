/*
 * Binds layout xlive_player: slot 0 is the root, the views with ids follow. No variables.
 */
package com.bridalix.x.live.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.live.ui.R;

public class XlivePlayerBindingImpl extends XlivePlayerBinding {

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Puts video_view in slot 1 and status_view in slot 2, the indices the private constructor
		// casts from.
		sViewsWithIds.put(R.id.video_view, 1);
		sViewsWithIds.put(R.id.status_view, 2);
	}

	/**
	 * -1 sets every bit, so the binding reads as pending until executeBindings first clears it.
	 */
	private long mDirtyFlags = -1;

	public XlivePlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 is the slot count: the root plus the two views with ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	private XlivePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
			, (com.bridalix.ui.statusview.MXStatusView) bindings[2]
		);
		((View) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 0 is used, as there are no variables or observed fields to track apart.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// There is nothing to bind, so this only clears the flags, and hasPendingBindings then
			// turns false.
			mDirtyFlags = 0;
		}
	}
}
