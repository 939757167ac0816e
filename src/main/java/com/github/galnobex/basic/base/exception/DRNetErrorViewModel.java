/*
 * Error list item for network failures. Each constructor builds an anonymous view type pointing at
 * the net-error layout and passes it, with the click listener, to EDefaultViewModel. The
 * one-argument form gives an empty action text, and the other uses the caller's text.
 */
package com.github.galnobex.basic.base.exception;

import com.github.galnobex.basic.R;

public class DRNetErrorViewModel extends EDefaultViewModel {
  public DRNetErrorViewModel(OnItemClickListener listener) {
    super(new EDefaultViewType() {
      @Override public int getLayoutId() {
        return R.layout.view_net_error;
      }

      @Override public String getActionText() {
        return "";
      }
    }, listener);
  }

  public DRNetErrorViewModel(String actionText, OnItemClickListener listener) {
    super(new EDefaultViewType() {
      @Override public int getLayoutId() {
        return R.layout.view_net_error;
      }

      @Override public String getActionText() {
        return actionText;
      }
    }, listener);
  }
}
