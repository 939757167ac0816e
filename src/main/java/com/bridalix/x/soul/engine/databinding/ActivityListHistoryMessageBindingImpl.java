/*
 * Fills ActivityListHistoryMessageBinding from a six-slot view array and binds one variable, the
 * ListHistoryMessageActivity, to the back button's click. setActivity and invalidateAll set dirty
 * bits and request a rebind. executeBindings then takes and clears the bits, and when either bit
 * is set, it installs a listener that forwards clicks to the activity's close method.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;
import com.bridalix.x.soul.engine.view.ListHistoryMessageActivity;

public class ActivityListHistoryMessageBindingImpl extends ActivityListHistoryMessageBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not listed here: the constructor takes the root from slot 0 and the
        // back button from slot 1, then clears both tags.
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.root_layout, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.tv_bottom_tip, 5);
    }
    // click listener for the back button, reused between bindings
    public OnClickListenerImpl mActivityCloseListener;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout5;

    public ActivityListHistoryMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityListHistoryMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.backButton.setTag(null);
        // rootLayout5 is the outermost view, unlike the inherited rootLayout, which is the
        // root_layout view in slot 3.
        this.rootLayout5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit. executeBindings masks with 0x3, so this rebinds the click
                // listener even when the activity is unchanged.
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
        // Only id 1, the same id setActivity announces, is bound; any other id returns false.
        if (1 == variableId) {
            setActivity((ListHistoryMessageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable ListHistoryMessageActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListHistoryMessageActivity activity = mActivity;
        OnClickListenerImpl activityCloseListener = null;
        long activityDirty = dirtyFlags & 0x3L;
        // A single listener is kept and repointed at the current activity, so repeated rebinds
        // don't allocate.
        if (activityDirty != 0 && activity != null) {
            activityCloseListener = mActivityCloseListener;
            if (activityCloseListener == null) {
                activityCloseListener = new OnClickListenerImpl();
                mActivityCloseListener = activityCloseListener;
            }
            activityCloseListener.value = activity;
        }
        // With a null activity the listener stays null, so the back button's click handler is
        // removed.
        if (activityDirty != 0) {
            this.backButton.setOnClickListener(activityCloseListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public ListHistoryMessageActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is set only in executeBindings, and only to a non-null activity, which
            // receives the clicked view.
            this.value.close(arg0); 
        }
    }
    // dirty flags: 0x1L activity, 0x2L all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
