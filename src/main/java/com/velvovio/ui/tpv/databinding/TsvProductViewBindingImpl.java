/*
 * Binds an IProduct's size and style descriptions into two text views. The constructor maps the
 * inflated layout into a 13-slot array, with slots 0 to 2 coming from the layout's binding tags
 * and the rest by id, then invalidates everything. setProduct ORs bit 0 into mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the flags under the lock and, when bit 0
 * or 1 is set, reads both strings and writes them to sizeDescText and styleDescText.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovio.ui.tpv.NoScrollHVScrollView;
import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IProduct;
import com.velvovio.ui.xd.entity.IProductPoster;
import com.velvovio.ui.xd.view.ProductHeadView;
import com.velvovio.ui.xd.view.ProductPriceView;
import com.velvovio.ui.xd.view.ProductQRView;
import com.velvovio.ui.xd.view.ProductTimeStateView;

public class TsvProductViewBindingImpl extends TsvProductViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the casts in the private constructor; the highest is 12,
        // which is why mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.protrude_product_desc_ll, 7);
        sViewsWithIds.put(R.id.tsv_x_head, 4);
        sViewsWithIds.put(R.id.tsv_x_product_money, 5);
        sViewsWithIds.put(R.id.tsv_x_product_time_state, 6);
        sViewsWithIds.put(R.id.x_product_first_image, 8);
        sViewsWithIds.put(R.id.x_product_two_image, 9);
        sViewsWithIds.put(R.id.x_product_three_image, 10);
        sViewsWithIds.put(R.id.x_product_four_image, 11);
        sViewsWithIds.put(R.id.protrude_product_qrv, 12);
        sViewsWithIds.put(R.id.x_product_cl, 3);
    }

    public TsvProductViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private TsvProductViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (ProductQRView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (NoScrollHVScrollView) bindings[0]
            , (ProductHeadView) bindings[4]
            , (ProductPriceView) bindings[5]
            , (ProductTimeStateView) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (RetryImageView) bindings[8]
            , (RetryImageView) bindings[9]
            , (RetryImageView) bindings[10]
            , (RetryImageView) bindings[11]
            );
        // Clears the tags used to locate these views during mapping, before setRootTag marks the
        // root as belonging to this binding.
        this.sizeDescText.setTag(null);
        this.styleDescText.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this leaves mDirtyFlags at 0x2 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (10 == variableId) {
            setProduct((IProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable IProduct Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0 is ORed in under the lock, so a still-pending full invalidation in bit 1 is
            // kept and executeBindings sees both.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified with id 10 first; the requested rebind runs later, not
        // inside this call.
        notifyPropertyChanged(10);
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
            // Snapshot and reset happen in one locked step, so a setter that runs after this block
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productStyleDesc = null;
        IProductPoster product = mProduct;
        java.lang.String productSizeDesc = null;

        // Mask 0x3 covers both a new product and a full invalidation. For example, after
        // construction and one setProduct, dirtyFlags is 0x3, and 0x3 & 0x3 is nonzero, so both
        // texts are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null product leaves both strings null, and the adapter below then shows empty
                // text in both views.
                if (product != null) {
                    // read product.styleDesc
                    productStyleDesc = product.getStyleDesc();
                    // read product.sizeDesc
                    productSizeDesc = product.getSizeDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.sizeDescText, productSizeDesc);
            TextViewBindingAdapter.setText(this.styleDescText, productStyleDesc);
        }
    }
    // bit 0: product changed, bit 1: full invalidation; all bits set until the first binding
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
