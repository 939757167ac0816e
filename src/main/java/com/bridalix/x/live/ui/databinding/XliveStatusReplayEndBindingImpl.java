/*
 * Binds the replay-ended status layout through three binding slots: 0 for the root, 1 for the
 * loading image and 2 for the message text. The root layout is kept here rather than in the parent
 * class. With no variables or observed fields, the dirty flags only mark a pending rebind.
 */
package com.bridalix.x.live.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.live.ui.R;

public class XliveStatusReplayEndBindingImpl extends XliveStatusReplayEndBinding {

	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slot numbers must match the casts in the private constructor.
		sViewsWithIds.put(R.id.iv_loading, 1);
		sViewsWithIds.put(R.id.txt_message, 2);
	}
	@NonNull
	public final ConstraintLayout rootLayout;

	public XliveStatusReplayEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}
	private XliveStatusReplayEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (TextView) bindings[2]
		);
		// Slot 0 always holds the root view.
		this.rootLayout = (ConstraintLayout) bindings[0];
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
