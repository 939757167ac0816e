/*
 * Describes a placeholder item by its layout resource and the text for its action.
 */
package com.github.galnobex.basic.base.exception;

import androidx.annotation.LayoutRes;

public abstract class EDefaultViewType {
  @LayoutRes
  public abstract int getLayoutId();

  public abstract String getActionText();
}
