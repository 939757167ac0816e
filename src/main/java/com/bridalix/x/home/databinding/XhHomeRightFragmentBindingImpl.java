/*
 * Binds the right home page's rank tabs to a HomeRightViewModel. The observed dataSource value
 * picks which tab gets the xr_white colour and the xr_b_white_r12 background. A tab click changes
 * that value, requests the tab's list and calls AppHelpers.markDrawerRankingTabClick.
 * executeBindings snapshots the dirty bits, reads dataSource once, compares it with 1, 2 and 3,
 * and restyles all three tabs together; it attaches the click listeners only on a full
 * invalidation. Clicks come back through onItemClick by source id, and replaceSlideExpose keeps
 * the list's exposure scroll listener in step with the latest accepted click.
 */
package com.bridalix.x.home.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.AppHelpers;
import com.bridalix.arch.utils.FastRepeatClickUtils;
import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.home.R;
import com.bridalix.x.home.generated.callback.OnClickListener;
import com.bridalix.x.home.main.viewmodel.HomeRightViewModel;
import com.bridalix.x.home.tracking.HomeSlideExpose;
import com.bridalix.x.home.widget.XhEmptyDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the right home page's three rank tabs. The selected tab is viewModel.dataSource: 1 for
 * tvLiveRank, 2 for tvHotRank, 3 for tvActivityRank. Dirty bits: 0x1 tab changed, 0x2 view model
 * replaced, 0x4 full invalidation.
 */
