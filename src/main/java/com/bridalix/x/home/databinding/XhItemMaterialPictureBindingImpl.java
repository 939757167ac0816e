/*
 * Binds a picture item: the image URL is loaded into the image view, the position fills the index
 * badge, and a MaterialEditInfo's share-select flag picks the badge's background and text colour.
 * Setters store a value, set a dirty bit and request a rebind. executeBindings takes and clears
 * the bits under the lock and touches only the views whose inputs changed, with 0x8 standing for a
 * full rebind.
 */
package com.bridalix.x.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;

import com.bridalix.x.home.R;

public class XhItemMaterialPictureBindingImpl extends XhItemMaterialPictureBinding {

    /**
     * Only the right button is found by id, in slot 3; slots 0 to 2 hold the root, image and
     * position views, which receive bound values.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_btn, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public XhItemMaterialPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private XhItemMaterialPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The badge sits in slot 2 and the button in slot 3, and the superclass takes them in the
        // order image, button, position.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.ivImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPosition.setTag(null);
        setRootTag(root);
        // Starts with every group dirty, so the first bind sets the image, the badge text and the
        // colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Ids 28, 30 and 15 select the selection, position and image-URL setters, and any other id
     * returns false. The position value must be non-null, since it is unboxed for the int setter.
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
        else if (15 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        // Same order in all three setters: store, set the bit under the lock, notify the property
        // id, request a rebind.
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bridalix.x.home.main.entity.MaterialEditInfo materialEditInfo = mMaterialEditInfo;
        int position = mPosition;
        java.lang.String imageUrl = mImageUrl;

        boolean shareSelectMaterialEditInfo = false;
        java.lang.String stringValueOfPosition = null;
        android.graphics.drawable.Drawable tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable = null;
        int tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333 = 0;

        // Example: a fresh binding has flags 0x8, so the 0x9, 0xa and 0xc checks all pass and
        // every view is set; after only setImageUrl the flags are 0x4 and only the image block
        // (0xc) runs.
        if ((dirtyFlags & 0x9L) != 0) {

                // Without a MaterialEditInfo the badge is drawn as unselected.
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

            tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPosition.getContext(), shareSelectMaterialEditInfo ? R.drawable.xr_b_7cfc00_circle : R.drawable.xr_b_cc333333_circle);
            tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333 = shareSelectMaterialEditInfo ? getColorFromResource(tvPosition, R.color.xr_FFFFFF) : getColorFromResource(tvPosition, R.color.xr_cc333333);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            stringValueOfPosition = com.bridalix.x.home.main.viewmodel.CommonEntityHelper.toDisplayIndex(position);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes the URL, the xr_failed colour wrapped as a drawable for both drawable
            // arguments, and the xr_dp4 dimension read in pixels; every other option is null.
            com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter.loadImage(this.ivImage, imageUrl, Converters.convertColorToDrawable(getColorFromResource(ivImage, R.color.xr_failed)), Converters.convertColorToDrawable(getColorFromResource(ivImage, R.color.xr_failed)), null, ivImage.getResources().getDimension(R.dimen.xr_dp4), null, null, null, null, null, null
            );
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Text size and text both follow the position bits, with the size adapter applied
            // first.
            com.bridalix.x.home.main.adapter.ViewBindingAdapter.setChangeTextSize(this.tvPosition, position);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, stringValueOfPosition);
        }
        // Applies the drawable and colour computed under the same 0x9 mask earlier in this pass.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPosition, tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333BackgroundDrawable);
            this.tvPosition.setTextColor(tvPositionAndroidBgTvPositionColorXrFfffffTvPositionAndroidBgTvPositionColorXrCc333333);
        }
    }
    // dirty flag: 0x1 materialEditInfo, 0x2 position, 0x4 imageUrl, 0x8 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
