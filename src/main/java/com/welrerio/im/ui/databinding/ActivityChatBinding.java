/*
 * Gives typed access to the views of the chat screen layout, and either inflates that layout or
 * attaches to one already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_chat. bind wraps an existing tree instead. Overloads without a component
 * argument fill it in with DataBindingUtil.getDefaultComponent(). A concrete subclass finds each
 * view and hands them all to the constructor, which stores them in final fields, so they stay
 * fixed for the binding's life.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ResizeLayout;
import com.welrerio.im.ui.widget.IMStatusTextView;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout customServiceMenuLayout;

  @NonNull
  public final LinearLayout eventLayout;

  @NonNull
  public final View facePanel;

  @NonNull
  public final TextView hotMerchandiseTv;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final FrameLayout leftIcon;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llSmartThink;

  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final ResizeLayout msgList;

  @NonNull
  public final TextView rankListTv;

  @NonNull
  public final SwipeRefreshLayout refreshSl;

  @NonNull
  public final TextView shareBottom;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ScrollView svSmartThink;

  @NonNull
  public final IMStatusTextView title;

  @NonNull
  public final ImageView titleRightIv;

  @NonNull
  public final RelativeLayout titleRightIvLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChatTips;

  @NonNull
  public final TextView tvMyTeam;

  @NonNull
  public final TextView tvNetworkError;

  /**
   * The argument order must match the order the subclass passes its views in. Swapping two
   * parameters of the same type, such as two TextViews, would still compile but would point fields
   * at the wrong views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageView, Button btnForward, LinearLayout btnShare,
      LinearLayout customServiceMenuLayout, LinearLayout eventLayout, View facePanel,
      TextView hotMerchandiseTv, ImageView ivMember, FrameLayout leftIcon, ListView listView,
      LinearLayout llSmartThink, RecyclerView menuRecycler, TextView menuTitle, ResizeLayout msgList,
      TextView rankListTv, SwipeRefreshLayout refreshSl, TextView shareBottom,
      LinearLayout statusLayout, TextView statusTv, ScrollView svSmartThink, IMStatusTextView title,
      ImageView titleRightIv, RelativeLayout titleRightIvLayout, TextView tvCancel,
      TextView tvChatTips, TextView tvMyTeam, TextView tvNetworkError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.btnForward = btnForward;
    this.btnShare = btnShare;
    this.customServiceMenuLayout = customServiceMenuLayout;
    this.eventLayout = eventLayout;
    this.facePanel = facePanel;
    this.hotMerchandiseTv = hotMerchandiseTv;
    this.ivMember = ivMember;
    this.leftIcon = leftIcon;
    this.listView = listView;
    this.llSmartThink = llSmartThink;
    this.menuRecycler = menuRecycler;
    this.menuTitle = menuTitle;
    this.msgList = msgList;
    this.rankListTv = rankListTv;
    this.refreshSl = refreshSl;
    this.shareBottom = shareBottom;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.svSmartThink = svSmartThink;
    this.title = title;
    this.titleRightIv = titleRightIv;
    this.titleRightIvLayout = titleRightIvLayout;
    this.tvCancel = tvCancel;
    this.tvChatTips = tvChatTips;
    this.tvMyTeam = tvMyTeam;
    this.tvNetworkError = tvNetworkError;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, component) overload, so the result has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. In LayoutInflater, root only
    // supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root has no parent until the
    // caller adds it to a container.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_chat tree. The library picks the binding from the
    // layout id passed here, and the result is cast to this type.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
