/*
 * Binds one link-card row: a RelationCardInfo supplies the title, subtitle and logo, a position
 * fills the index badge, and a MaterialEditInfo's share-select flag picks the badge's background
 * and text colour. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and updates only
 * the views whose inputs changed. Bit 0x8 forces every group, and the constructor sets it so the
 * first bind fills all views.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import com.bridalix.x.home.R;

public class XhItemMaterialLinkBindingImpl extends XhItemMaterialLinkBinding {

    /**
     * Maps the ids of views that take no bound value to slots 5 to 9 of the bindings array; slots
     * 0 to 4 hold the root and the views that do receive values.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.link_content, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.img_slogan, 7);
        sViewsWithIds.put(R.id.tv_slogan, 8);
        sViewsWithIds.put(R.id.right_btn, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the inflated root into a 10-slot array, one slot per view above, which the
     * private constructor unpacks.
     */
    public XhItemMaterialLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private XhItemMaterialLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the bound views once they sit in the array; the root, position,
        // subtitle and title views get the same treatment below.
        this.ivLogo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPosition.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8 alone passes every mask in
                // executeBindings: 0x8 & 0x9, 0x8 & 0xa and 0x8 & 0xc are all non-zero.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setMaterialEditInfo((com.bridalix.x.home.main.entity.MaterialEditInfo) variable);
        }
        else if (30 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setRelationCardInfo((com.bridalix.x.home.main.entity.RelationCardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRelationCardInfo(@Nullable com.bridalix.x.home.main.entity.RelationCardInfo RelationCardInfo) {
        this.relationCardInfo = RelationCardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMaterialEditInfo(@Nullable com.bridalix.x.home.main.entity.MaterialEditInfo MaterialEditInfo) {
        this.materialEditInfo = MaterialEditInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Copying and zeroing the flags in one locked step means a setter running while views
        // update leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bridalix.x.home.main.entity.MaterialEditInfo materialEditInfo = this.materialEditInfo;
        // A null position becomes 0 here.
        int position = safeUnbox(this.position);
        com.bridalix.x.home.main.entity.RelationCardInfo relationCardInfo = this.relationCardInfo;

        boolean shareSelectMaterialEditInfo = false;
        java.lang.String stringValueOfPosition = null;
        java.lang.String relationCardInfoSubTitle = null;
        java.lang.String relationCardInfoTitle = null;
        android.graphics.drawable.Drawable tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable = null;
        int tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333 = 0;
        java.lang.String relationCardInfoLogo = null;

        // Mask 0x9 is selection (0x1) or full rebind (0x8). Example: after only setPosition the
        // flags are 0x2; 0x2 & 0x9 is 0, so the colours stay, while 0x2 & 0xa is non-zero and the
        // badge text updates.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null MaterialEditInfo leaves shareSelect false, so the badge gets the
                // unselected look.
                if (materialEditInfo != null) {
                    // read materialEditInfo.shareSelect
                    shareSelectMaterialEditInfo = materialEditInfo.isShareSelect();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(shareSelectMaterialEditInfo) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // A selected item gets the 7cfc00 circle with white text; an unselected one gets the
            // cc333333 circle and text colour.
            tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPosition.getContext(), shareSelectMaterialEditInfo ? R.drawable.xr_b_7cfc00_circle : R.drawable.xr_b_cc333333_circle);
            tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333 = shareSelectMaterialEditInfo ? getColorFromResource(tvPosition, R.color.xr_FFFFFF) : getColorFromResource(tvPosition, R.color.xr_cc333333);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            stringValueOfPosition = com.bridalix.x.home.main.viewmodel.CommonEntityHelper.toDisplayIndex(position);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null RelationCardInfo the three values stay null and are still passed to
                // the views rather than skipped.
                if (relationCardInfo != null) {
                    // read relationCardInfo.title
                    relationCardInfoTitle = relationCardInfo.getTitle();
                    // read relationCardInfo.subTitle
                    relationCardInfoSubTitle = relationCardInfo.getSubTitle();
                    // read relationCardInfo.logo
                    relationCardInfoLogo = relationCardInfo.getLogo();
                }

            // Passes the logo URL, the xr_failed colour wrapped as a drawable for both drawable
            // arguments, and null for every other option.
            com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter.loadImage(this.ivLogo, relationCardInfoLogo, Converters.convertColorToDrawable(getColorFromResource(ivLogo, R.color.xr_failed)), Converters.convertColorToDrawable(getColorFromResource(ivLogo, R.color.xr_failed)), null, null, null, null, null, null, null, null
            );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, relationCardInfoSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, relationCardInfoTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The text size is set before the text; both follow only the position bits (mask 0xa).
            com.bridalix.x.home.main.adapter.ViewBindingAdapter.setChangeTextSize(this.tvPosition, position);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, stringValueOfPosition);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs under the same 0x9 mask as the block that computed these values, so the initial
            // null drawable and 0 colour are never applied.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPosition, tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable);
            this.tvPosition.setTextColor(tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333);
        }
    }
    // dirty flag: 0x1 materialEditInfo, 0x2 position, 0x4 relationCardInfo, 0x8 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
