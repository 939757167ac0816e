/*
 * Binds a bottom dialog layout to a PullMessageViewmodel so that the subtitle text follows the
 * view model's observable tip text. The constructor finds the views with mapBindings, hands them
 * to the base class and marks everything dirty. After that, the setter and the field-change
 * callback OR bits into dirtyFlags and ask for a rebind, and executeBindings later reads and
 * clears those bits. Every read and write of dirtyFlags happens under synchronized(this), so the
 * rebind pass and the code that marks changes do not lose each other's bits.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class BottomDialogBindingImpl extends BottomDialogBinding {

    /**
     * Maps layout ids to slots in the bindings array. Slot 0 is the root and slot 1 is the
     * subtitle view, which mapBindings finds by its binding tag rather than by an id listed here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.button_close, 3);
        sViewsWithIds.put(R.id.head_icon, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.tv_history_msg, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * Starts at -1, with every bit set, until invalidateAll in the constructor replaces it with
     * 0x4.
     */
    public long dirtyFlags = -1L;
    public BottomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers the root plus six views, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which tipText uses as local field id 0. The casts
        // choose array indices so that each view reaches the matching base-class parameter.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        // setRootTag links the root view to this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Forces a first bind so that subtitleText is written even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x4 bit alone passes the 0x7 test in
                // executeBindings, which then rereads everything.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the id of the view model variable
        if (39 == variableId) {
            setPullMessageViewmodel((com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell that the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPullMessageViewmodel(@Nullable com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel PullMessageViewmodel) {
        // The model is stored before bit 0x2 is raised, so the rebind that follows sees the new
        // reference. notifyPropertyChanged then tells this binding's listeners that variable 39
        // changed.
        this.mPullMessageViewmodel = PullMessageViewmodel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the tipText registration made in executeBindings. Returning true tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePullMessageViewmodelTipText(fieldId);
        }
        return false;
    }
    public final boolean onChangePullMessageViewmodelTipText(int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id is ignored and triggers no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and zeroes them under the lock. A change that arrives
        // mid-bind then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel pullMessageViewmodel = this.mPullMessageViewmodel;
        androidx.databinding.ObservableField<java.lang.String> pullMessageViewmodelTipText = null;
        java.lang.String pullMessageViewmodelTipTextGet = null;

        // Any of the three bits triggers a full reread. For example, after tipText.set("Done") the
        // flags are 0x1, and 0x1 & 0x7 is nonzero, so the new text is read and shown.
        if ((dirtyFlags & 0x7L) != 0) {



                if (pullMessageViewmodel != null) {
                    // read PullMessageViewmodel.tipText
                    pullMessageViewmodelTipText = pullMessageViewmodel.getTipText();
                }
                // Runs even when the field is null, so a listener left on an earlier model's
                // tipText is dropped and the new field, if there is one, is watched.
                updateRegistration(0, pullMessageViewmodelTipText);


                if (pullMessageViewmodelTipText != null) {
                    // read PullMessageViewmodel.tipText.get()
                    pullMessageViewmodelTipTextGet = pullMessageViewmodelTipText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no tipText, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, pullMessageViewmodelTipTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): pullMessageViewmodel.tipText
        flag 1 (0x2L): pullMessageViewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