public class XhHomeRightFragmentBindingImpl extends XhHomeRightFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps layout ids to slots 4 to 14 of the 15-entry bindings array; slot 0 is the root and
     * slots 1 to 3 are the three tab views, located by their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_top_container, 5);
        sViewsWithIds.put(R.id.iv_tip, 6);
        sViewsWithIds.put(R.id.tv_top_tip, 7);
        sViewsWithIds.put(R.id.ll_select_menu, 8);
        sViewsWithIds.put(R.id.refresh_view, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.emptyView, 11);
        sViewsWithIds.put(R.id.status_view, 12);
        sViewsWithIds.put(R.id.rl_empty, 13);
        sViewsWithIds.put(R.id.tv_bottom_tip, 14);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCallbackAllTab;
    @Nullable
    public final View.OnClickListener mCallbackHotTab;
    @Nullable
    public final View.OnClickListener mCallbackLiveTab;

    /**
     * Starts at -1, every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    // The exposure listener most recently added to the list by a tab click.
    @Nullable
    private HomeSlideExpose mSlideExpose;

    public XhHomeRightFragmentBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // There are no included layouts, so null goes in place of an IncludedLayouts table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private XhHomeRightFragmentBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // One observed-field slot: slot 0, for viewModel.dataSource.
        super(bindingComponent, root, 1
            , (XhEmptyDataView) bindings[11]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[10]
            , (SmartRefreshLayout) bindings[9]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[5]
            , (MXStatusView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        // Slot 0 is the root ConstraintLayout; it and the three tabs have their binding tags
        // cleared now that mapBindings has found them.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLiveRank.setTag(null);
        this.tvHotRank.setTag(null);
        this.tvActivityRank.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackAllTab = new OnClickListener(this, 1);
        // Source ids follow the cases in onItemClick: id 1 selects dataSource 1, id 2 selects 2,
        // id 3 selects 3. executeBindings gives id 1 to tvLiveRank, id 2 to tvHotRank and id 3 to
        // tvActivityRank, matching the class comment's tab numbers.
        mCallbackHotTab = new OnClickListener(this, 3);
        mCallbackLiveTab = new OnClickListener(this, 2);
        // Sets 0x4, so the first pass styles the tabs and attaches the listeners created just
        // above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings here, so only this binding's own bits count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 alone; it passes both the 0x7 styling mask and the 0x4 listener mask.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the view model id, the same one setViewModel notifies; any other id returns false.
        if (39 == variableId) {
            setViewModel((HomeRightViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered in executeBindings to
        // viewModel.dataSource.
        switch (localFieldId) {
            case 0 :
                return onChangeTabField(fieldId);
        }
        return false;
    }
    public final boolean onChangeTabField(int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; it sets 0x1, and
        // returning true makes ViewDataBinding request a rebind.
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
        // Takes and clears the bits under the lock, so a change that lands during the pass sets
        // new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer tabFieldGet = null;
        int rvLiveColor = 0;
        Drawable rvHotDrawable = null;
        int rvAllColor = 0;
        Drawable rvLiveDrawable = null;
        int rvHotColor = 0;
        Drawable rvAllDrawable = null;
        Integer javaLangIntegerX03 = null;
        HomeRightViewModel viewModel = this.viewModel;
        boolean javaLangIntegerX03JavaLangInteger3 = false;
        boolean javaLangIntegerX03JavaLangInteger1 = false;
        boolean javaLangIntegerX03JavaLangInteger2 = false;

        // 0x7 covers tab change, view model replacement and full invalidation; any of them rereads
        // dataSource and restyles all three tabs.
        if ((dirtyFlags & 0x7L) != 0) {

                ObservableField<Integer> tabField = null;
                if (viewModel != null) {
                    // read viewModel.dataSource
                    tabField = viewModel.dataSource;
                }
                // Moves the slot 0 observer to the current view model's dataSource. With a null
                // view model it unregisters, tabFieldGet stays null and safeUnbox turns that into
                // 0, so no tab matches and all three get the unselected resources.
                updateRegistration(0, tabField);

                if (tabField != null) {
                    // read viewModel.dataSource.get()
                    tabFieldGet = tabField.get();
                }

                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 3
                javaLangIntegerX03 = ViewDataBinding.safeUnbox(tabFieldGet);
                // With dataSource 2, this test is false, the == 1 test is false and the == 2 test
                // is true. Only tvHotRank then gets xr_white and xr_b_white_r12, while the other
                // two get xr_C2BBF8 and xr_b_ad90ff_r12.
                javaLangIntegerX03JavaLangInteger3 = (javaLangIntegerX03) == (3);
            // The bits ORed here go only into the local copy, recording which side of each
            // conditional was taken; they never reach mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(javaLangIntegerX03JavaLangInteger3) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 3 ? @color/xr_white : @color/xr_C2BBF8
                rvAllColor = ((javaLangIntegerX03JavaLangInteger3) ? (ViewDataBinding.getColorFromResource(tvActivityRank, R.color.xr_white)) : (ViewDataBinding.getColorFromResource(tvActivityRank, R.color.xr_C2BBF8)));
                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 3 ? @drawable/xr_b_white_r12 : @drawable/xr_b_ad90ff_r12
                rvAllDrawable = ((javaLangIntegerX03JavaLangInteger3) ? (AppCompatResources.getDrawable(tvActivityRank.getContext(), R.drawable.xr_b_white_r12)) : (AppCompatResources.getDrawable(tvActivityRank.getContext(), R.drawable.xr_b_ad90ff_r12)));

                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 1
                javaLangIntegerX03 = ViewDataBinding.safeUnbox(tabFieldGet);
                // Each tab's colour and drawable are resolved with that tab's own view and its
                // context.
                javaLangIntegerX03JavaLangInteger1 = (javaLangIntegerX03) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(javaLangIntegerX03JavaLangInteger1) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 1 ? @color/xr_white : @color/xr_C2BBF8
                rvLiveColor = ((javaLangIntegerX03JavaLangInteger1) ? (ViewDataBinding.getColorFromResource(tvLiveRank, R.color.xr_white)) : (ViewDataBinding.getColorFromResource(tvLiveRank, R.color.xr_C2BBF8)));
                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 1 ? @drawable/xr_b_white_r12 : @drawable/xr_b_ad90ff_r12
                rvLiveDrawable = ((javaLangIntegerX03JavaLangInteger1) ? (AppCompatResources.getDrawable(tvLiveRank.getContext(), R.drawable.xr_b_white_r12)) : (AppCompatResources.getDrawable(tvLiveRank.getContext(), R.drawable.xr_b_ad90ff_r12)));

                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 2
                javaLangIntegerX03 = ViewDataBinding.safeUnbox(tabFieldGet);
                javaLangIntegerX03JavaLangInteger2 = (javaLangIntegerX03) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(javaLangIntegerX03JavaLangInteger2) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 2 ? @color/xr_white : @color/xr_C2BBF8
                rvHotColor = ((javaLangIntegerX03JavaLangInteger2) ? (ViewDataBinding.getColorFromResource(tvHotRank, R.color.xr_white)) : (ViewDataBinding.getColorFromResource(tvHotRank, R.color.xr_C2BBF8)));
                // read ViewDataBinding.safeUnbox(viewModel.dataSource.get()) == 2 ? @drawable/xr_b_white_r12 : @drawable/xr_b_ad90ff_r12
                rvHotDrawable = ((javaLangIntegerX03JavaLangInteger2) ? (AppCompatResources.getDrawable(tvHotRank.getContext(), R.drawable.xr_b_white_r12)) : (AppCompatResources.getDrawable(tvHotRank.getContext(), R.drawable.xr_b_ad90ff_r12)));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All three tabs are styled in one pass, so the old tab loses the selected look in the
            // same pass that the new one gains it.
            ViewBindingAdapter.setBackground(this.tvLiveRank, rvLiveDrawable);
            this.tvLiveRank.setTextColor(rvLiveColor);
            ViewBindingAdapter.setBackground(this.tvHotRank, rvHotDrawable);
            this.tvHotRank.setTextColor(rvHotColor);
            ViewBindingAdapter.setBackground(this.tvActivityRank, rvAllDrawable);
            this.tvActivityRank.setTextColor(rvAllColor);
        }
        // Listeners are attached only on a full invalidation; replacing the view model sets 0x2,
        // which leaves them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvLiveRank.setOnClickListener(mCallbackAllTab);
            this.tvHotRank.setOnClickListener(mCallbackLiveTab);
            this.tvActivityRank.setOnClickListener(mCallbackHotTab);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, View view) {
        // Every case has the same shape. The click is ignored when there is no view model, when
        // the fragment's status view reports status 1, or within 500 ms of the previous click on
        // that tab's view. Otherwise it selects the tab, requests that tab's list, calls AppHelpers.markDrawerRankingTabClick
        // with a fixed label, the live number and the menu name, and replaces the HomeSlideExpose
        // it last added to the list with a new one.
        switch (index) {
            // Case 3 is the tvActivityRank tab; it passes to requestActivityRankList the same
            // value 3 that it stores in dataSource.
            case 3: {
                    // localize variables for thread safety
                    HomeRightViewModel viewModel = this.viewModel;
                    if (viewModel != null && viewModel.fragment.getStatusView().getStatus() != 1
                            && !FastRepeatClickUtils.isFastRepeatClick(
                                    ((XhHomeRightFragmentBinding) viewModel.fragment.getBinding()).tvActivityRank, 500L)) {
                                // A changed value reaches onChangeTabField through slot 0 and
                                // restyles the tabs on the next pass.
                                viewModel.dataSource.set(3);
                                viewModel.requestActivityRankList(viewModel.currentLiveNo, 3);
                                AppHelpers.markDrawerRankingTabClick(viewModel.fragment, "全站活动榜", viewModel.currentLiveNo, viewModel.currentMenuName);
                                // The fragment's binding must be an XhHomeRightFragmentBinding, or
                                // this cast throws ClassCastException.
                                XhHomeRightFragmentBinding fragmentP = (XhHomeRightFragmentBinding) viewModel.fragment.getBinding();
                                RecyclerView aFragmentP = fragmentP.recyclerView;
                                // The listener is built from the same currentLiveNo and
                                // currentMenuName that were sent with the tab click.
                                replaceSlideExpose(aFragmentP, new HomeSlideExpose(viewModel.fragment, viewModel.currentLiveNo, viewModel.currentMenuName));
                    }
            }
            break;
            // Case 2 is the tvHotRank tab, paired with requestHotProductList and value 2.
            case 2: {
                    // localize variables for thread safety
                    HomeRightViewModel viewModel = this.viewModel;
                    if (viewModel != null && viewModel.fragment.getStatusView().getStatus() != 1
                            && !FastRepeatClickUtils.isFastRepeatClick(
                                    ((XhHomeRightFragmentBinding) viewModel.fragment.getBinding()).tvHotRank, 500L)) {
                                viewModel.dataSource.set(2);
                                viewModel.requestHotProductList(viewModel.currentLiveNo, 2);
                                AppHelpers.markDrawerRankingTabClick(viewModel.fragment, "全站热销榜", viewModel.currentLiveNo, viewModel.currentMenuName);
                                XhHomeRightFragmentBinding fragmentP = (XhHomeRightFragmentBinding) viewModel.fragment.getBinding();
                                RecyclerView aFragmentP = fragmentP.recyclerView;
                                replaceSlideExpose(aFragmentP, new HomeSlideExpose(viewModel.fragment, viewModel.currentLiveNo, viewModel.currentMenuName));
                    }
            }
            break;
            // Case 1 is the tvLiveRank tab, paired with requestLiveHotProductList and value 1.
            case 1: {
                    // localize variables for thread safety
                    HomeRightViewModel viewModel = this.viewModel;
                    if (viewModel != null && viewModel.fragment.getStatusView().getStatus() != 1
                            && !FastRepeatClickUtils.isFastRepeatClick(
                                    ((XhHomeRightFragmentBinding) viewModel.fragment.getBinding()).tvLiveRank, 500L)) {
                                viewModel.dataSource.set(1);
                                viewModel.requestLiveHotProductList(viewModel.currentLiveNo, 1);
                                AppHelpers.markDrawerRankingTabClick(viewModel.fragment, "直播间热播榜", viewModel.currentLiveNo, viewModel.currentMenuName);
                                XhHomeRightFragmentBinding fragmentP = (XhHomeRightFragmentBinding) viewModel.fragment.getBinding();
                                RecyclerView aFragmentP = fragmentP.recyclerView;
                                replaceSlideExpose(aFragmentP, new HomeSlideExpose(viewModel.fragment, viewModel.currentLiveNo, viewModel.currentMenuName));
                    }
            }
            break;
        }
    }

    /**
     * Removes the listener this binding added last, if any, then adds the new one and remembers
     * it. Repeated clicks on the same list therefore leave one HomeSlideExpose from this binding
     * attached rather than one per click.
     */
    private void replaceSlideExpose(RecyclerView recyclerView, HomeSlideExpose expose) {
        // Null only before the first accepted click.
        if (mSlideExpose != null) {
            recyclerView.removeOnScrollListener(mSlideExpose);
        }
        mSlideExpose = expose;
        recyclerView.addOnScrollListener(expose);
    }

    @Override
    public void setViewModel(@Nullable HomeRightViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 passes the 0x7 mask, so the next pass registers slot 0 on the new view model's
            // dataSource and restyles the tabs. It does not pass 0x4, so the listeners are not
            // reattached.
            mDirtyFlags |= 0x2L;
        }
        // 39 matches the id that setVariable accepts.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

}
