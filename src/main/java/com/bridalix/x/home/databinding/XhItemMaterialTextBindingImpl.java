/*
 * Binds a MaterialEditInfo, a status string and an int position onto a ConstraintLayout item with
 * two bound TextViews. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock, then updates
 * only the views whose inputs changed. The info's share-select state picks tvContent's background
 * and text color, the position supplies tvContent's text and text size, and the string goes to
 * tvStatus. The constructor ends with invalidateAll, so the first pass writes every view.
 */
package com.bridalix.x.home.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bridalix.x.home.R;
import com.bridalix.x.home.main.adapter.ViewBindingAdapter;
import com.bridalix.x.home.main.entity.MaterialEditInfo;
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper;

public class XhItemMaterialTextBindingImpl extends XhItemMaterialTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // right_btn has no binding expression, so mapBindings finds it by id and puts it in slot
        // 3; slots 1 and 2 hold the tagged text views and slot 0 holds the root.
        sViewsWithIds.put(R.id.right_btn, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public XhItemMaterialTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the total slot count: root at 0, tvContent at 1, tvStatus at 2 and right_btn at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private XhItemMaterialTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags were only needed while mapBindings located these views, so they are cleared
        // once the fields hold the views.
        this.rootLayout.setTag(null);
        this.tvContent.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass updates every bound view
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone triggers every branch in executeBindings,
                // because each mask it tests (0x9, 0xa, 0xc) contains 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x8 set at construction, means a pass has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not handled here returns false and stores nothing; a value of the wrong type for a
        // handled id throws ClassCastException at the cast.
        if (28 == variableId) {
            setMaterialEditInfo((MaterialEditInfo) variable);
        }
        else if (6 == variableId) {
            setText((String) variable);
        }
        else if (30 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaterialEditInfo(@Nullable MaterialEditInfo MaterialEditInfo) {
        this.mMaterialEditInfo = MaterialEditInfo;
        synchronized(this) {
            // Bit 0x1 falls only in the 0x9 mask, so a new info recomputes just tvContent's
            // background and text color.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable routes to this setter.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Bit 0x2 falls only in the 0xa mask, so only tvStatus is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 falls only in the 0xc mask, so only tvContent's text and text size are
            // refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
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
            // Reading and clearing under one lock means a setter that runs during this pass sets
            // fresh bits for another pass, and those bits are not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MaterialEditInfo materialEditInfo = this.mMaterialEditInfo;
        String text = this.mText;
        int position = this.mPosition;
        String positionText = null;
        // Defaults to false, so a null MaterialEditInfo renders as not selected.
        boolean materialEditInfoShareSelect = false;
        int tvContentTextColor = 0;
        Drawable tvContentBackground = null;

        if ((dirtyFlags & 0x9L) != 0) {
                if (materialEditInfo != null) {
                    materialEditInfoShareSelect = materialEditInfo.isShareSelect();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(materialEditInfoShareSelect) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                // Example: after setMaterialEditInfo with isShareSelect true, dirtyFlags is 0x1,
                // 0x1 & 0x9 is nonzero, and tvContent gets the first drawable and color resource
                // of each pair; false or a null info picks the second of each.
                tvContentBackground = AppCompatResources.getDrawable(tvContent.getContext(), materialEditInfoShareSelect ? R.drawable.xr_b_7cfc00_circle : R.drawable.xr_b_cc333333_circle);
                tvContentTextColor = ViewDataBinding.getColorFromResource(tvContent, materialEditInfoShareSelect ? R.color.xr_FFFFFF : R.color.xr_cc333333);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // positionText depends on position alone, and 0xc covers the position bit plus the
                // full-refresh bit.
                positionText = CommonEntityHelper.toDisplayIndex(position);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The text size adapter receives the raw int position, while the text receives the
            // converted display string.
            ViewBindingAdapter.setChangeTextSize(this.tvContent, position);
            TextViewBindingAdapter.setText(this.tvContent, positionText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvContent, tvContentBackground);
            this.tvContent.setTextColor(tvContentTextColor);
        }
        // Example: setText("Done") sets only 0x2; 0x2 & 0xa is nonzero while 0x2 & 0x9 and 0x2 &
        // 0xc are zero, so only tvStatus changes.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, text);
        }
    }
    // dirty flags: 0x1 materialEditInfo, 0x2 text, 0x4 position, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
