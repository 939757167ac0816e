/*
 * Holds typed references to the twenty buttons and one text view of a debug screen, plus a
 * bindable SoulDebugActivity variable. A concrete subclass locates the views, passes them to the
 * constructor by position, and implements setDebugActivity to route button clicks into that
 * activity. The constructor parameters follow the field declaration order, so subclasses must pass
 * views in that exact sequence or fields will point at the wrong buttons.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.soul.engine.view.SoulDebugActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton autoLineFeedButton;

  @NonNull
  public final AppCompatButton bannerButton;

  @NonNull
  public final AppCompatButton bffEvaluateSoulMessageButton;

  @NonNull
  public final AppCompatButton bffQueryPullMessageButton;

  @NonNull
  public final AppCompatButton bffQueryPullMessageHistoryButton;

  @NonNull
  public final AppCompatButton bottomDialogButton;

  @NonNull
  public final AppCompatButton flutterButton;

  @NonNull
  public final AppCompatButton materialShareLinkButton;

  @NonNull
  public final AppCompatButton homePageButton;

  @NonNull
  public final AppCompatButton listButton;

  @NonNull
  public final AppCompatButton loadMoreButton;

  @NonNull
  public final AppCompatButton myProgressButton;

  @NonNull
  public final AppCompatButton noHomePageButton;

  @NonNull
  public final AppCompatButton schemaUrlButton;

  @NonNull
  public final AppCompatButton queryPullMessageHistoryButton;

  @NonNull
  public final AppCompatButton cmsPreMsgButton;

  @NonNull
  public final AppCompatButton shareBottomDialogButton;

  @NonNull
  public final AppCompatButton soulMessageFeedbackButton;

  @NonNull
  public final AppCompatButton startEngineButton;

  @NonNull
  public final AppCompatButton startSoulEngineButton;

  @NonNull
  public final AppCompatTextView testTextView;

  @Bindable
  public SoulDebugActivity mDebugActivity;

  /**
   * _localFieldCount tells the base class how many observable fields it must track for change
   * callbacks. Each view argument goes into the final field of the same name, so the call site's
   * positional order is what decides which view each field holds.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton autoLineFeedButton, AppCompatButton bannerButton,
      AppCompatButton bffEvaluateSoulMessageButton, AppCompatButton bffQueryPullMessageButton,
      AppCompatButton bffQueryPullMessageHistoryButton, AppCompatButton bottomDialogButton,
      AppCompatButton flutterButton, AppCompatButton materialShareLinkButton,
      AppCompatButton homePageButton, AppCompatButton listButton, AppCompatButton loadMoreButton,
      AppCompatButton myProgressButton, AppCompatButton noHomePageButton,
      AppCompatButton schemaUrlButton, AppCompatButton queryPullMessageHistoryButton,
      AppCompatButton cmsPreMsgButton, AppCompatButton shareBottomDialogButton,
      AppCompatButton soulMessageFeedbackButton, AppCompatButton startEngineButton,
      AppCompatButton startSoulEngineButton, AppCompatTextView testTextView) {
    // Java requires the base constructor to run first; the view fields are assigned only after the
    // base binding state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLineFeedButton = autoLineFeedButton;
    this.bannerButton = bannerButton;
    this.bffEvaluateSoulMessageButton = bffEvaluateSoulMessageButton;
    this.bffQueryPullMessageButton = bffQueryPullMessageButton;
    this.bffQueryPullMessageHistoryButton = bffQueryPullMessageHistoryButton;
    this.bottomDialogButton = bottomDialogButton;
    this.flutterButton = flutterButton;
    this.materialShareLinkButton = materialShareLinkButton;
    this.homePageButton = homePageButton;
    this.listButton = listButton;
    this.loadMoreButton = loadMoreButton;
    this.myProgressButton = myProgressButton;
    this.noHomePageButton = noHomePageButton;
    this.schemaUrlButton = schemaUrlButton;
    this.queryPullMessageHistoryButton = queryPullMessageHistoryButton;
    this.cmsPreMsgButton = cmsPreMsgButton;
    this.shareBottomDialogButton = shareBottomDialogButton;
    this.soulMessageFeedbackButton = soulMessageFeedbackButton;
    this.startEngineButton = startEngineButton;
    this.startSoulEngineButton = startSoulEngineButton;
    this.testTextView = testTextView;
  }

  /**
   * The concrete subclass stores the activity, marks the binding dirty and requests a rebind, so
   * click handlers switch to the new activity on the next binding pass.
   */
  public abstract void setDebugActivity(@Nullable SoulDebugActivity debugActivity);
}
