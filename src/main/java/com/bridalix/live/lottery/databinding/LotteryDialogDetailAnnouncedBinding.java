/*
 * Abstract base for the announced-lottery detail dialog binding: it holds final references to the
 * dialog's address text, reward layout and list, status and subtitle texts and divider line, plus
 * two bindable variables whose setters a subclass implements.
 */
package com.bridalix.live.lottery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM;

public abstract class LotteryDialogDetailAnnouncedBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerLine;

  /**
   * Assigned by setDetail in the subclass and read during binding to choose texts, alpha and
   * visibilities.
   */
  @Bindable
  public LiveLotteryDetailEntity mDetail;

  /**
   * Assigned by setViewModel in the subclass; it becomes the target of the address text's click
   * listener.
   */
  @Bindable
  public LiveLotteryAnnouncedVM mViewModel;

  /**
   * The views arrive already resolved by the subclass; _localFieldCount is the number of observed
   * fields passed on to ViewDataBinding.
   */
  public LotteryDialogDetailAnnouncedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressText, ImageView emptyListIcon,
      LinearLayout rewardLayout, RecyclerView rewardList, TextView statusText,
      TextView subtitleText, View dividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.rewardLayout = rewardLayout;
    this.rewardList = rewardList;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.dividerLine = dividerLine;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setDetail(@Nullable LiveLotteryDetailEntity detail);

  public abstract void setViewModel(@Nullable LiveLotteryAnnouncedVM viewModel);
}
