/*
 * Binds one product cell in a multi-product list. The product's name and serial number fill two
 * text views, the serial is hidden when empty, and the name color and serial background switch to
 * the selected style when the serial equals selectedSerialNumber. imageUrl is loaded separately
 * into the product image. Each setter stores its value, ORs in a dirty bit and requests a rebind;
 * executeBindings later snapshots the bits and reapplies only the view groups whose inputs
 * changed. The bits are 0x1 for product, 0x4 for the selected serial, 0x8 for the image URL and
 * 0x10 for full invalidation.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.home.R;

public class XhRvItemOneMultiProductBindingImpl extends XhRvItemOneMultiProductBinding {

    /**
     * Only the two views without bound expressions are listed here; the bound views get slots 1 to
     * 3 from the tags that mapBindings reads.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.spaceLast, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public XhRvItemOneMultiProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the three bound views at 1 to 3, and the two id-mapped views
        // at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private XhRvItemOneMultiProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivProductImage.setTag(null);
        // The root is kept as mboundView0 because the superclass constructor takes no root view
        // field; its tag is cleared like the bound views' tags once mapping is done.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSerialNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask that executeBindings tests (0x15, 0x18, 0x11), so a
                // full invalidation reapplies text, visibility, color, background and image.
                mDirtyFlags = 0x10L;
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
        // These ids match the ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false, so the caller learns this layout has no such variable, while 32 returns
        // true without storing anything.
        if (28 == variableId) {
            setProduct((com.bridalix.x.home.main.entity.ProductBean) variable);
        }
        else if (32 == variableId) {
            // position is accepted but not used by this layout
            java.lang.Integer position = (java.lang.Integer) variable;
        }
        else if (37 == variableId) {
            setSelectedSerialNumber((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.bridalix.x.home.main.entity.ProductBean Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Product feeds both the text group (mask 0x11) and the selection-styling group (mask
            // 0x15), so this one bit refreshes both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setSelectedSerialNumber(@Nullable java.lang.String SelectedSerialNumber) {
        this.mSelectedSerialNumber = SelectedSerialNumber;
        synchronized(this) {
            // Selection only changes color and background, so setting it leaves the name, the
            // serial text and the visibility alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // Only the image mask 0x18 includes this bit, so a new URL reloads the image without
            // touching the text views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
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
            // Copying and clearing the flags under the lock means a setter called while binding
            // runs sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bridalix.x.home.main.entity.ProductBean product = mProduct;
        java.lang.String selectedSerialNumber = mSelectedSerialNumber;
        java.lang.String imageUrl = mImageUrl;
        boolean productSerialNumberEqualsSelectedSerialNumber = false;
        java.lang.String productName = null;
        java.lang.String productSerialNumber = null;
        android.graphics.drawable.Drawable tvSerialNumberAndroidDrawableXhShapeProductSelectedTvSerialNumberAndroidDrawableXhShapeTopProductIndex = null;
        boolean productSerialNumberIsEmpty = false;
        int tvNameAndroidColorXhColorFF2F38TvNameAndroidColorXhColor141414 = 0;
        int productSerialNumberIsEmptyVISIBLEGONE = 0;

        // Product data is read when either product or selection changed, because the highlight
        // test needs the product's serial number even when only the selection moved.
        if ((dirtyFlags & 0x15L) != 0) {
                if ((dirtyFlags & 0x11L) != 0) {
                    if (product != null) {
                        // read product.name
                        productName = product.getName();
                    }
                }
                if (product != null) {
                    // read product.serialNumber
                    productSerialNumber = product.getSerialNumber();
                }


                // A null selection leaves the test false, so the cell shows the unselected style.
                // For example, serial "3" with selection "3" gives xh_color_FF2F38 text and the
                // xh_shape_product_selected background, while selection "5" gives xh_color_141414
                // and xh_shape_top_product_index.
                if (selectedSerialNumber != null) {
                    // read selectedSerialNumber.equals(product.serialNumber)
                    productSerialNumberEqualsSelectedSerialNumber = selectedSerialNumber.equals(productSerialNumber);
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(productSerialNumberEqualsSelectedSerialNumber) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read selectedSerialNumber.equals(product.serialNumber) ? @color/xh_color_FF2F38 : @color/xh_color_141414
                tvNameAndroidColorXhColorFF2F38TvNameAndroidColorXhColor141414 = ((productSerialNumberEqualsSelectedSerialNumber) ? (getColorFromResource(tvName, R.color.xh_color_FF2F38)) : (getColorFromResource(tvName, R.color.xh_color_141414)));
                if (productSerialNumberEqualsSelectedSerialNumber) {
                    // read selectedSerialNumber.equals(product.serialNumber) ? @drawable/xh_shape_product_selected : @drawable/xh_shape_top_product_index
                    tvSerialNumberAndroidDrawableXhShapeProductSelectedTvSerialNumberAndroidDrawableXhShapeTopProductIndex = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSerialNumber.getContext(), R.drawable.xh_shape_product_selected);
                }
                else {
                    // read selectedSerialNumber.equals(product.serialNumber) ? @drawable/xh_shape_product_selected : @drawable/xh_shape_top_product_index
                    tvSerialNumberAndroidDrawableXhShapeProductSelectedTvSerialNumberAndroidDrawableXhShapeTopProductIndex = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSerialNumber.getContext(), R.drawable.xh_shape_top_product_index);
                }


                // read TextUtils.isEmpty(product.serialNumber)
                productSerialNumberIsEmpty = android.text.TextUtils.isEmpty(productSerialNumber);
            if((dirtyFlags & 0x11L) != 0) {
                if(productSerialNumberIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read TextUtils.isEmpty(product.serialNumber) ? View.GONE : View.VISIBLE
                productSerialNumberIsEmptyVISIBLEGONE = ((productSerialNumberIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs for a new URL or a full invalidation. The default picture drawable is passed twice
        // along with the xr_dp8 dimension, and the other options are null.
        if ((dirtyFlags & 0x18L) != 0) {



                com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter.loadImage(ivProductImage, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(ivProductImage.getContext(), R.drawable.ic_place_default_pic), androidx.appcompat.content.res.AppCompatResources.getDrawable(ivProductImage.getContext(), R.drawable.ic_place_default_pic), null, ivProductImage.getResources().getDimension(R.dimen.xr_dp8), null, null, null, null, null, null);
        }
        // Text and visibility are applied only for product changes. With a serial of null or "",
        // the serial view is GONE; otherwise it is VISIBLE with the serial as its text.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerialNumber, productSerialNumber);
            this.tvSerialNumber.setVisibility(productSerialNumberIsEmptyVISIBLEGONE);
        }
        // Applied for product or selection changes, using the color and drawable picked above from
        // the equality test.
        if ((dirtyFlags & 0x15L) != 0) {

            this.tvName.setTextColor(tvNameAndroidColorXhColorFF2F38TvNameAndroidColorXhColor141414);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSerialNumber, tvSerialNumberAndroidDrawableXhShapeProductSelectedTvSerialNumberAndroidDrawableXhShapeTopProductIndex);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
