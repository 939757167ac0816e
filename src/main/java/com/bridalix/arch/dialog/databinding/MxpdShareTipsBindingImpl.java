/*
 * Binds a ShareTipsViewModel's observable fields to the share-tips layout. It sets the text of
 * copyTextView, copyLinkView, messageText, countDownView and actionButton, and the visibility of
 * the loading, success, countdown, content and copy views. Each observable is watched in its own
 * slot, 0 to 9; a change calls onFieldChange, which routes to a handler that sets that slot's bit
 * in mDirtyFlags, and setViewModel sets 0x400. executeBindings then takes and clears the flags,
 * re-reads and re-registers only the fields whose masks match, and pushes the new values to the
 * views. The action button shows buttonText on success and cancelText otherwise.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.arch.dialog.R;

public class MxpdShareTipsBindingImpl extends MxpdShareTipsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The barrier, loading_animation and split views are found by id and fill the last three
        // of the 12 binding slots, 9 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.loading_animation, 10);
        sViewsWithIds.put(R.id.split, 11);
    }

    /**
     * Visibility follows isSaveMediaVisible.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;
    /**
     * Text follows progressText.
     */
    @NonNull
    public final android.widget.TextView messageText;

    /**
     * Collects the 12 views under root into an array: indices 0 to 8 by their binding tags, and 9
     * to 11 by id from sViewsWithIds.
     */
    public MxpdShareTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private MxpdShareTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching slots 0 to 9 used with
        // updateRegistration; the base class takes the views in exactly this order.
        super(bindingComponent, root, 10
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[1]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the tags that mapBindings read, once each view has been found.
        this.loadingView.setTag(null);
        this.contentLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.contentLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[7];
        this.messageText.setTag(null);
        this.rootLayout.setTag(null);
        this.successView.setTag(null);
        this.countDownView.setTag(null);
        this.copyTextView.setTag(null);
        this.copyLinkView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings gives every view its starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 alone is enough, because it is part of every field's mask (for example 0xc01 =
            // 0x800 | 0x400 | 0x1), so all fields are re-read.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock, so a change that arrives while views update
        // sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when viewModel or a field is null: strings null and booleans false,
        // so the copy views and content end GONE, the loading view VISIBLE, and the success and
        // countdown views GONE.
        boolean isSaveMediaVisibleGetValue = false;
        java.lang.String mViewModelCountDownTextGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> mViewModelProgressText = null;
        java.lang.String mViewModelCopyTextMessageGetValue = null;
        androidx.databinding.ObservableBoolean isCopyTextVisible = null;
        // The model is read once, so the whole pass uses one reference even if setViewModel runs
        // meanwhile.
        com.bridalix.arch.dialog.sharetips.ShareTipsViewModel viewModel = mViewModel;
        java.lang.String mViewModelProgressTextGetValue = null;
        boolean isCopyTextVisibleGetValue = false;
        java.lang.String mViewModelBuffString = null;
        int viewModelIsCopyLinkVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> mViewModelButtonText = null;
        androidx.databinding.ObservableBoolean isSaveMediaVisible = null;
        androidx.databinding.ObservableField<java.lang.String> mViewModelCancelText = null;
        int viewModelIsSuccessViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean isSuccess = null;
        java.lang.String mViewModelButtonTextGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> mViewModelCountDownText = null;
        androidx.databinding.ObservableField<java.lang.String> headerViewModelCopyLinkTitle = null;
        java.lang.String mViewModelCopyLinkTitleGetValue = null;
        int viewModelIsSuccessViewVISIBLEIntViewGONE = 0;
        int viewModelIsCopyTextVisibleViewVISIBLEViewGONE = 0;
        boolean isSuccessGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> mViewModelCopyTextMessage = null;
        boolean isCopyLinkVisibleGetValue = false;
        java.lang.String mViewModelCancelTextGetValue = null;
        int viewModelIsSaveMediaVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean isCopyLinkVisible = null;

        // 0xfff covers the slot bits 0x1 to 0x200 plus 0x400 and 0x800; with none set, the read
        // stage is skipped and no branch bit is added, so no view is touched.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01: copyTextMessage in slot 0 changed, the view model was replaced, or a full
            // rebind is pending.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.copyTextMessage
                    mViewModelCopyTextMessage = viewModel.copyTextMessage;
                }
                // Registers the current field, or null, in slot 0 so its next change reaches
                // onFieldChange; if the model was replaced, this swaps out the old field.
                updateRegistration(0, mViewModelCopyTextMessage);


                if ((dirtyFlags & 0xc01L) != 0) {
                    if (mViewModelCopyTextMessage != null) {
                        // read viewModel.copyTextMessage.get()
                        mViewModelCopyTextMessageGetValue = mViewModelCopyTextMessage.get();
                    }
                }
            }
            // 0xc02: copyLinkTitle, slot 1, shown in copyLinkView.
            if ((dirtyFlags & 0xc02L) != 0) {

                if (viewModel != null) {
                    // read viewModel.copyLinkTitle
                    headerViewModelCopyLinkTitle = viewModel.copyLinkTitle;
                }
                updateRegistration(1, headerViewModelCopyLinkTitle);


                if ((dirtyFlags & 0xc02L) != 0) {
                    if (headerViewModelCopyLinkTitle != null) {
                        // read viewModel.copyLinkTitle.get()
                        mViewModelCopyLinkTitleGetValue = headerViewModelCopyLinkTitle.get();
                    }
                }
            }
            // 0xc08: progressText, slot 3, shown in messageText.
            if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressText
                    mViewModelProgressText = viewModel.progressText;
                }
                updateRegistration(3, mViewModelProgressText);


                if ((dirtyFlags & 0xc08L) != 0) {
                    if (mViewModelProgressText != null) {
                        // read viewModel.progressText.get()
                        mViewModelProgressTextGetValue = mViewModelProgressText.get();
                    }
                }
            }
            // 0xc10: isCopyTextVisible, slot 4, which drives copyTextView's visibility.
            if ((dirtyFlags & 0xc10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCopyTextVisible
                    isCopyTextVisible = viewModel.isCopyTextVisible;
                }
                updateRegistration(4, isCopyTextVisible);


                if (isCopyTextVisible != null) {
                    // read viewModel.isCopyTextVisible.get()
                    isCopyTextVisibleGetValue = isCopyTextVisible.get();
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                    if (isCopyTextVisibleGetValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModel.isCopyTextVisible ? View.VISIBLE : View.GONE
                viewModelIsCopyTextVisibleViewVISIBLEViewGONE = ((isCopyTextVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd24 adds the cancelText bit 0x4 and the buttonText bit 0x100 to isSuccess's own
            // 0x20, so a change to either text also re-reads isSuccess to choose the text for the
            // action button.
            if ((dirtyFlags & 0xd24L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSuccess
                    isSuccess = viewModel.isSuccess;
                }
                updateRegistration(5, isSuccess);


                if (isSuccess != null) {
                    // read viewModel.isSuccess.get()
                    isSuccessGetValue = isSuccess.get();
                }
                if ((dirtyFlags & 0xd24L) != 0) {
                    // Picks the branch for the action text: 0x2000 makes the step below read
                    // buttonText and 0x1000 makes it read cancelText, so only the text that will
                    // be shown is read and registered in this pass.
                    if (isSuccessGetValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                    if (isSuccessGetValue) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.isSuccess ? View.GONE : View.VISIBLE
                viewModelIsSuccessViewGONEViewVISIBLE = ((isSuccessGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isSuccess ? View.VISIBLE : View.GONE
                viewModelIsSuccessViewVISIBLEIntViewGONE = ((isSuccessGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc40: isSaveMediaVisible, slot 6, which drives contentLayout.
            if ((dirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSaveMediaVisible
                    isSaveMediaVisible = viewModel.isSaveMediaVisible;
                }
                updateRegistration(6, isSaveMediaVisible);


                if (isSaveMediaVisible != null) {
                    // read viewModel.isSaveMediaVisible.get()
                    isSaveMediaVisibleGetValue = isSaveMediaVisible.get();
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (isSaveMediaVisibleGetValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }


                // read viewModel.isSaveMediaVisible ? View.VISIBLE : View.GONE
                viewModelIsSaveMediaVisibleViewVISIBLEViewGONE = ((isSaveMediaVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc80: countDownText, slot 7, shown in countDownView.
            if ((dirtyFlags & 0xc80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countDownText
                    mViewModelCountDownText = viewModel.countDownText;
                }
                updateRegistration(7, mViewModelCountDownText);


                if ((dirtyFlags & 0xc80L) != 0) {
                    if (mViewModelCountDownText != null) {
                        // read viewModel.countDownText.get()
                        mViewModelCountDownTextGetValue = mViewModelCountDownText.get();
                    }
                }
            }
            // 0xe00: isCopyLinkVisible, slot 9, which drives copyLinkView's visibility.
            if ((dirtyFlags & 0xe00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCopyLinkVisible
                    isCopyLinkVisible = viewModel.isCopyLinkVisible;
                }
                updateRegistration(9, isCopyLinkVisible);


                if (isCopyLinkVisible != null) {
                    // read viewModel.isCopyLinkVisible.get()
                    isCopyLinkVisibleGetValue = isCopyLinkVisible.get();
                }
                if ((dirtyFlags & 0xe00L) != 0) {
                    if (isCopyLinkVisibleGetValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.isCopyLinkVisible ? View.VISIBLE : View.GONE
                viewModelIsCopyLinkVisibleViewVISIBLEViewGONE = ((isCopyLinkVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Reached only when isSuccess was read as false in this pass; slot 2 then watches
        // cancelText.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (viewModel != null) {
                // read viewModel.cancelText
                mViewModelCancelText = viewModel.cancelText;
            }
            updateRegistration(2, mViewModelCancelText);


            if ((dirtyFlags & 0x1000L) != 0) {
                if (mViewModelCancelText != null) {
                    // read viewModel.cancelText.get()
                    mViewModelCancelTextGetValue = mViewModelCancelText.get();
                }
            }
        }
        // Reached only when isSuccess was read as true in this pass; slot 8 then watches
        // buttonText.
        if ((dirtyFlags & 0x2000L) != 0) {

            if (viewModel != null) {
                // read viewModel.buttonText
                mViewModelButtonText = viewModel.buttonText;
            }
            updateRegistration(8, mViewModelButtonText);


            if ((dirtyFlags & 0x2000L) != 0) {
                if (mViewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    mViewModelButtonTextGetValue = mViewModelButtonText.get();
                }
            }
        }
        // If isSuccess is true and buttonText holds "Done", the button gets "Done"; if false, it
        // gets cancelText's value; with no view model, both are unread and the text is null.
        if ((dirtyFlags & 0xd24L) != 0) {

            // read isSuccess ? viewModel.buttonText.get() : viewModel.cancelText.get()
            mViewModelBuffString = ((isSuccessGetValue) ? (mViewModelButtonTextGetValue) : (mViewModelCancelTextGetValue));
        }

        // Each apply step uses the same mask as its read step, so a view changes only when its
        // source or the model changed.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyTextView, mViewModelCopyTextMessageGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.copyTextView.setVisibility(viewModelIsCopyTextVisibleViewVISIBLEViewGONE);
        }
        // 0xc20 leaves out the text bits, so a text-only change does not touch visibility.
        // isSuccess false shows loadingView and hides successView and countDownView; true does the
        // reverse.
        if ((dirtyFlags & 0xc20L) != 0) {

            this.loadingView.setVisibility(viewModelIsSuccessViewGONEViewVISIBLE);
            this.successView.setVisibility(viewModelIsSuccessViewVISIBLEIntViewGONE);
            this.countDownView.setVisibility(viewModelIsSuccessViewVISIBLEIntViewGONE);
        }
        // contentLayout is VISIBLE only while isSaveMediaVisible reads true.
        if ((dirtyFlags & 0xc40L) != 0) {

            this.contentLayout.setVisibility(viewModelIsSaveMediaVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyLinkView, mViewModelCopyLinkTitleGetValue);
        }
        // 0xe00 applies the copy link visibility computed from slot 9.
        if ((dirtyFlags & 0xe00L) != 0) {

            this.copyLinkView.setVisibility(viewModelIsCopyLinkVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, mViewModelProgressTextGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countDownView, mViewModelCountDownTextGetValue);
        }
        // Shares the 0xd24 mask, so the button text updates when isSuccess or either candidate
        // text changes.
        if ((dirtyFlags & 0xd24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, mViewModelBuffString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value and the 0x800 set by
        // invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 44 is accepted and sent to setViewModel; any other id returns false and
        // changes nothing. A value of another type throws ClassCastException.
        boolean variableSet = true;
        if (44 == variableId) {
            setViewModel((com.bridalix.arch.dialog.sharetips.ShareTipsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bridalix.arch.dialog.sharetips.ShareTipsViewModel ViewModel) {
        // No field is read here; the 0x400 bit, present in every read mask, makes the next
        // executeBindings re-read every field from the new model, and null is allowed.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding about id 44 before the rebind is scheduled.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 copyTextMessage, 1
        // copyLinkTitle, 2 cancelText, 3 progressText, 4 isCopyTextVisible, 5 isSuccess, 6
        // isSaveMediaVisible, 7 countDownText, 8 buttonText, 9 isCopyLinkVisible. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged(fieldId);
            case 1:
                return onSubtitleChanged(fieldId);
            case 2:
                return onFooterChanged(fieldId);
            case 3:
                return onCaptionChanged(fieldId);
            case 4:
                return onLoadingChanged(fieldId);
            case 5:
                return onVisibleChanged(fieldId);
            case 6:
                return onExpandedChanged(fieldId);
            case 7:
                return onActionChanged(fieldId);
            case 8:
                return onDetailChanged(fieldId);
            case 9:
                return onEnabledChanged(fieldId);
        }
        return false;
    }

    /**
     * Slot 0, copyTextMessage. Only fieldId 0, a change of the observable itself, sets bit 0x1 and
     * returns true so a rebind is requested; other ids are ignored.
     */
    public final boolean onHeaderChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, copyLinkTitle: sets bit 0x2.
     */
    public final boolean onSubtitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, cancelText: sets bit 0x4, which falls within the 0xd24 mask.
     */
    public final boolean onFooterChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, progressText: sets bit 0x8.
     */
    public final boolean onCaptionChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, isCopyTextVisible: sets bit 0x10.
     */
    public final boolean onLoadingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, isSuccess: sets bit 0x20, which refreshes both the visibility and the action button
     * text.
     */
    public final boolean onVisibleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, isSaveMediaVisible: sets bit 0x40.
     */
    public final boolean onExpandedChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, countDownText: sets bit 0x80.
     */
    public final boolean onActionChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, buttonText: sets bit 0x100, which falls within the 0xd24 mask.
     */
    public final boolean onDetailChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, isCopyLinkVisible: sets bit 0x200.
     */
    public final boolean onEnabledChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    // dirty flags: bits 0x1-0x200 track the observed view model fields, 0x400 the view model itself, 0x800 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
