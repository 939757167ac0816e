/*
 * Abstract binding for the web page fragment layout that exposes its bar views, refresh container,
 * web view, loading bar and no-network views as public final fields. The constructor only stores
 * what it is given, several fields under new names: left becomes leftLayout, loading becomes
 * loadingBar, refresh becomes refreshLayout, right becomes rightLayout and title becomes
 * titleText.
 */
package com.bridalix.arch.hybrid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bridalix.arch.hybrid.MXWebView;
import com.bridalix.arch.hybrid.widget.RightButtonView;

public abstract class AkcHybridFragmentAkwebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final LinearLayout noNetworkLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final RightButtonView rightButtonView;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View topGap;

  @NonNull
  public final TextView tryAgainText;

  @NonNull
  public final MXWebView webView;

  /**
   * The parameter order must match the order of the super call in
   * AkcHybridFragmentAkwebBindingImpl. All views arrive by position and several share a type, such
   * as the four TextViews, so a swapped pair would still type-check and wire the wrong view.
   */
  public AkcHybridFragmentAkwebBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout left, ImageView leftImage, TextView leftText, ContentLoadingProgressBar loading
      , LinearLayout noNetworkLayout, SwipeRefreshLayout refresh, FrameLayout right
      , RightButtonView rightButtonView, ImageView rightImage, TextView rightText, TextView title
      , RelativeLayout titleBar, View topGap, ImageView topImage, TextView tryAgainText
      , MXWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = left;
    this.leftImage = leftImage;
    this.leftText = leftText;
    this.loadingBar = loading;
    this.noNetworkLayout = noNetworkLayout;
    this.refreshLayout = refresh;
    this.rightLayout = right;
    this.rightButtonView = rightButtonView;
    this.rightImage = rightImage;
    this.rightText = rightText;
    this.titleText = title;
    this.titleBar = titleBar;
    this.topGap = topGap;
    this.tryAgainText = tryAgainText;
    this.webView = webView;
  }
}
