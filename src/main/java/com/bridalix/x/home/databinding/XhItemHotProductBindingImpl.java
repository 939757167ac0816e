/*
 * Binds one ranked hot-product list item: a rank badge in the title view, plus sold-out text,
 * brand name, count visibility and an included common-product sub layout. Each setter stores its
 * variable, sets its bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose inputs changed. The included
 * XhSubItemCommonProductBinding is the single observed local field. It receives rank, product
 * model and position from this binding and is flushed at the end of every pass.
 */
package com.bridalix.x.home.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bridalix.x.home.R;
import com.bridalix.x.home.main.adapter.ViewBindingAdapter;
import com.bridalix.x.home.main.entity.ProductBean;
import com.bridalix.x.home.main.entity.draw.HotProductBean;
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper;
import com.bridalix.x.widget.marquee.MarqueeLayout;

public class XhItemHotProductBindingImpl extends XhItemHotProductBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The eight-slot layout places the included common-product layout, which is tagged inside
        // the root at index 0, in binding slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"xh_sub_item_common_product"},
            new int[] {5},
            new int[] {R.layout.xh_sub_item_common_product});
        // Views that have no binding expression but are still needed as fields are found by id:
        // the line goes in slot 6 and the marquee layout in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.marquee_layout, 7);
    }
    @NonNull
    public final ConstraintLayout mRootLayout;
    @NonNull
    public final TextView mSoldOutText;

    public XhItemHotProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an eight-element array whose indices
        // match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XhItemHotProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included sub binding,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (View) bindings[6]
            , (MarqueeLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (XhSubItemCommonProductBinding) bindings[5]
            );
        // mapBindings locates these views by their binding tags; once they are mapped, the tags
        // are cleared from the title, root, sold-out, price and count views.
        this.titleView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSoldOutText = (TextView) bindings[4];
        this.mSoldOutText.setTag(null);
        this.priceView.setTag(null);
        this.countView.setTag(null);
        // Links the included binding to this one, so its changes arrive in onFieldChange as local
        // field 0.
        setContainedBinding(this.subProductBinding);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit: each view mask in executeBindings (0x12, 0x18, 0x14)
                // contains it, so the next pass refreshes every view, and the sub binding is
                // invalidated as well.
                mDirtyFlags = 0x10L;
        }
        subProductBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any outstanding bit counts as pending, including 0x1 from the sub binding, before
            // the included binding is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subProductBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The ids are the ones each setter passes to notifyPropertyChanged. An unknown id
            // changes nothing and returns false, and a value of the wrong type throws
            // ClassCastException at the cast.
            if (30 == variableId) {
                setRank((Integer) variable);
            }
            else if (27 == variableId) {
                setPosition((Integer) variable);
            }
            else if (10 == variableId) {
                setProduct((HotProductBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRank(@Nullable Integer Rank) {
        // The field is written before the bit is set, so a pass that sees 0x2 also sees the new
        // rank; position (0x4) and product (0x8) follow the same order.
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable HotProductBean Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout follows the same lifecycle as this binding.
        subProductBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                XhSubItemCommonProductBinding binding = (XhSubItemCommonProductBinding) object;
                return onChangeSubProductBinding(fieldId);
        }
        return false;
    }
    public final boolean onChangeSubProductBinding(int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            // Bit 0x1 only marks this binding as pending; the included binding itself is flushed
            // by executeBindingsOn at the end of every pass.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are 0x1 sub binding, 0x2 rank, 0x4 position, 0x8 product and 0x10 all. Bits from 0x20
     * upward are set only in the local copy, to record which side each rank and forward test took
     * so later steps know whether to compute the next case.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer rank = mRank;
        Integer position = mPosition;
        HotProductBean product = mProduct;
        int rankValueInt = 0;
        String rankValueTxt = null;
        boolean rankFirst = false;
        boolean rankSecond = false;
        boolean rankThird = false;
        ProductBean productModel = null;
        String productSoldout = null;
        String productName = null;
        int productCount = 0;
        Drawable rankDrawable = null;
        Drawable rankBackground = null;

        // A null rank unboxes to 0. Only ranks above 3 show their number as text; ranks 1 to 3,
        // and 0 or below, show empty text and rely on the background.
        if ((dirtyFlags & 0x12L) != 0) {
            rankValueInt = ViewDataBinding.safeUnbox(rank);
            rankValueTxt = rankValueInt > 3 ? String.valueOf(rankValueInt) : "";
            rankFirst = rankValueInt == 1;
            if (rankFirst) {
                    // 0x400 marks rank 1 and 0x200 any other rank; only the 0x200 side goes on to
                    // test for 2 and 3.
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // A null product or model leaves the sold-out source, brand name and forward flag null; a
        // null forward unboxes to false, so the count view stays visible.
        if ((dirtyFlags & 0x18L) != 0) {
            String soldOutNum = null;
            if (product != null) {
                soldOutNum = product.getSoldOutNum();
                productModel = product.getProductModel();
            }
            // Called even when soldOutNum is null, because a missing product still passes through
            // the formatter.
            productSoldout = CommonEntityHelper.formatSoldCount(soldOutNum);
            Boolean forward = null;
            if (productModel != null) {
                productName = productModel.getBrandName();
                forward = productModel.isForward();
            }
            boolean isForward = ViewDataBinding.safeUnbox(forward);
            if (isForward) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // Forward items hide the count view with GONE; all others show it.
            productCount = isForward ? View.GONE : View.VISIBLE;
        }
        // Reached only when the rank is not 1; 0x100 marks rank 2 and 0x80 anything else.
        if ((dirtyFlags & 0x200L) != 0) {
            rankValueInt = ViewDataBinding.safeUnbox(rank);
            rankSecond = rankValueInt == 2;
            if (rankSecond) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // For a rank that is neither 1 nor 2, rank 3 gets xr_third and any other value gets
        // xr_rank_bg. For example, rank 5 sets 0x200, 0x80 and 0x20 and ends with xr_rank_bg
        // behind the text "5".
        if ((dirtyFlags & 0x80L) != 0) {
            rankThird = rankValueInt == 3;
            if (rankThird) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            rankDrawable = AppCompatResources.getDrawable(titleView.getContext(),
                    rankThird ? R.drawable.xr_third : R.drawable.xr_rank_bg);
        }
        // Rank 2 takes xr_second. Without 0x200 the rank was 1 or the rank step did not run, so
        // rankDrawable is reset to null.
        if ((dirtyFlags & 0x200L) != 0) {
            if (rankSecond) {
                rankDrawable = AppCompatResources.getDrawable(titleView.getContext(), R.drawable.xr_second);
            }
        }
        else {
            rankDrawable = null;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Rank 1 takes xr_first directly; every other rank uses the drawable chosen above, so
            // rank 2 ends with xr_second and empty text.
            rankBackground = rankFirst
                    ? AppCompatResources.getDrawable(titleView.getContext(), R.drawable.xr_first) : rankDrawable;
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // setChangeTextSize receives the unboxed rank, so a null rank reaches it as 0.
                ViewBindingAdapter.setChangeTextSize(this.titleView, rankValueInt);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, rankBackground);
                TextViewBindingAdapter.setText(this.titleView, rankValueTxt);
                // The boxed rank is passed on unchanged, so the sub layout can receive null.
                this.subProductBinding.setRank(rank);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                TextViewBindingAdapter.setText(this.mSoldOutText, productSoldout);
                // The view held as priceView shows the model's brand name.
                TextViewBindingAdapter.setText(this.priceView, productName);
                this.countView.setVisibility(productCount);
                this.subProductBinding.setProduct(productModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The position, possibly null, becomes the sub layout's share status whenever the
                // position or the all bit changed.
                this.subProductBinding.setShareStatus(position);
        }
        // Runs on every pass so that pending changes inside the included layout are applied in the
        // same pass as this one.
        ViewDataBinding.executeBindingsOn(this.subProductBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
