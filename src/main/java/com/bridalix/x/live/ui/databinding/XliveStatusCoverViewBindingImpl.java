/*
 * Binds layout xlive_status_cover_view: slot 0 is the root, the views with ids follow. No variables.
 */
package com.bridalix.x.live.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.live.ui.R;

public class XliveStatusCoverViewBindingImpl extends XliveStatusCoverViewBinding {

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// default_cover takes slot 1, which the private constructor casts to ImageView.
		sViewsWithIds.put(R.id.default_cover, 1);
	}

	private long mDirtyFlags = -1;

	public XliveStatusCoverViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 2 slots: the root in slot 0 and the cover image.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}

	private XliveStatusCoverViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
		);
		((View) bindings[0]).setTag(null);
		// Stores this binding on the root view, the view that filled slot 0.
		setRootTag(root);
		// Marks the binding dirty and schedules a rebind, so it is pending right after
		// construction.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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

	/**
	 * Always false, because the layout declares no variables and so no id is accepted.
	 */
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
			// Clearing the flags is the whole bind step, and no view is written.
			mDirtyFlags = 0;
		}
	}
}
