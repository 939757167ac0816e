/*
 * Renders a video material item: content is loaded as an image into coverImage, and position
 * becomes the title's text and text size. The edit info's share-select state picks the title's
 * background and text color. Setters record which input changed as a bit in mDirtyFlags and
 * request a rebind. executeBindings swaps the bits out under lock and runs only the view updates
 * whose masks intersect them. The constructor ends with invalidateAll, so the first pass applies
 * every update with default values.
 */
package com.bridalix.x.home.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter;
import com.bridalix.x.home.R;
import com.bridalix.x.home.main.adapter.ViewBindingAdapter;
import com.bridalix.x.home.main.entity.MaterialEditInfo;
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper;

public class XhItemMaterialVideoBindingImpl extends XhItemMaterialVideoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id: video_play goes in slot 3 and
        // right_btn in slot 4, while coverImage and titleView fill the tagged slots 1 and 2.
        sViewsWithIds.put(R.id.video_play, 3);
        sViewsWithIds.put(R.id.right_btn, 4);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public XhItemMaterialVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, cover image, title, play icon and right button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private XhItemMaterialVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Tags on views that carry bindings were needed only for lookup and are cleared here.
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask executeBindings tests (0x9, 0xa, 0xc), so this
                // single bit forces a full update.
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
        // An id not handled below returns false and leaves all fields unchanged.
        boolean variableSet = true;
        if (28 == variableId) {
            setEditInfo((MaterialEditInfo) variable);
        }
        else if (30 == variableId) {
            setPosition((Integer) variable);
        }
        else if (9 == variableId) {
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditInfo(@Nullable MaterialEditInfo EditInfo) {
        this.mEditInfo = EditInfo;
        synchronized(this) {
            // Bit 0x1 lies only in the 0x9 mask, which covers the title's background and text
            // color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 lies only in the 0xa mask, which covers the title's text and text size.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            // Bit 0x4 lies only in the 0xc mask, which covers the cover image reload.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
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
            // Swapping the flags out under the lock keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MaterialEditInfo editInfo = this.mEditInfo;
        int position = this.mPosition;
        String content = this.mContent;
        String positionText = null;
        // Stays false when editInfo is null, so a missing info renders as unselected.
        boolean editInfoShareSelect = false;
        int titleViewTextColor = 0;
        Drawable titleViewBackground = null;

        if ((dirtyFlags & 0x9L) != 0) {
                if (editInfo != null) {
                    editInfoShareSelect = editInfo.isShareSelect();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(editInfoShareSelect) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                titleViewBackground = AppCompatResources.getDrawable(titleView.getContext(), editInfoShareSelect ? R.drawable.xr_b_7cfc00_circle : R.drawable.xr_b_cc333333_circle);
                titleViewTextColor = ViewDataBinding.getColorFromResource(titleView, editInfoShareSelect ? R.color.xr_FFFFFF : R.color.xr_cc333333);
        }
        // Example: setPosition(3) sets 0x2; 0x2 & 0xa is nonzero, so toDisplayIndex(3) is computed
        // and written to titleView, while the 0xc image branch is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                positionText = CommonEntityHelper.toDisplayIndex(position);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The failed color resource is resolved twice into color drawables for two drawable
            // parameters of loadImage. xr_dp4 is read through Resources.getDimension, which
            // returns pixels as a float. All remaining parameters are null.
            int failedColor = R.color.xr_failed;
            // Runs when content changes or on full refresh; a null content string is handed to the
            // loader as is.
            MXGlideBindingAdapter.loadImage(this.coverImage, content,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.coverImage, failedColor)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.coverImage, failedColor)), null,
                    this.coverImage.getResources().getDimension(R.dimen.xr_dp4), null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setChangeTextSize(this.titleView, position);
            TextViewBindingAdapter.setText(this.titleView, positionText);
        }
        // Background and text color are applied only when the edit-info bit or the full-refresh
        // bit is set.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, titleViewBackground);
            this.titleView.setTextColor(titleViewTextColor);
        }
    }
    // dirty flags: 0x1 editInfo, 0x2 position, 0x4 content, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
