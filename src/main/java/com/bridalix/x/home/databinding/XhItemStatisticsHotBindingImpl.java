/*
 * Renders a hot-sales statistics row and forwards part of its data into an included product
 * layout's binding. Setters mark bits in mDirtyFlags. executeBindings formats the atmosphere and
 * sold-out texts through CommonEntityHelper and writes them to the two text views. It passes the
 * product model, sales count and position down as the included binding's product, share status and
 * rank, then runs the included binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also act on productBinding, so parent and child refresh and observe together.
 */
package com.bridalix.x.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bridalix.x.home.R;
import com.bridalix.x.home.main.entity.AtmosphereBean;
import com.bridalix.x.home.main.entity.ProductBean;
import com.bridalix.x.home.main.entity.draw.HotSalesBean;
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper;

public class XhItemStatisticsHotBindingImpl extends XhItemStatisticsHotBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at index 0 includes xh_sub_item_common_product, whose binding is stored in slot
        // 3.
        sIncludes.setIncludes(0, new String[]{"xh_sub_item_common_product"}, new int[]{3}, new int[]{R.layout.xh_sub_item_common_product});
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding expression and is found by id into slot 4.
        sViewsWithIds.put(R.id.line, 4);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public XhItemStatisticsHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, atmosphere text, sold-out text, included product binding and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XhItemStatisticsHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, for the included binding that onFieldChange watches as id
        // 0.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (XhSubItemCommonProductBinding) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.soldOutText.setTag(null);
        this.atmosphereText.setTag(null);
        // Registers the included binding as a child so that this binding's execution reaches it.
        setContainedBinding(this.productBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests (0x28, 0x30, 0x24, 0x22), so this
                // bit alone drives a full pass.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated as well, so its own views are rewritten in the same refresh.
        productBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding also counts, because this binding's pass is
        // what executes it.
        if (productBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner as this binding.
        productBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not handled below returns false and stores nothing.
        if (30 == variableId) {
            setPosition((Integer) variable);
        }
        else if (27 == variableId) {
            setSalesCount((Integer) variable);
        }
        else if (2 == variableId) {
            setAtmosphere((AtmosphereBean) variable);
        }
        else if (10 == variableId) {
            setHotSales((HotSalesBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAtmosphere(@Nullable AtmosphereBean Atmosphere) {
        this.mAtmosphere = Atmosphere;
        synchronized(this) {
            // 0x8 lies only in the 0x28 mask, which covers the atmosphere text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHotSales(@Nullable HotSalesBean HotSales) {
        this.mHotSales = HotSales;
        synchronized(this) {
            // 0x10 lies only in the 0x30 mask, which covers the sold-out text and the product
            // model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSalesCount(@Nullable Integer SalesCount) {
        this.mSalesCount = SalesCount;
        synchronized(this) {
            // 0x4 lies only in the 0x24 mask, which covers the child's share status.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x2 lies only in the 0x22 mask, which covers the child's rank.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProductBinding(fieldId);
        }
        return false;
    }
    // a change of the whole included binding (field id 0) marks it dirty
    public final boolean onChangeProductBinding(int fieldId) {
        // Returning true tells the caller a rebind is needed; any other fieldId returns false and
        // sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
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
        Integer position = this.mPosition;
        Integer salesCount = this.mSalesCount;
        AtmosphereBean atmosphere = this.mAtmosphere;
        HotSalesBean hotSales = this.mHotSales;
        String atmosphereString = null;
        String soldOutNumText = null;
        // Stays null when hotSales is null, so the child then receives a null product.
        ProductBean productModel = null;

        if ((dirtyFlags & 0x28L) != 0) {
                // The atmosphere is passed even when null; how null is rendered is left to
                // formatForwardText.
                atmosphereString = CommonEntityHelper.formatForwardText(atmosphere);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                String soldOutNum = null;
                if (hotSales != null) {
                    soldOutNum = hotSales.getSoldOutNum();
                    productModel = hotSales.getProductModel();
                }
                // Example: with hotSales null, soldOutNum stays null and formatSoldCount(null)
                // supplies the sold-out text.
                soldOutNumText = CommonEntityHelper.formatSoldCount(soldOutNum);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.soldOutText, soldOutNumText);
            // Product model and sold-out text share the hotSales bit, so both update together.
            this.productBinding.setProduct(productModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.atmosphereText, atmosphereString);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.productBinding.setShareStatus(salesCount);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.productBinding.setRank(position);
        }
        // Runs the child's pending bindings last, after the setters above have marked them, so the
        // child shows this pass's values.
        executeBindingsOn(productBinding);
    }
    // dirty flags: 0x1 productBinding, 0x2 position, 0x4 salesCount, 0x8 atmosphere, 0x10 hotSales, 0x20 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
