/*
 * Declares the home material fragment binding. Besides its own views, it holds two nested
 * bindings: one for a floating product view and one for a material poster item. It also has three
 * bindable values: a product, whether the product shows, and a HomeMaterialViewModel. In
 * XhFragmentHomeMaterialBindingImpl, the three setters store these values, and the binding pass
 * pushes them into the floating product binding.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.home.main.entity.ProductBean;
import com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class XhFragmentHomeMaterialBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view. Its variables are set from this binding's
     * productVisible, product and view model.
     */
    @NonNull
    public final XhViewFloatProductBinding floatProductBinding;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MXStatusView statusView;
    /**
     * A nested binding whose visibility and position are reset on a full rebind.
     */
    @NonNull
    public final XhItemMaterialPosterBinding posterBinding;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Boolean rather than boolean, so it may be null before any value is set.
     */
    @Bindable
    public Boolean productVisible;
    @Bindable
    public HomeMaterialViewModel materialViewModel;
    @Bindable
    public ProductBean product;

    /**
     * The nested bindings arrive already built, because mapBindings creates included layouts
     * together with the root.
     */
    public XhFragmentHomeMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount, XhViewFloatProductBinding floatProductBinding, Group group, ConstraintLayout headTitleContent, ImageView imageView, MagicIndicator magicIndicator, MXStatusView statusView, XhItemMaterialPosterBinding posterBinding, NestedScrollView nestedScrollView, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatProductBinding = floatProductBinding;
        this.imageView = imageView;
        this.magicIndicator = magicIndicator;
        this.titleText = titleText;
        this.statusView = statusView;
        this.posterBinding = posterBinding;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
    }

    public abstract void setProductVisible(@Nullable Boolean productVisible);

    public abstract void setProduct(@Nullable ProductBean product);

    public abstract void setMaterialViewModel(@Nullable HomeMaterialViewModel materialViewModel);
}
