/*
 * View type for a failed request: the request-error layout plus a fixed tap-to-retry action text.
 */
package com.github.galnobex.basic.base.exception;

import com.github.galnobex.basic.R;

public class DRRequestErrorViewType extends EDefaultViewType {

  @Override
  public int getLayoutId() {
    return R.layout.view_request_error;
  }

  @Override
  public String getActionText() {
    return "点击重试";
  }
}
