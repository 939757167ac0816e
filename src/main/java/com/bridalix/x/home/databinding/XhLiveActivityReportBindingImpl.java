/*
 * Binds the report views to a LiveReportActivity. The activity's reasonTitle ObservableField
 * drives reasonEditText in both directions, and its remarkText field drives remarkTextView one
 * way. setReportActivity stores the activity and sets a dirty bit; executeBindings then reads both
 * fields, moves the field listeners onto them and pushes their strings to the views. Field changes
 * return through onFieldChange as their own dirty bits, and edits in reasonEditText reach
 * reasonTitle through textWatcherListener.
 */
package com.bridalix.x.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bridalix.x.home.R;
import com.bridalix.x.home.main.view.report.LiveReportActivity;

public class XhLiveActivityReportBindingImpl extends XhLiveActivityReportBinding  {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Seven ids take slots 3 to 9. Slots 1 and 2 are not listed here; mapBindings fills them from
    // the binding tags on the two expression-bound views, which the constructor then clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.live_report_title, 3);
    sViewsWithIds.put(R.id.live_report_back, 4);
    sViewsWithIds.put(R.id.id_rc_ns, 5);
    sViewsWithIds.put(R.id.textView37, 6);
    sViewsWithIds.put(R.id.textView166, 7);
    sViewsWithIds.put(R.id.textView170, 8);
    sViewsWithIds.put(R.id.id_txt_submit, 9);
  }
  // listeners
  // writes the edited text back into reportActivity.reasonTitle
  public InverseBindingListener textWatcherListener = new InverseBindingListener() {
    // Invoked by the watcher that executeBindings installs on reasonEditText; if the activity or
    // reasonTitle is null, the edit is dropped.
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(reasonEditText);
      LiveReportActivity reportActivity = mReportActivity;
      if (reportActivity != null) {
        ObservableField<String> reasonTitle = reportActivity.reasonTitle;
        if (reasonTitle != null) {
          // set notifies slot 1, which sets bit 0x2 and re-runs executeBindings.
          // TextViewBindingAdapter.setText then finds identical text and leaves the EditText
          // unchanged, so the round trip stops there.
          reasonTitle.set(text);
        }
      }
    }
  };
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public XhLiveActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Ten slots: the root at 0, the two tagged views at 1 and 2, and the seven ids at 3 to 9.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private XhLiveActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Two local fields: slot 0 observes remarkText and slot 1 observes reasonTitle, matching the
      // updateRegistration calls.
      super(bindingComponent, root, 2
            ,(android.widget.EditText) bindings[2]
            ,(androidx.core.widget.NestedScrollView) bindings[5]
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[9]
            ,(android.widget.ImageView) bindings[4]
            ,(android.widget.RelativeLayout) bindings[3]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[6]
            );
        this.reasonEditText.setTag(null);
        this.remarkTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-invalidate bit. It is in both the 0xd and 0xe masks and is the only bit
        // the watcher test checks, so the next pass refreshes both texts and installs the text
        // watcher.
        mDirtyFlags = 0x8L;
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
      // 43 is also the id that setReportActivity passes to notifyPropertyChanged. A non-null value
      // that is not a LiveReportActivity throws ClassCastException.
      if (43 == variableId) {
          setReportActivity((com.bridalix.x.home.main.view.report.LiveReportActivity) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setReportActivity(@Nullable com.bridalix.x.home.main.view.report.LiveReportActivity ReportActivity) {
    this.mReportActivity = ReportActivity;
    synchronized(this) {
      // Bit 0x4 is in both 0xd and 0xe, so a new activity refreshes both texts and both
      // registrations, but the text watcher is not reinstalled.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns true only for slot 0 (remarkText) or slot 1 (reasonTitle), which marks that a rebind
    // is needed.
    switch (localFieldId) {
        case 0 : {
            ObservableField<?> field = (ObservableField<?>) object;
            return onFirstFieldChanged(fieldId);
        }
        case 1 : {
            ObservableField<?> field = (ObservableField<?>) object;
            return onSecondFieldChanged(fieldId);
        }
    }
    return false;
  }

  public final boolean onFirstFieldChanged(int fieldId) {
    switch (fieldId) {
      // ObservableField.set reports field id 0 for the whole object, so only that id sets bit 0x1.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
      return true;
      }
    }
    return false;
  }
  public final boolean onSecondFieldChanged(int fieldId) {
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
    // Bits: 0x1 means remarkText changed, 0x2 means reasonTitle changed, 0x4 means the activity
    // was set, and 0x8 means full invalidate. Copying and zeroing under the lock lets changes that
    // arrive mid-pass set fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        androidx.databinding.ObservableField<java.lang.String> reportActivityRemarkTextObject1 = null;
        java.lang.String javaLangStringReportActivityRemarkTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> reportActivityReasonTitleObject0 = null;
        com.bridalix.x.home.main.view.report.LiveReportActivity reportActivity = mReportActivity;
        java.lang.String javaLangStringReportActivityReasonTitleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Example: with only 0x2 set, 0x2 & 0xd is 0, so remarkText is neither re-read nor
                // re-registered.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (reportActivity != null) {
                            // read ReportActivity.remarkText
                            reportActivityRemarkTextObject1 = reportActivity.remarkText;
                        }
                        // Moves slot 0 onto the current remarkText; a null here drops the
                        // registration and leaves the text null.
                        updateRegistration(0, reportActivityRemarkTextObject1);


                        if (reportActivityRemarkTextObject1 != null) {
                            // read ReportActivity.remarkText.get()
                            javaLangStringReportActivityRemarkTextGet = reportActivityRemarkTextObject1.get();
                        }
                }
                // Example: with only 0x1 set, 0x1 & 0xe is 0, so this block and the reasonEditText
                // update are skipped.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (reportActivity != null) {
                            // read ReportActivity.reasonTitle
                            reportActivityReasonTitleObject0 = reportActivity.reasonTitle;
                        }
                        updateRegistration(1, reportActivityReasonTitleObject0);


                        if (reportActivityReasonTitleObject0 != null) {
                            // read ReportActivity.reasonTitle.get()
                            javaLangStringReportActivityReasonTitleGet = reportActivityReasonTitleObject0.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonEditText, javaLangStringReportActivityReasonTitleGet);
        }
        // The watcher is attached only on a full invalidate. It reads mReportActivity when it
        // fires, so it still writes to whichever activity is current.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkTextView, javaLangStringReportActivityRemarkTextGet);
        }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
