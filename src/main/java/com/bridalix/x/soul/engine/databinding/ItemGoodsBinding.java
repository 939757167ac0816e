/*
 * Base holder for a goods layout. It exposes the image, title, price, tag price, profit and
 * commission texts, an invalidation tag, the forward controls, a content layout and a
 * HorizontalWrapLineLayout as final fields. The subclass resolves all fourteen constructor views
 * and passes them in this constructor's order. The base ViewDataBinding keeps the root and the
 * local field count.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.soul.engine.view.customView.HorizontalWrapLineLayout;

public abstract class ItemGoodsBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalWrapLineLayout autoNewLine;
    @NonNull
    public final AppCompatImageView forwardInvalidateButton;
    @NonNull
    public final LinearLayoutCompat forwardButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView goodsIcon;
    @NonNull
    public final TextView tagInvalidateText;
    @NonNull
    public final TextView forwardText;
    @NonNull
    public final AppCompatTextView goodsTitle;
    @NonNull
    public final TextView commissionAmount;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final TextView profit;
    @NonNull
    public final AppCompatTextView tagPrice;
  /**
   * Parameters are positional and many share a type; for example, goodsTitle, price and tagPrice
   * are all AppCompatTextView. Swapping two of them still compiles but wires up the wrong view.
   */
  public ItemGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final HorizontalWrapLineLayout autoNewLine, final LinearLayout autoNewLineParent,
      final AppCompatImageView forwardInvalidateButton, final LinearLayoutCompat forwardButton,
      final ConstraintLayout contentLayout, final ImageView goodsIcon,
      final CardView iconGoodsLayout, final TextView tagInvalidateText, final TextView forwardText,
      final AppCompatTextView goodsTitle, final TextView commissionAmount,
      final AppCompatTextView price, final TextView profit, final AppCompatTextView tagPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoNewLine = autoNewLine;
    this.forwardInvalidateButton = forwardInvalidateButton;
    this.forwardButton = forwardButton;
    this.contentLayout = contentLayout;
    this.goodsIcon = goodsIcon;
    this.tagInvalidateText = tagInvalidateText;
    this.forwardText = forwardText;
    this.goodsTitle = goodsTitle;
    this.commissionAmount = commissionAmount;
    this.price = price;
    this.profit = profit;
    this.tagPrice = tagPrice;
  }
}
