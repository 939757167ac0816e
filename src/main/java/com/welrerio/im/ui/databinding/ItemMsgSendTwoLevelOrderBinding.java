/*
 * Gives typed access to the fourteen views of the two-level order send item. They run from the
 * selection checkbox and avatar area to the order card, the shop number and state texts, the
 * loading and status indicators and the bottom error view. Static inflate overloads build
 * item_msg_send_two_level_order, and bind overloads wrap a view already inflated from it. The
 * default-component forms route to the deprecated forms, which call ViewDataBinding. Every field
 * is final and set once in the constructor, so a binding refers only to the views of the layout
 * instance it was made for.
 */
package com.welrerio.im.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.view.CircleImageView;
import com.welrerio.im.ui.widget.IMBottomView;
import com.welrerio.im.ui.widget.OrderCardView;

public abstract class ItemMsgSendTwoLevelOrderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IMBottomView errView;

  @NonNull
  public final ImageView hat;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final OrderCardView ocv;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar sendLoading;

  @NonNull
  public final ImageView sendStatus;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvOrderShopNumber;

  @NonNull
  public final TextView tvOrderShopState;

  /**
   * Several parameters share a type: three LinearLayouts, two ImageViews and two TextViews. A
   * subclass must keep this exact order, since a swapped argument of the same type still compiles
   * but fills the wrong field.
   */
  public ItemMsgSendTwoLevelOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatar, CheckBox cbChoose, LinearLayout contentLayout,
      IMBottomView errView, ImageView hat, LinearLayout llContainer, OrderCardView ocv,
      RelativeLayout rlAvatar, LinearLayout rootLayout, ProgressBar sendLoading,
      ImageView sendStatus, View topView, TextView tvOrderShopNumber, TextView tvOrderShopState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cbChoose = cbChoose;
    this.contentLayout = contentLayout;
    this.errView = errView;
    this.hat = hat;
    this.llContainer = llContainer;
    this.ocv = ocv;
    this.rlAvatar = rlAvatar;
    this.rootLayout = rootLayout;
    this.sendLoading = sendLoading;
    this.sendStatus = sendStatus;
    this.topView = topView;
    this.tvOrderShopNumber = tvOrderShopNumber;
    this.tvOrderShopState = tvOrderShopState;
  }

  @NonNull
  public static ItemMsgSendTwoLevelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the root take layout params from it even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMsgSendTwoLevelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgSendTwoLevelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent the root gets no parent-derived layout params and is not attached.
    return ViewDataBinding.<ItemMsgSendTwoLevelOrderBinding>inflateInternal(inflater, R.layout.item_msg_send_two_level_order, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemMsgSendTwoLevelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMsgSendTwoLevelOrderBinding>inflateInternal(inflater, R.layout.item_msg_send_two_level_order, root, attachToRoot, bindingComponent);
  }

  public static ItemMsgSendTwoLevelOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgSendTwoLevelOrderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on view having been inflated from item_msg_send_two_level_order.
    return (ItemMsgSendTwoLevelOrderBinding)bind(bindingComponent, view, R.layout.item_msg_send_two_level_order);
  }
}
