/*
 * Abstract binding base that exposes a MagicIndicator, a NoScrollViewPager and two tip TextViews,
 * and declares setViewModel for HomeRankListViewModel. The concrete subclass passes the views by
 * constructor position, and they are kept in final fields.
 */
package com.bridalix.x.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.home.main.viewmodel.HomeRankListViewModel;
import com.bridalix.x.home.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class XhHomeRankListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final TextView bottomTipText;
    @NonNull
    public final NoScrollViewPager viewPager;
    @NonNull
    public final TextView topTipText;
    /**
     * bottomTipText and topTipText are adjacent TextViews, so passing them reversed still compiles
     * but swaps the two fields.
     */
    public XhHomeRankListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout contentTabView, MagicIndicator magicIndicator, TextView bottomTipText, TextView topTipText, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.bottomTipText = bottomTipText;
        this.topTipText = topTipText;
        this.viewPager = viewPager;
    }

    /**
     * Accepts null; the implementing class decides what a model does to the views.
     */
    public abstract void setViewModel(@Nullable HomeRankListViewModel viewModel);

}
