/*
 * Fills the search row from a MessageRecord. The constructor collects the root LinearLayout and
 * four child views into a five-slot array, then schedules a first pass. setMessageRecord and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and, if any were set, copies time, username, avatar and content from the
 * record into the views. After construction, every read and write of mDirtyFlags sits inside
 * synchronized(this), so a setter on one thread and a pass on another see one consistent set of
 * bits.
 */
package com.welrerio.im.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.BR;
import com.welrerio.im.ui.R;

public class ItemLayoutSearchBindingImpl extends ItemLayoutSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id; mapBindings finds all five by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means the record changed and bit 0x2 means everything must be redrawn. Starting at
     * -1 sets every bit until the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemLayoutSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 the avatar, 2 time, 3 name and 4 content.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemLayoutSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable object is watched. The casts follow the base
        // constructor's order, not slot order, so content comes from slot 4 and time from slot 2.
        super(bindingComponent, root, 0
            , (com.welrerio.im.ui.chat.view.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );

        // Clears the tags mapBindings used to find the views; the views stay reachable through the
        // fields.
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Forces a first pass even if no record is ever set; that pass hands null to every view
        // setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them; 2 on its own still passes the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the messageRecord id is accepted; any other id changes nothing and returns false.
        if (BR.messageRecord == variableId) {
            setMessageRecord((com.welrerio.im.ui.search.MessageRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageRecord(@Nullable com.welrerio.im.ui.search.MessageRecord MessageRecord) {
        this.mMessageRecord = MessageRecord;
        synchronized(this) {
            // OR keeps any pending full redraw: right after construction the flags are 2, so this
            // makes 3. executeBindings then sees 3 & 0x3 = 3 and rebinds.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property listeners about the change before the rebind is queued.
        notifyPropertyChanged(BR.messageRecord);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step. A setter that runs while the views below are
        // updated sets fresh bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageRecordTime = null;
        java.lang.String messageRecordUsername = null;
        java.lang.String messageRecordAvatar = null;
        java.lang.String messageRecordContent = null;
        // Read once into a local, so all four values come from the same record even if the field
        // is replaced meanwhile.
        com.welrerio.im.ui.search.MessageRecord messageRecord = mMessageRecord;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves all four strings null, and those nulls are still passed on.
                // The views are therefore updated rather than left holding the previous record's
                // values.
                if (messageRecord != null) {
                    // read messageRecord.time
                    messageRecordTime = messageRecord.time;
                    // read messageRecord.username
                    messageRecordUsername = messageRecord.username;
                    // read messageRecord.avatar
                    messageRecordAvatar = messageRecord.avatar;
                    // read messageRecord.content
                    messageRecordContent = messageRecord.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Resolves friend_default_avatar on each pass and hands it to loadImage together with
            // the avatar string, which may be null.
            com.welrerio.im.ui.BindingAdapters.loadImage(this.avatar, messageRecordAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.friend_default_avatar));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, messageRecordContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, messageRecordUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, messageRecordTime);
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    };
    @NonNull
    private final android.widget.LinearLayout mboundView0;
}
