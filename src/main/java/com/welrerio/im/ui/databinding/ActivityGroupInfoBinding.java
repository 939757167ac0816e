/*
 * Declares the group info screen's views and two bindable variables: a conversation model and a
 * GroupInfoActivity used as the switch handler. Their setters are abstract, so the subclass can
 * mark the change dirty and schedule a rebind instead of only storing the value. Inflation and
 * bind work as in the other bindings. Every path uses R.layout.activity_group_info, and overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.GroupInfoActivity;
import com.welrerio.im.ui.R;

public abstract class ActivityGroupInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button destroyGroup;

  @NonNull
  public final RelativeLayout groupMemberManage;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView myName;

  @NonNull
  public final RelativeLayout mynameGroup;

  @NonNull
  public final TextView notice;

  @NonNull
  public final LinearLayout noticeGroup;

  @NonNull
  public final LinearLayout searchHistory;

  @NonNull
  public final RelativeLayout silentGroup;

  @NonNull
  public final Switch silentSwitch;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set this through setConversation. Writing the field directly schedules no rebind.
   */
  @Bindable
  public MConversation mConversation;

  /**
   * Set this through setSwitchHandler, so the switch listener is rebuilt on the next rebind.
   */
  @Bindable
  public GroupInfoActivity mSwitchHandler;

  /**
   * Parameters follow the field order, and the subclass passes each view from its slot array in
   * exactly this order.
   */
  public ActivityGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button destroyGroup, RelativeLayout groupMemberManage, ImageView imageView1,
      ImageView ivNext, TextView myName, RelativeLayout mynameGroup, TextView notice,
      LinearLayout noticeGroup, LinearLayout searchHistory, RelativeLayout silentGroup,
      Switch silentSwitch, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destroyGroup = destroyGroup;
    this.groupMemberManage = groupMemberManage;
    this.imageView1 = imageView1;
    this.ivNext = ivNext;
    this.myName = myName;
    this.mynameGroup = mynameGroup;
    this.notice = notice;
    this.noticeGroup = noticeGroup;
    this.searchHistory = searchHistory;
    this.silentGroup = silentGroup;
    this.silentSwitch = silentSwitch;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind. Null is accepted:
   * it shows no nickname, the no_notice text and an unchecked switch.
   */
  public abstract void setConversation(@Nullable MConversation conversation);

  @Nullable
  public MConversation getConversation() {
    return mConversation;
  }

  /**
   * Passing null removes the switch's listener at the next rebind, because no wrapper is produced
   * for a null handler.
   */
  public abstract void setSwitchHandler(@Nullable GroupInfoActivity switchHandler);

  @Nullable
  public GroupInfoActivity getSwitchHandler() {
    return mSwitchHandler;
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInfoBinding>inflateInternal(inflater, R.layout.activity_group_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<ActivityGroupInfoBinding>inflateInternal(inflater, R.layout.activity_group_info, null, false, component);
  }

  public static ActivityGroupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_group_info tree, since the library chooses the
    // binding by this layout id.
    return (ActivityGroupInfoBinding)bind(component, view, R.layout.activity_group_info);
  }
}
