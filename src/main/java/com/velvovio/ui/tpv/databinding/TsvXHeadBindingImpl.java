/*
 * Binds an IProductTitle into the header: the product number and name go into two text views, and
 * the product label value shows or hides the label image. The constructor maps a 7-slot array,
 * with slots 0 to 3 from binding tags and 4 to 6 by id, casts the slots into fields and
 * invalidates all. setProductTitle sets bit 0 and schedules a rebind. executeBindings snapshots
 * and clears mDirtyFlags under the lock, then writes the views when bit 0 or 1 was set.
 */
package com.velvovio.ui.tpv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IProductTitle;

public class TsvXHeadBindingImpl extends TsvXHeadBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 here, plus the tagged slots 0 to 3, give the seven entries requested from
        // mapBindings. Each number must match a cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x_head_logo_cv, 4);
        sViewsWithIds.put(R.id.x_head_logo, 5);
        sViewsWithIds.put(R.id.coupon_ll, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public TsvXHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TsvXHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[1]
            , (RetryImageView) bindings[5]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelImage.setTag(null);
        this.productNumberText.setTag(null);
        this.productNameText.setTag(null);
        setRootTag(root);
        // Field initializers ran first, so this leaves mDirtyFlags at 0x2 and schedules the first
        // binding pass.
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
            setProductTitle((IProductTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductTitle(@Nullable IProductTitle ProductTitle) {
        this.mProductTitle = ProductTitle;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so a pending full invalidation in bit 1
            // survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and clearing the flags together means a title set during this pass triggers
            // another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productNumber = null;
        IProductTitle productTitle = mProductTitle;
        java.lang.String productName = null;
        boolean productHasLabelUnion = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // the label is shown only for product labels 1 and 2
                if (productTitle != null && productTitle.getProductLabel() != null) {
                    Integer productLabel = productTitle.getProductLabel();
                    // Labels 1 and 2 give true: for 1 this branch fires, and for 2 the else branch
                    // reads the label again and compares it. A label of 3, or a null label or
                    // title, keeps the default false, so the image is GONE.
                    if (productLabel != null && productLabel.intValue() == 1) {
                        productHasLabelUnion = true;
                    }
                    else {
                        Integer productLabel1 = productTitle.getProductLabel();
                        productHasLabelUnion = productLabel1 != null && productLabel1.intValue() == 2;
                    }
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(productHasLabelUnion) {
                        // These bits go into the local copy only, which is discarded when the
                        // method returns, and the check below still tests only 0x3.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // With a null title both strings stay null and the label stays false, so both
                // texts show empty and the label image is GONE.
                if (productTitle != null) {
                    // read productTitle.productNumber
                    productNumber = productTitle.getProductNumber();
                    // read productTitle.productName
                    productName = productTitle.getProductName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.labelImage.setVisibility(((productHasLabelUnion) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            TextViewBindingAdapter.setText(this.productNumberText, productNumber);
            TextViewBindingAdapter.setText(this.productNameText, productName);
        }
    }
    // bit 0: productTitle changed, bit 1: full invalidation, bit 2: label hidden, bit 3: label shown;
    // all bits set until the first binding
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
