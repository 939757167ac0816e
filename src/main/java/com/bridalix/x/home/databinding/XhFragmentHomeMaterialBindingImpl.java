/*
 * Connects the home material fragment layout to its views and to two included layouts, a floating
 * product view and a material poster. Each setter stores its value, sets its dirty bit under the
 * lock, notifies property listeners and requests a rebind. executeBindings then takes and clears
 * the bits and pushes only the changed values into the floating product binding. On a full rebind
 * it also resets the poster, and it finishes by running both nested bindings. Changes reported by
 * either nested binding arrive through onFieldChange and mark bits of their own.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.home.R;
import com.bridalix.x.home.main.entity.ProductBean;

public class XhFragmentHomeMaterialBindingImpl extends XhFragmentHomeMaterialBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, matching the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 1, the poster container, includes the poster item layout, whose binding lands in
        // slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"xh_item_material_poster"},
            new int[] {4},
            new int[] {R.layout.xh_item_material_poster});
        // Slot 2, the floating product container, includes the float product layout, whose binding
        // lands in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"xh_view_float_product"},
            new int[] {3},
            new int[] {R.layout.xh_view_float_product});
        // Ids for the remaining views, slots 5 through 12; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.magicIndicator, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.group, 7);
        sViewsWithIds.put(R.id.poster_scrollView, 8);
        sViewsWithIds.put(R.id.head_title_content, 9);
        sViewsWithIds.put(R.id.tv_back_title, 10);
        sViewsWithIds.put(R.id.img_left_back, 11);
        sViewsWithIds.put(R.id.material_status_view, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout posterContainer;
    @NonNull
    public final android.widget.RelativeLayout floatProductContainer;

    // Dirty bits: 0x1 float product, 0x2 poster, 0x4 productVisible, 0x8 view model, 0x10 product, 0x20 full rebind
    public long mDirtyFlags = -1L;
    public XhFragmentHomeMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 through 12 cover the root, the two containers, the two included bindings and
        // eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private XhFragmentHomeMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, matching local field ids 0 and 1, which onFieldChange handles for
        // the two included bindings.
        super(bindingComponent, root, 2
            , (com.bridalix.x.home.databinding.XhViewFloatProductBinding) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (com.bridalix.ui.statusview.MXStatusView) bindings[12]
            , (com.bridalix.x.home.databinding.XhItemMaterialPosterBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Makes this binding the container of the included float product binding, so that
        // binding's rebind requests go through this one.
        setContainedBinding(this.floatProductBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.posterContainer.setTag(null);
        this.floatProductContainer = (android.widget.RelativeLayout) bindings[2];
        this.floatProductContainer.setTag(null);
        // Does the same for the poster binding.
        setContainedBinding(this.posterBinding);
        setRootTag(root);
        // Must come after every field is assigned, because it calls invalidateAll on both included
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x20 alone makes executeBindings push every value,
                // so any bits already pending need not be kept.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so a full rebind reaches their views as well.
        floatProductBinding.invalidateAll();
        posterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings runs both
        // of them.
        if (floatProductBinding.hasPendingBindings()) {
            return true;
        }
        if (posterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16, 39 and 31 route to the three setters, and each setter notifies with the same id.
        // Any other id returns false.
        if (16 == variableId) {
            setProductVisible((Boolean) variable);
        }
        else if (39 == variableId) {
            setMaterialViewModel((com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel) variable);
        }
        else if (31 == variableId) {
            setProduct((com.bridalix.x.home.main.entity.ProductBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductVisible(@Nullable Boolean ProductVisible) {
        this.productVisible = ProductVisible;
        synchronized(this) {
            // OR keeps bits already set by other setters until the next pass takes them.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners on this binding that id 16 changed, before the rebind is
        // requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setMaterialViewModel(@Nullable com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel MaterialViewModel) {
        this.materialViewModel = MaterialViewModel;
        synchronized(this) {
            // Bit 0x8 is tested by the 0x28 mask in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable ProductBean Product) {
        this.product = Product;
        synchronized(this) {
            // Bit 0x10 is tested by the 0x30 mask in executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to both included bindings, so they follow this binding's
        // lifecycle.
        floatProductBinding.setLifecycleOwner(lifecycleOwner);
        posterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the float product binding and 1 is the poster binding. Any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFloatProductBinding(fieldId);
            case 1 :
                return onChangePosterBinding(fieldId);
        }
        return false;
    }
    // Field id 0 stands for a change of all properties of the included binding.
    public final boolean onChangeFloatProductBinding(int fieldId) {
        // Only field id 0 sets a bit. Returning true tells the base class the change matters, and
        // the base class then requests a rebind. Other ids return false and leave the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePosterBinding(int fieldId) {
        // Follows the same rule as onChangeFloatProductBinding, but sets bit 0x2 for the poster.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen under one lock. A setter that runs during this pass
            // therefore sets a bit the next pass will see, rather than one this pass wipes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read into locals once, so every branch below uses the same snapshot.
        Boolean productVisible = this.productVisible;
        com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel materialViewModel = this.materialViewModel;
        ProductBean product = this.product;
        // Mask 0x24 means productVisible changed or a full rebind is pending. For example, after
        // only setProductVisible the word is 0x4. 0x4 & 0x24 is nonzero, while 0x4 & 0x30 and 0x4
        // & 0x28 are both zero, so only the transparent background is updated.
        if ((dirtyFlags & 0x24L) != 0) {
            this.floatProductBinding.setTransparentBackground(productVisible);
        }
        // Mask 0x30 means the product changed or a full rebind is pending.
        if ((dirtyFlags & 0x30L) != 0) {
            this.floatProductBinding.setProduct(product);
        }
        // Mask 0x28 means the view model changed or a full rebind is pending.
        if ((dirtyFlags & 0x28L) != 0) {
            this.floatProductBinding.setViewModel(materialViewModel);
        }
        // Only a full rebind, such as the one the constructor triggers, resets the poster to
        // hidden at position 0.
        if ((dirtyFlags & 0x20L) != 0) {
            this.posterBinding.setVisible(false);
            this.posterBinding.setPosition(0);
        }
        // The included bindings run after their variables are set, so they see this pass's values.
        // Bits 0x1 and 0x2 have no branch of their own and take effect only through these calls.
        executeBindingsOn(floatProductBinding);
        executeBindingsOn(posterBinding);
    }
}
