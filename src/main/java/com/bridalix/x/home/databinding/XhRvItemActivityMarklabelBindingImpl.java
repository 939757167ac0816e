/*
 * Shows a product's promotion labels in one row and caps how much of the screen width they fill.
 * setProduct stores the product, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2.
 * executeBindings reads the product's tag list and hides every label view. It then walks the list
 * in order, showing and filling the view that matches each label type while summing measured
 * widths against a limit of 60% of the screen width. Types 7 and 8 are shown whatever room is
 * left; types 2, 3 and 9 are shown only when they fit in the remaining width.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.x.home.R;
import com.bridalix.x.home.main.adapter.ViewBindingAdapter;
import com.bridalix.x.home.main.entity.LiveLabelModel;

public class XhRvItemActivityMarklabelBindingImpl extends XhRvItemActivityMarklabelBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps six layout ids to slots 1 to 6 of the bindings array; slot 0 is the root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_max_earn, 1);
        sViewsWithIds.put(R.id.tv_max_earn, 2);
        sViewsWithIds.put(R.id.tv_piece, 3);
        sViewsWithIds.put(R.id.tv_activity_profit, 4);
        sViewsWithIds.put(R.id.tv_activity_miaosha, 5);
        sViewsWithIds.put(R.id.tv_full_earn, 6);
    }

    public XhRvItemActivityMarklabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root container plus the six id-mapped views. The private
        // constructor casts each slot to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private XhRvItemActivityMarklabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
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
        // Only id 31 is accepted, the same id setProduct notifies; any other id returns false.
        if (31 == variableId) {
            setProduct((com.bridalix.x.home.main.entity.ProductBean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
        com.bridalix.x.home.main.entity.ProductBean product = mProduct;
        java.util.ArrayList<com.bridalix.x.home.main.entity.LiveLabelModel> tagModuleList = null;

        // 0x3 is the product bit or the invalidate-all bit. With a null product, tagModuleList
        // stays null and every label ends up hidden.
        if ((dirtyFlags & 0x3L) != 0) {



                if (product != null) {
                    // read product.tagModuleList
                    tagModuleList = product.getTagModuleList();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The label views are looked up by id on the container in each pass.
            LinearLayout maxEarnLayout = (LinearLayout) this.container.findViewById(R.id.ll_max_earn);
            TextView pieceView = (TextView) this.container.findViewById(R.id.tv_piece);
            TextView profitView = (TextView) this.container.findViewById(R.id.tv_activity_profit);
            TextView miaoshaView = (TextView) this.container.findViewById(R.id.tv_activity_miaosha);
            TextView fullEarnView = (TextView) this.container.findViewById(R.id.tv_full_earn);
            // Every label starts hidden, so a rebind with another product shows only the labels in
            // its own list.
            maxEarnLayout.setVisibility(View.GONE);
            profitView.setVisibility(View.GONE);
            miaoshaView.setVisibility(View.GONE);
            fullEarnView.setVisibility(View.GONE);
            // labels may take up to 60% of the screen width
            double screenWidth = DisplayUtils.getScreenWidth();
            // Example: a screen width of 1080 gives a limit of 648.
            double maxWidth = screenWidth * 0.6;
            if (tagModuleList != null && tagModuleList.size() > 0) {
                int usedWidth = 0;
                // Labels are handled in list order, so earlier ones claim width first. A type that
                // matches no branch is ignored.
                for (LiveLabelModel model : tagModuleList) {
                    int labelType = model.getLabelType();
                    // Type 7 builds the piece text by wrapping the label description in a fixed
                    // prefix and suffix. Its measured width counts toward usedWidth with no check
                    // against the limit.
                    if (labelType == 7) {
                        maxEarnLayout.setVisibility(View.VISIBLE);
                        pieceView.setText("\u00a5" + model.getLabelDesc() + "/\u4ef6");
                        usedWidth += ViewBindingAdapter.measureWidth(maxEarnLayout);
                    } else if (model.getLabelType().intValue() == 8) {
                        profitView.setVisibility(View.VISIBLE);
                        profitView.setText(model.getLabelDesc());
                        usedWidth += ViewBindingAdapter.measureWidth(profitView);
                    } else if (labelType == 2) {
                        // Types 2 and 3 share one view. A later label of either type therefore
                        // restyles it and overwrites the text of an earlier one, and each branch
                        // resets the drawables, background and padding to its own style.
                        miaoshaView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(miaoshaView.getContext(),
                                R.drawable.xr_second_kill), null, null, null);
                        miaoshaView.setBackgroundResource(R.drawable.xr_shape_f9bfbf_two_rect);
                        // Padding is 5 dp at the start and end and 2 dp at the top and bottom,
                        // converted to pixels. The compound drawable padding of 4 is passed as
                        // pixels.
                        miaoshaView.setPaddingRelative(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(2.0F), SizeUtils.dp2px(5.0F),
                                SizeUtils.dp2px(2.0F));
                        miaoshaView.setCompoundDrawablePadding(4);
                        miaoshaView.getPaint().setFakeBoldText(true);
                        miaoshaView.setText("\u79d2\u6740");
                        // The width is measured after the style and text are set. With a limit of
                        // 648 and 200 already used, a label measuring 120 fits because 448 > 120,
                        // and usedWidth becomes 320. A label measuring exactly 448 stays hidden
                        // because the check is strict.
                        int labelWidth = ViewBindingAdapter.measureWidth(miaoshaView);
                        // only shown when it still fits into the remaining width
                        if (maxWidth - usedWidth > labelWidth) {
                            miaoshaView.setVisibility(View.VISIBLE);
                            usedWidth += labelWidth;
                        }
                    } else if (labelType == 3) {
                        miaoshaView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        miaoshaView.setBackgroundResource(R.drawable.xr_shape_ff1010_3_rect);
                        miaoshaView.setPaddingRelative(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(2.0F), SizeUtils.dp2px(5.0F),
                                SizeUtils.dp2px(2.0F));
                        miaoshaView.setText(model.getLabelDesc());
                        int labelWidth = ViewBindingAdapter.measureWidth(miaoshaView);
                        if (maxWidth - usedWidth > labelWidth) {
                            miaoshaView.setVisibility(View.VISIBLE);
                            usedWidth += labelWidth;
                        }
                    } else if (labelType == 9) {
                        // Type 9 is measured with the text the view already holds and is shown
                        // only when it fits the remaining width.
                        int labelWidth = ViewBindingAdapter.measureWidth(fullEarnView);
                        if (maxWidth - usedWidth > labelWidth) {
                            fullEarnView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
