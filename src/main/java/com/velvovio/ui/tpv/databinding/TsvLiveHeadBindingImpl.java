/*
 * Concrete header binding that writes an ILiveTitle's title and product count into two text views.
 * setLiveTitle and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears that mask under the lock, and writes the texts only when bit 0 or bit 1
 * was set.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.akc.ILiveTitle;

public class TsvLiveHeadBindingImpl extends TsvLiveHeadBinding  {

    /**
     * Maps the four views found by id to array slots 3–6; slots 0–2 (the root and the two text
     * views) are not listed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_head_logo, 3);
        sViewsWithIds.put(R.id.quality_desc_ll, 4);
        sViewsWithIds.put(R.id.genuine_special_offer, 5);
        sViewsWithIds.put(R.id.good_goods, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public TsvLiveHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slot 0 is the root, 1 the live name text and 2 the
        // product count text, and 3–6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TsvLiveHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, titleText gets slot 5 (genuine_special_offer), subtitleText gets slot 6
        // (good_goods) and logoImage gets slot 3, so reordering these casts swaps views.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RetryImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
            );
        // The tags of the two text views are cleared once they are mapped.
        this.productCountText.setTag(null);
        this.liveNameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Marks the texts dirty so that the first rebind writes them even if setLiveTitle is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it in; this is still inside the 0x3 mask that
                // executeBindings checks, so both texts are rewritten.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 10 is the one setLiveTitle passes to notifyPropertyChanged; any other id stores
        // nothing and returns false.
        if (10 == variableId) {
            setLiveTitle((ILiveTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveTitle(@Nullable ILiveTitle LiveTitle) {
        // The field is written before the flag is set, so a rebind that sees the flag also reads
        // the new value.
        this.mLiveTitle = LiveTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The texts do not change here; they are updated only when the requested rebind runs
        // executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no local fields (it passes a count of 0 to super), so it never
        // reacts to a field change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the same lock the setters use means a concurrent
            // setLiveTitle sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ILiveTitle liveTitle = mLiveTitle;
        String liveTitleTitle = null;
        String liveTitleProductCount = null;

        // For example, after setLiveTitle, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so both
        // getters run; with a null liveTitle, both strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (liveTitle != null) {
            liveTitleTitle = liveTitle.getLiveTitle();
            liveTitleProductCount = liveTitle.getProductCount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null strings are passed through unchanged, so a missing title reaches the text views
            // as null.
            TextViewBindingAdapter.setText(this.productCountText, liveTitleProductCount);
            TextViewBindingAdapter.setText(this.liveNameText, liveTitleTitle);
        }
    }
    /**
     * Starts with all bits set, so any check passes before the first invalidateAll; the
     * constructor then replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveTitle
        flag 1 (0x2L): null
        flag 2 (0xffffffffffffffffL): {}
    flag mapping end*/
}
