/*
 * Binds an image URL and a visibility flag to an item layout. Each setter stores its value, sets
 * its dirty bit under the object lock and requests a rebind. executeBindings later takes and
 * clears the bits and updates only the views whose inputs changed. Bit 0x1 is visibility, 0x2 is
 * the URL and 0x4 means everything; invalidateAll sets 0x4, and the constructor calls it so the
 * first pass fills every view.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter;
import com.bridalix.x.home.R;
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper;

public class XhMtImgItemLayoutBindingImpl extends XhMtImgItemLayoutBinding {

    // views
    @NonNull
    public final android.view.View mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView3;

    public XhMtImgItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the layout. The private constructor then casts
        // slot 0 to the root layout, slot 1 to the image, and slots 2 and 3 to the two extra
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private XhMtImgItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.image.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids are matched against the same numbers the setters pass to notifyPropertyChanged; an
        // unknown id returns false and stores nothing.
        if (21 == variableId) {
            setVisible((java.lang.Boolean) variable);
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
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            // Copying and zeroing the flags inside the lock means a setter called during this pass
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        int visibleViewVISIBLEViewGONE = 0;
        java.lang.String imageUrl = mImageUrl;
        java.lang.String imageUrlStaticCommonEntityHelperDefaultIfEmptyImageUrl = null;

        // 0x5 is the visibility bit or the invalidate-all bit. A null or false value unboxes to
        // false and gives View.GONE; true leaves 0, which equals View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
                // read ViewDataBinding.safeUnbox(visible)
                boolean visibleSafeUnbox = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x5L) != 0) {
                // Records the chosen branch in the local copy only; no later check in this method
                // reads bit 0x8 or 0x10.
                dirtyFlags |= visibleSafeUnbox ? 0x10L : 0x8L;
            }
                if (!visibleSafeUnbox) {
                    visibleViewVISIBLEViewGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read CommonEntityHelper.defaultIfEmpty(imageUrl)
                imageUrlStaticCommonEntityHelperDefaultIfEmptyImageUrl = CommonEntityHelper.defaultIfEmpty(imageUrl);
        }
        // 0x6 is the URL bit or the invalidate-all bit. The URL is passed through defaultIfEmpty,
        // and the xr_failed color, converted to a drawable, fills both drawable arguments of
        // loadImage.
        if ((dirtyFlags & 0x6L) != 0) {
            MXGlideBindingAdapter.loadImage(this.image, imageUrlStaticCommonEntityHelperDefaultIfEmptyImageUrl, Converters.convertColorToDrawable(getColorFromResource(this.image, R.color.xr_failed)), Converters.convertColorToDrawable(getColorFromResource(this.image, R.color.xr_failed)), null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility goes to the two extra views, not to the image itself.
            this.mboundView2.setVisibility(visibleViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
