/*
 * Binds a poster item: the position fills the index badge, a MaterialEditInfo's share-select flag
 * picks the badge's background and text colour, and a visibility flag shows or hides the label and
 * badge together. Setters store a value, set a dirty bit and request a rebind. executeBindings
 * takes and clears the bits under the lock and updates only the views whose inputs changed. The
 * frame and poster views are only looked up here, and no bound value reaches them.
 */
package com.bridalix.x.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.home.R;
import com.bridalix.x.home.widget.ClickableFrameLayout;

public class XhItemMaterialPosterBindingImpl extends XhItemMaterialPosterBinding {

    /**
     * Slots 3 to 6 hold the poster views that take no bound value; slots 0 to 2 are the root
     * LinearLayout, the label and the badge.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster_view, 3);
        sViewsWithIds.put(R.id.poster_content, 4);
        sViewsWithIds.put(R.id.poster_img, 5);
        sViewsWithIds.put(R.id.framelayout, 6);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public XhItemMaterialPosterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the four ids above plus the root, the label and the badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private XhItemMaterialPosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (CardView) bindings[4]
            , (ClickableFrameLayout) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel.setTag(null);
        this.tvPosition.setTag(null);
        setRootTag(root);
        // Marks all three groups dirty, so the first bind sets the colours, the badge text and the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes all three masks used in executeBindings: 0x9, 0xa and 0xc.
                mDirtyFlags = 0x8L;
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

    /**
     * Ids 28, 30 and 20 go to the selection, position and visibility setters, and other ids return
     * false. A position must be non-null because it is unboxed for the int setter, while a null
     * visibility is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setMaterialEditInfo((com.bridalix.x.home.main.entity.MaterialEditInfo) variable);
        }
        else if (30 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (20 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        // Bit 0x4 is read only by the group that sets the label and badge visibility.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setMaterialEditInfo(@Nullable com.bridalix.x.home.main.entity.MaterialEditInfo MaterialEditInfo) {
        this.mMaterialEditInfo = MaterialEditInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps changes made during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bridalix.x.home.main.entity.MaterialEditInfo materialEditInfo = mMaterialEditInfo;
        int position = mPosition;
        java.lang.Boolean visible = mVisible;

        int visibilityTvLabelAndroidVisibilityVisibleInvisible = 0;
        boolean shareSelectMaterialEditInfo = false;
        java.lang.String stringValueOfPosition = null;
        android.graphics.drawable.Drawable tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable = null;
        int tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333 = 0;

        // Mask 0x9 is selection (0x1) or full rebind (0x8); a setPosition alone (0x2) leaves the
        // colours untouched.
        if ((dirtyFlags & 0x9L) != 0) {

                if (materialEditInfo != null) {
                    // read materialEditInfo.shareSelect
                    shareSelectMaterialEditInfo = materialEditInfo.isShareSelect();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(shareSelectMaterialEditInfo) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPosition.getContext(), shareSelectMaterialEditInfo ? R.drawable.xr_b_7cfc00_circle : R.drawable.xr_b_cc333333_circle);
            tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333 = shareSelectMaterialEditInfo ? getColorFromResource(tvPosition, R.color.xr_FFFFFF) : getColorFromResource(tvPosition, R.color.xr_cc333333);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            stringValueOfPosition = com.bridalix.x.home.main.viewmodel.CommonEntityHelper.toDisplayIndex(position);
        }
        // Mask 0xc is visibility (0x4) or full rebind. Example: setVisible(true) yields 0x4 and
        // both views become VISIBLE, while setVisible(false) makes them INVISIBLE, so they still
        // keep their space in the layout.
        if ((dirtyFlags & 0xcL) != 0) {

                if (safeUnbox(visible)) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            // a null visibility flag counts as hidden
            visibilityTvLabelAndroidVisibilityVisibleInvisible = ((safeUnbox(visible)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Label and badge share one visibility value, so they are always shown or hidden
            // together.
            this.tvLabel.setVisibility(visibilityTvLabelAndroidVisibilityVisibleInvisible);
            this.tvPosition.setVisibility(visibilityTvLabelAndroidVisibilityVisibleInvisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The badge text size and text follow only the position bits (mask 0xa), so they are
            // updated even while the badge is hidden.
            com.bridalix.x.home.main.adapter.ViewBindingAdapter.setChangeTextSize(this.tvPosition, position);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, stringValueOfPosition);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Colours from the 0x9 block are applied here even when the badge is invisible.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPosition, tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable);
            this.tvPosition.setTextColor(tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333);
        }
    }
    // dirty flag: 0x1 materialEditInfo, 0x2 position, 0x4 visible, 0x8 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
