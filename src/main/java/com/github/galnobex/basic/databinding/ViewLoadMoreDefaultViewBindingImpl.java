/*
 * Binds a RecyclerFooterDTO to the load-more footer: its hint goes into the TextView, and its
 * showable flag becomes the root layout's visibility. setVariable and observed footer changes set
 * bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the object's lock and updates only the views whose mask they hit. Bit 0x1 stands for the whole
 * footer, 0x2 and 0x4 for single property changes, and 0x8 for a full invalidation.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.galnobex.basic.fix_container.impl.RecyclerFooterDTO;

public class ViewLoadMoreDefaultViewBindingImpl extends ViewLoadMoreDefaultViewBinding {

    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ViewLoadMoreDefaultViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no id map: slot 0 is the root layout and slot 1 the hint TextView, both
        // found through the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ViewLoadMoreDefaultViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the footer observer that setVariable registers
        // as field 0.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        textView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;

        int vNum = 0x1 << 4;

        // Copying and then zeroing under the lock means bits set while this pass runs are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String textString = null;
        RecyclerFooterDTO footer = this.footer;

        int vnToShow = 0xf;
        boolean footerShowable = false;

        if ((dirtyFlags & vnToShow) != 0) {
            // Mask 0xd holds bits 0x1, 0x4 and 0x8, so only those reload the hint. A null footer
            // leaves textString null, which clears the text.
            if (((dirtyFlags & 0xd) != 0) && (footer != null)) {
                // read footer._hint
                textString = footer._hint;
            }

            // read footer._showable
            if ((dirtyFlags & 0xbL) != 0) {
                if (footer != null) {
                    footerShowable = footer._showable;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (footerShowable) {
                        dirtyFlags |= 0x20;
                    } else {
                        dirtyFlags |= vNum;
                    }
                }

            }
        }

        // the footer is visible while it is showable
        int vnVisible = 0;
        boolean VIS = ((dirtyFlags & 0xb) != 0) ?

                footerShowable
                : false;
        // Mask 0xb holds bits 0x1, 0x2 and 0x8. Example: dirty 0x2 with showable true gives 0
        // (View.VISIBLE), while showable false or a null footer gives 8 (View.GONE).
        vnVisible = VIS ? 0 : 8;

        if ((dirtyFlags & 0xd) != 0) {
            TextViewBindingAdapter.setText(this.textView, textString);
        }
        if ((dirtyFlags & 0xb) != 0) {

            this.rootLayout.setVisibility(vnVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 falls in both masks, so the next pass reloads both the text and the
            // visibility.
            dirtyFlags = 0x8;
        }
        this.requestRebind();
    }


    @Override
    public boolean onFieldChange(int id, Object data, int importance) {
        // Only local field 0, the footer observed through updateRegistration, marks anything
        // dirty; other ids return false.
        switch (id) {
            case 0 : {
                RecyclerFooterDTO footer = (RecyclerFooterDTO) data;
                return markDirty(importance);


            }
        }

        return false;
    }

    public final boolean markDirty(int importance) {
        boolean dirtyFlip = true;

        // importance 0 dirties the whole footer (0x1), 12 only the visibility (0x2) and 24 only
        // the hint (0x4). Any other value marks nothing and returns false.
        if (importance == 0        ) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return dirtyFlip;

        }
        else if (importance == 12       ) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return dirtyFlip;

        }
        else if (importance == 24       ) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return dirtyFlip;

        }
        return false;

    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object data) {
        boolean variableSet = true;

        if (10 == variableId) {
            RecyclerFooterDTO footer = (RecyclerFooterDTO) data;
            // Re-registering field 0 moves the change observer to the new footer, so its later
            // changes reach onFieldChange.
            updateRegistration(0, footer);
            this.footer = footer;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }

        else {
            variableSet = false;
        }

        return variableSet;
    }

}
