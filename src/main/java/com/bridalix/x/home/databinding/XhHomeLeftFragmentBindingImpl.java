/*
 * Binds the left home page to a HomeLeftViewModel and wires one click handler. It pushes the
 * model's idol and store info fields, and the view model itself, into the included statistics top
 * part. Setters and field observers record changes as bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under the lock and updates only the parts the
 * bits select. A click reloads data through the view model and swaps the list's HomeSlideExpose
 * scroll listener. The included binding's pending work, lifecycle owner and invalidation follow
 * this binding's.
 */
package com.bridalix.x.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.utils.FastRepeatClickUtils;
import com.bridalix.ui.statusview.MXStatusView;
import com.bridalix.x.home.R;
import com.bridalix.x.home.generated.callback.OnClickListener;
import com.bridalix.x.home.main.entity.draw.IdolBean;
import com.bridalix.x.home.main.entity.draw.StoreInfoBean;
import com.bridalix.x.home.main.viewmodel.HomeLeftViewModel;
import com.bridalix.x.home.tracking.HomeSlideExpose;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XhHomeLeftFragmentBindingImpl extends XhHomeLeftFragmentBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings that the view in slot 1 contains the xh_sub_statistics_top_part layout,
     * whose binding goes into slot 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps layout ids to slots 4 to 12 of the 13-entry bindings array; slots 0 to 3 are the root,
     * the menu layout, the label and the included binding.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout layoutSelectMenu;

    @Nullable
    public final View.OnClickListener mCallback;

    @Nullable
    private RecyclerView.OnScrollListener mSlideExpose;

    /**
     * Bits: 0x1 idol field changed, 0x2 top part changed, 0x4 store info field changed, 0x10 view
     * model replaced, 0x20 full invalidation. The constructor's invalidateAll replaces this -1
     * with 0x20.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[] {"xh_sub_statistics_top_part"},
            new int[] {3},
            new int[] {R.layout.xh_sub_statistics_top_part});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_page_title, 4);
        sViewsWithIds.put(R.id.refresh_view, 5);
        sViewsWithIds.put(R.id.cdl_layout, 6);
        sViewsWithIds.put(R.id.nestedscrollview, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.rl_empty, 9);
        sViewsWithIds.put(R.id.iv_loading_empty, 10);
        sViewsWithIds.put(R.id.status_view, 11);
        sViewsWithIds.put(R.id.tv_bottom_tip, 12);
    }

    public XhHomeLeftFragmentBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // mapBindings walks the inflated tree once and returns the 13-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private XhHomeLeftFragmentBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The 3 reserves observed-field slots 0 for idolData, 1 for topPartBinding and 2 for
        // storeInfo, matching onFieldChange.
        super(bindingComponent, root, 3
            , (CoordinatorLayout) bindings[6]
            , (ImageView) bindings[10]
            , (NestedScrollView) bindings[7]
            , (RecyclerView) bindings[8]
            , (SmartRefreshLayout) bindings[5]
            , (RelativeLayout) bindings[9]
            , (MXStatusView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (XhSubStatisticsTopPartBinding) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.layoutSelectMenu = (LinearLayout) bindings[1];
        this.layoutSelectMenu.setTag(null);
        this.tvSomeLabel.setTag(null);
        setContainedBinding(this.topPartBinding);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Sets 0x20, so the first executeBindings reads every field and attaches the click
        // listener created just above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set, or if the included binding still has work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topPartBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone passes every mask in executeBindings.
            mDirtyFlags = 32L;
        }
        topPartBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 3 and 39; 39 is the view model id that setViewModel
        // also notifies with.
        boolean variableSet = true;
        if (3 == variableId) {
            Boolean isCheck = (Boolean) variable;
        } else if (39 == variableId) {
            setViewModel((HomeLeftViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdolField(fieldId);
            case 1 :
                return onChangeTopPartBinding(fieldId);
            case 2 :
                return onChangeStoreInfoField(fieldId);
        }
        return false;
    }
    public final boolean onChangeIdolField(int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTopPartBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStoreInfoField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topPartBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change arriving mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IdolBean idolFieldGet = null;
        StoreInfoBean storeInfoFieldGet = null;
        HomeLeftViewModel viewModel = this.viewModel;

        // 0x35 is 0x20, 0x10, 0x4 and 0x1, every bit that needs a field read.
        if ((dirtyFlags & 0x35L) != 0) {

                // 0x31 means idol changed, view model replaced or full invalidation. After
                // setViewModel alone the flags are 0x10, which passes 0x31, 0x34 and 0x30 but not
                // 0x20, so both fields are reread and the listener is left alone.
                if ((dirtyFlags & 0x31L) != 0) {
                        // read viewModel.idolData
                        ObservableField<IdolBean> IdolField = null;
                        if (viewModel != null) {
                            IdolField = viewModel.idolData;
                        }
                        // Moves the slot 0 observer to the current field; a null field, as with a
                        // null viewModel, unregisters it, and idolFieldGet stays null.
                        updateRegistration(0, IdolField);

                        if (IdolField != null) {
                            // read viewModel.idolData.get()
                            idolFieldGet = IdolField.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        // read viewModel.storeInfo
                        ObservableField<StoreInfoBean> StoreInfoField = null;
                        if (viewModel != null) {
                            StoreInfoField = viewModel.storeInfo;
                        }
                        // Same for slot 2, so a change to the current view model's storeInfo
                        // reaches onChangeStoreInfoField.
                        updateRegistration(2, StoreInfoField);

                        if (StoreInfoField != null) {
                            // read viewModel.storeInfo.get()
                            storeInfoFieldGet = StoreInfoField.get();
                        }
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvSomeLabel.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Passes null when the view model or its field is missing.
            this.topPartBinding.setIdol(idolFieldGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.topPartBinding.setStoreInfo(storeInfoFieldGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.topPartBinding.setViewModel(viewModel);
        }
        // Runs the included binding's own pending updates after its variables are set in this
        // pass.
        executeBindingsOn(topPartBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
            // localize variables for thread safety
            HomeLeftViewModel viewModel = this.viewModel;
            // Ignored without a view model, or when FastRepeatClickUtils reports a repeat within
            // 500 ms on the fragment's label. The fragment's binding must be an
            // XhHomeLeftFragmentBinding, or the cast throws.
            if (viewModel != null
                    && !FastRepeatClickUtils.isFastRepeatClick(
                            ((XhHomeLeftFragmentBinding) viewModel.fragment.getBinding()).tvSomeLabel, 500L)) {
            viewModel.requestIdolData(viewModel.liveNo);
            viewModel.requestMineTransPondList(viewModel.liveNo);
            XhHomeLeftFragmentBinding fragmentP = (XhHomeLeftFragmentBinding) viewModel.fragment.getBinding();
            RecyclerView recyclerViewFragmentP = fragmentP.recyclerView;
            // Each accepted click replaces the HomeSlideExpose added by the previous one.
            if (mSlideExpose != null) {
                recyclerViewFragmentP.removeOnScrollListener(mSlideExpose);
            }
            mSlideExpose = new HomeSlideExpose(viewModel.fragment, viewModel.liveNo, viewModel.menuName);
            recyclerViewFragmentP.addOnScrollListener(mSlideExpose);
            }
    }

    @Override
    public void setViewModel(@Nullable HomeLeftViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 passes the 0x31, 0x34 and 0x30 masks, so the next pass re-registers both fields
            // on the new view model and hands it to the top part.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

}
