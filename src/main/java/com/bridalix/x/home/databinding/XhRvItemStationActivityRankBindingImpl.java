/*
 * Binds a rank entry to an item whose product part is an included layout with its own binding.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings formats
 * the sold count into the row's text view and forwards the product and the other three values to
 * the included binding. It then runs that binding's pending work in the same pass. Bit 0x2 is the
 * subtitle, 0x4 the sale count, 0x8 the rank index, 0x10 the rank bean and 0x20 invalidate-all;
 * 0x1 marks a change reported by the included binding.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bridalix.x.home.R;

public class XhRvItemStationActivityRankBindingImpl extends XhRvItemStationActivityRankBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the four binding slots. It places the included product
        // layout, found inside the root view in slot 0, into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"xh_sub_item_common_product"},
            new int[] {2},
            new int[] {R.layout.xh_sub_item_common_product});
        sViewsWithIds = new android.util.SparseIntArray();
        // The marquee layout takes slot 3; slot 1 is the text view that shows the sold count.
        sViewsWithIds.put(R.id.marquee_layout, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public XhRvItemStationActivityRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XhRvItemStationActivityRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the superclass observe the included binding as local field
        // 0, which onFieldChange routes to onChangeProductBinding.
        super(bindingComponent, root, 1
            , (com.bridalix.x.widget.marquee.MarqueeLayout) bindings[3]
            , (com.bridalix.x.home.databinding.XhSubItemCommonProductBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.productBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Invalidating also marks the included binding dirty, so a full rebind refreshes both.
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
        // Pending work in the included binding counts as pending here too, even when no bits of
        // this binding are set.
        if (productBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (30 == variableId) {
            setSaleCount((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setRankIndex((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setRankBean((com.bridalix.x.home.main.entity.draw.StationActivityRankBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner.
        productBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setRankBean(@Nullable com.bridalix.x.home.main.entity.draw.StationActivityRankBean RankBean) {
        this.mRankBean = RankBean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setRankIndex(@Nullable Integer RankIndex) {
        this.mRankIndex = RankIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSaleCount(@Nullable Integer SaleCount) {
        this.mSaleCount = SaleCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductBinding(fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for field id 0. Any other field id returns false without marking anything.
     */
    public final boolean onChangeProductBinding(int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = mSubtitle;
        java.lang.Integer saleCount = mSaleCount;
        java.lang.Integer rankIndex = mRankIndex;
        java.lang.String soldCountStaticCommonEntityHelperFormatSoldCountRankBeanSoldOutNum = null;
        com.bridalix.x.home.main.entity.ProductBean productModel = null;
        com.bridalix.x.home.main.entity.draw.StationActivityRankBean rankBean = mRankBean;

        // 0x30 is the rank bean bit or the invalidate-all bit.
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null bean both locals stay null, so formatSoldCount receives null and the
                // included binding is given a null product.
                if (rankBean != null) {
                    // read rankBean.soldOutNum
                    soldCountStaticCommonEntityHelperFormatSoldCountRankBeanSoldOutNum = rankBean.getSoldOutNum();
                    // read rankBean.productModel
                    productModel = rankBean.getProductModel();
                }


                // read CommonEntityHelper.formatSoldCount(rankBean.soldOutNum)
                soldCountStaticCommonEntityHelperFormatSoldCountRankBeanSoldOutNum = com.bridalix.x.home.main.viewmodel.CommonEntityHelper.formatSoldCount(soldCountStaticCommonEntityHelperFormatSoldCountRankBeanSoldOutNum);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, soldCountStaticCommonEntityHelperFormatSoldCountRankBeanSoldOutNum);
            this.productBinding.setProduct(productModel);
        }
        // Each remaining value is forwarded only when its own bit or 0x20 is set: 0x28 for the
        // rank index, 0x24 for the sale count and 0x22 for the subtitle.
        if ((dirtyFlags & 0x28L) != 0) {
            this.productBinding.setShareStatus(rankIndex);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.productBinding.setRank(saleCount);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.productBinding.setDescription(subtitle);
        }
        // This runs after the setters above, so the values just handed to the included binding
        // reach its views in this same pass.
        executeBindingsOn(productBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
