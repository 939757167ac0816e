/*
 * Binds layout xlive_status_view_error: slot 0 is the root, the views with ids follow. No variables.
 */
package com.bridalix.x.live.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.live.ui.R;

public class XliveStatusViewErrorBindingImpl extends XliveStatusViewErrorBinding {

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// content_text goes to slot 1 and btn_retry to slot 2. Both fields are TextView, so a
		// swapped index would still cast and would quietly exchange the fields.
		sViewsWithIds.put(R.id.content_text, 1);
		sViewsWithIds.put(R.id.btn_retry, 2);
	}

	/**
	 * All bits are set at creation, so the binding is pending even before invalidateAll runs.
	 */
	private long mDirtyFlags = -1;

	public XliveStatusViewErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 slots: the root plus two text views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	private XliveStatusViewErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[1]
			, (android.widget.TextView) bindings[2]
		);
		((View) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		// Schedules executeBindings for later instead of running it now.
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
		// Returns false, because no observed field exists whose change could dirty the binding.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// There is nothing to write, so binding ends once the flags are zero.
			mDirtyFlags = 0;
		}
	}
}
