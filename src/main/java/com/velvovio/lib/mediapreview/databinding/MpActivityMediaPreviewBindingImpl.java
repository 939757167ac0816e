/*
 * Keeps the visibility of five views in the media preview layout in step with three observable
 * booleans of a PageScrollerUIController: barsVisible, isImagePage and controlsShown. Setting the
 * controller, calling invalidateAll, or a change in a watched observable sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits, reads only the
 * observables whose expressions are affected, and re-registers listeners on them in slots 0 to 2.
 * Last, it sets visibility on the bar views, hint text, image page text and controls layout. Each
 * method here that touches mDirtyFlags does so under synchronized(this).
 */
package com.velvovio.lib.mediapreview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.velvovio.lib.mediapreview.R;
import com.velvovio.lib.mediapreview.ScaleViewPager;

public class MpActivityMediaPreviewBindingImpl extends MpActivityMediaPreviewBinding  {

    /**
     * Maps the views found by id rather than by binding tag to their slots in the bindings array,
     * background to 6 and pager to 7; the private constructor casts those slots to View and
     * ScaleViewPager.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.pager, 7);
    }

    public MpActivityMediaPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 must cover every slot index, 0 through 7, that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MpActivityMediaPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding may watch, matching the local ids 0, 1
        // and 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (View) bindings[6]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ScaleViewPager) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views; the root then gets the
        // binding's own tag, so the binding can be found again from its root view.
        this.barImage.setTag(null);
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.imagePageText.setTag(null);
        this.barText.setTag(null);
        this.controlsLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full evaluation, since the 0x10 bit falls inside every mask that
        // executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits and loses nothing, because 0x10 alone
                // passes each mask: 0x10 & 0x19, 0x1a, 0x1b and 0x1c are all nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // After construction only the request bits 0x1 to 0x10 are ever stored here, so any
        // nonzero value means executeBindings still has work.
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
        // 10 is the id this binding uses for the controller variable, the same id passed to
        // notifyPropertyChanged; any other id returns false, so callers know this layout has no
        // such variable.
        if (10 == variableId) {
            setPageScrollerUIController((MediaPreviewActivity.PageScrollerUIController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageScrollerUIController(@Nullable MediaPreviewActivity.PageScrollerUIController PageScrollerUIController) {
        // Bit 0x8 lies inside all four view masks 0x19, 0x1a, 0x1b and 0x1c, so a new controller,
        // or null, re-evaluates every visibility on the next pass.
        this.mPageScrollerUIController = PageScrollerUIController;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for barsVisible, 1 for
        // isImagePage, 2 for controlsShown. Each handler accepts only fieldId 0, the id an
        // ObservableField reports when its value is set. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldZero(fieldId);
            case 1 :
                return onChangeFieldOne(fieldId);
            case 2 :
                return onChangeFieldTwo(fieldId);
        }
        return false;
    }
    /**
     * An isImagePage change sets 0x2, which passes masks 0x1a and 0x1b, so the image page text and
     * the hint are redone.
     */
    public final boolean onChangeFieldOne(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * A barsVisible change sets 0x1, which redoes the bars (0x19) and the hint (0x1b).
     */
    public final boolean onChangeFieldZero(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * A controlsShown change sets 0x4, which only mask 0x1c contains, so only controlsLayout is
     * redone.
     */
    public final boolean onChangeFieldTwo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the pending bits under the lock, so a change that arrives while this
        // method runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for an absent controller or observable, because safeUnbox turns
        // each null Boolean into false. That gives bars and hint VISIBLE, and image page text and
        // controls GONE.
        java.lang.Boolean javaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanPageScrollerUIControllerIsImagePage = null;
        int androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePageViewVISIBLEViewGONE = 0;
        int PageScrollerUIControllerBarsVisibleViewGONEViewVISIBLE = 0;
        java.lang.Boolean PageScrollerUIControllerBarsVisible = null;
        java.lang.Boolean PageScrollerUIControllerControlsShown = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible = false;
        ObservableField<java.lang.Boolean> PageScrollerUIControllerBarsVisible1 = null;
        ObservableField<java.lang.Boolean> PageScrollerUIControllerIsImagePage = null;
        ObservableField<java.lang.Boolean> PageScrollerUIControllerControlsShown1 = null;
        int ViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerControlsShownViewVISIBLEViewGONE = 0;
        MediaPreviewActivity.PageScrollerUIController PageScrollerUIController = mPageScrollerUIController;
        boolean androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePage = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerControlsShown = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // barsVisible feeds two expressions: the bars (mask 0x19) and the hint, which also
            // depends on isImagePage and so uses 0x1b.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (PageScrollerUIController != null) {
                        // read PageScrollerUIController.barsVisible
                        PageScrollerUIControllerBarsVisible1 = PageScrollerUIController.barsVisible;
                    }
                    // Points listener slot 0 at the controller's current barsVisible, so later set
                    // calls on it reach onChangeFieldZero; passing null drops the watch.
                    updateRegistration(0, PageScrollerUIControllerBarsVisible1);
    
                    if (PageScrollerUIControllerBarsVisible1 != null) {
                        // read PageScrollerUIController.barsVisible.get()
                        PageScrollerUIControllerBarsVisible = PageScrollerUIControllerBarsVisible1.get();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible = ViewDataBinding.safeUnbox(PageScrollerUIControllerBarsVisible);
                // The high bits record which branch each conditional took. 0x800, set when
                // barsVisible is false, is what lets the block below read isImagePage for the
                // hint.
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1bL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // The bars are inverted: barsVisible true gives GONE for barImage and barText, and
                // false gives VISIBLE.
                if ((dirtyFlags & 0x19L) != 0) {
                    // read safeUnbox(PageScrollerUIController.barsVisible.get()) ? View.GONE : View.VISIBLE
                    PageScrollerUIControllerBarsVisibleViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // Runs for a change to isImagePage (0x2), the controller (0x8) or invalidateAll
            // (0x10); slot 1 then watches isImagePage.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (PageScrollerUIController != null) {
                        // read PageScrollerUIController.isImagePage
                        PageScrollerUIControllerIsImagePage = PageScrollerUIController.isImagePage;
                    }
                    updateRegistration(1, PageScrollerUIControllerIsImagePage);
    
                    if (PageScrollerUIControllerIsImagePage != null) {
                        // read PageScrollerUIController.isImagePage.get()
                        javaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanPageScrollerUIControllerIsImagePage = PageScrollerUIControllerIsImagePage.get();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePage = ViewDataBinding.safeUnbox(javaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanPageScrollerUIControllerIsImagePage);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePage) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read safeUnbox(PageScrollerUIController.isImagePage.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePageViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePage) ? (View.VISIBLE) : (View.GONE));
            }
            // Same pattern for controlsShown, which is watched in slot 2 and maps true to VISIBLE
            // and false to GONE for controlsLayout.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (PageScrollerUIController != null) {
                        // read PageScrollerUIController.controlsShown
                        PageScrollerUIControllerControlsShown1 = PageScrollerUIController.controlsShown;
                    }
                    updateRegistration(2, PageScrollerUIControllerControlsShown1);
    
                    if (PageScrollerUIControllerControlsShown1 != null) {
                        // read PageScrollerUIController.controlsShown.get()
                        PageScrollerUIControllerControlsShown = PageScrollerUIControllerControlsShown1.get();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerControlsShown = ViewDataBinding.safeUnbox(PageScrollerUIControllerControlsShown);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerControlsShown) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(PageScrollerUIController.controlsShown.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerControlsShownViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerControlsShown) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // isImagePage is only needed when barsVisible is false
        if ((dirtyFlags & 0x800L) != 0) {

                // Covers the case the 0x1a block skipped. If only barsVisible changed (0x1) and is
                // now false, 0x1 & 0x1a is 0, so isImagePage is read and watched here.
                if (PageScrollerUIController != null) {
                    // read PageScrollerUIController.isImagePage
                    PageScrollerUIControllerIsImagePage = PageScrollerUIController.isImagePage;
                }
                updateRegistration(1, PageScrollerUIControllerIsImagePage);

                if (PageScrollerUIControllerIsImagePage != null) {
                    // read PageScrollerUIController.isImagePage.get()
                    javaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanPageScrollerUIControllerIsImagePage = PageScrollerUIControllerIsImagePage.get();
                }
                androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePage = ViewDataBinding.safeUnbox(javaLangBooleanFalseJavaLangBooleanTrueJavaLangBooleanPageScrollerUIControllerIsImagePage);
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePage) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // The barsVisible local is overwritten with the OR result here, which works only because
        // the bar visibility was already computed from it above. If the steps were swapped, the
        // bars would be hidden whenever isImagePage is true. Example: barsVisible false with
        // isImagePage true gives hint GONE.
        if ((dirtyFlags & 0x1bL) != 0) {

                // barsVisible || isImagePage
                androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible = androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible || androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePage;
            if((dirtyFlags & 0x1bL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // (barsVisible || isImagePage) ? View.GONE : View.VISIBLE
                ViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerBarsVisible) ? (View.GONE) : (View.VISIBLE));
        }
        // Each view is updated only when one of its inputs is pending. For example, a
        // controlsShown-only change (0x4) updates controlsLayout alone.
        if ((dirtyFlags & 0x19L) != 0) {

            this.barImage.setVisibility(PageScrollerUIControllerBarsVisibleViewGONEViewVISIBLE);
            this.barText.setVisibility(PageScrollerUIControllerBarsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.hintText.setVisibility(ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.imagePageText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerIsImagePageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.controlsLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPageScrollerUIControllerControlsShownViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x10.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: pageScrollerUIController.barsVisible
        0x2L: pageScrollerUIController.isImagePage
        0x4L: pageScrollerUIController.controlsShown
        0x8L: pageScrollerUIController
        0x10L: invalidateAll
        higher bits: branches of the conditional expressions
    */
}
