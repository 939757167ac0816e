/*
 * Binds the replay player layout by looking up views through slot indexes: slot 0 is the root,
 * slot 1 the video view and slot 2 the status view. There are no variables or observed fields, so
 * the dirty flags only mark "rebind needed", and executeBindings just clears them.
 */
package com.bridalix.x.live.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.live.ui.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class XliveReplayPlayerBindingImpl extends XliveReplayPlayerBinding {

	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slot numbers must match the casts in the private constructor.
		sViewsWithIds.put(R.id.txcVideoView, 1);
		sViewsWithIds.put(R.id.statusView, 2);
	}

	public XliveReplayPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 is the slot count: the root plus two id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}
	private XliveReplayPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ConstraintLayout) bindings[0]
			, (MXStatusView) bindings[2]
			, (TXCloudVideoView) bindings[1]
		);
		// Clears the root's layout tag and then stores this binding on the root view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Accepts any variable id and stores nothing.
		boolean variableSet = true;
			return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default:
				// Always false, since no observable fields are tracked.
				return false;
		}
	}


	@Override
	public void executeBindings() {
		synchronized(this) {
			// Nothing to apply; it only marks the binding clean.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public long mDirtyFlags = 0xffffffffffffffffL;
}
