/*
 * Concrete forward dialog binding that turns three inputs into view state. Each setter stores a
 * value, sets its dirty bit, notifies observers and schedules a rebind. executeBindings then
 * snapshots and clears the bits under the lock and updates only the views whose inputs changed.
 * isH5 shows or hides the tip and link texts, settingIcon shows or hides the switch and its
 * container, and forwardType picks the link and poster labels.
 */
package com.bridalix.x.forward.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bridalix.x.forward.R;
import com.bridalix.x.forward.viewmodel.ForwardViewModel;

public class XfwDialogFragmentForwardBindingImpl extends XfwDialogFragmentForwardBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 6 and 7. The constructor casts slots 1 to 5 to the other children, and
    // slot 0 is the root layout.
    sViewsWithIds.put(R.id.dialog_forward_fl, 6);
    sViewsWithIds.put(R.id.forward_bottom_view, 7);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public XfwDialogFragmentForwardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private XfwDialogFragmentForwardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    // Tags on the mapped views are cleared once each view is held in its field.
    this.tipText.setTag(null);
    this.linkText.setTag(null);
    this.posterText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setting.setTag(null);
    this.settingContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-rebind bit. Every mask tested in executeBindings includes it, so all
        // views are refreshed.
        mDirtyFlags = 0x10L;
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
    // Only ids 34, 13, 39 and 18 are accepted; any other id changes nothing and returns false. A
    // null or wrongly typed value for the boolean or int ids throws on the cast or unboxing.
    if (34 == variableId) {
      setSettingIcon((boolean) variable);
    }
    else if (13 == variableId) {
      // forwardType has no setter of its own, so this branch repeats the setter steps inline,
      // using bit 0x2.
      this.forwardType = (int) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(13);
      super.requestRebind();
    }
    else if (39 == variableId) {
      setVm((com.bridalix.x.forward.viewmodel.ForwardViewModel) variable);
    }
    else if (18 == variableId) {
      setIsH5((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsH5(boolean IsH5) {
    this.isH5 = IsH5;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setSettingIcon(boolean SettingIcon) {
    this.settingIcon = SettingIcon;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable ForwardViewModel Vm) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and clearing in one locked step means a setter that runs during the pass sets
    // bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int settingIconViewGONEViewVISIBLE = 0;
    boolean settingIcon = false;
    int forwardType = 0;
    java.lang.String Integer2String = null;
    java.lang.String Integer1String = null;
    boolean isH5 = false;
    int isH5ViewVISIBLEViewGONE = 0;

    // All three inputs are read on every pass, but only the masked branches below use them.
    settingIcon = this.settingIcon;
    forwardType = this.forwardType;
    isH5 = this.isH5;

    // Mask 0x11 covers settingIcon or a full rebind. For example, setSettingIcon(false) alone
    // leaves 0x1, so only the switch and its container become GONE, and the labels and tip
    // visibility are untouched.
    if ((dirtyFlags & 0x11L) != 0) {
      if((dirtyFlags & 0x11L) != 0) {
        if(settingIcon) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
      }
      settingIconViewGONEViewVISIBLE = ((settingIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // A forwardType of 1 selects the first label in each pair. Any other value, including the
      // default 0, selects the second.
      Integer1String = (forwardType == 1 ? "转发活动链海报" : "转发海报");
      Integer2String = (forwardType == 1 ? "转发活动链接" : "转发链接");
    }
    // Mask 0x18 covers isH5 or a full rebind; when isH5 is false, the tip and link texts are set
    // to GONE.
    if ((dirtyFlags & 0x18L) != 0) {
      if((dirtyFlags & 0x18L) != 0) {
        if(isH5) {
                dirtyFlags |= 0x100L;
        }
        else {
                dirtyFlags |= 0x80L;
        }
      }

      isH5ViewVISIBLEViewGONE = ((isH5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.tipText.setVisibility(isH5ViewVISIBLEViewGONE);
      this.linkText.setVisibility(isH5ViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // linkText is driven by two inputs: its visibility follows isH5 and its text follows
      // forwardType, so a change to either updates only its own part.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkText, Integer2String);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.posterText, Integer1String);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.setting.setVisibility(settingIconViewGONEViewVISIBLE);
      this.settingContainer.setVisibility(settingIconViewGONEViewVISIBLE);
    }
  }
  // dirty flags: 0x1L settingIcon, 0x2L forwardType, 0x8L isH5, 0x10L full rebind
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
