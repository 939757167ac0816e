/*
 * Declares the two row kinds an order list distinguishes, a general row or a bottom footer, and
 * how items report theirs.
 */
package com.welrerio.im.ui.order.holder;

import androidx.annotation.IntDef;

public interface IViewHolder {

  @IntDef(flag = false, value = {
          ViewType.GENERAL,
          ViewType.BOTTOM
  })
  public @interface ViewType {

    /**
     * 普通样式
     */
     int GENERAL = 0;

    /**
     * 底部
     */
     int BOTTOM = 1;
  }

  /**
   * 视图类型
   */
  @ViewType
  int getViewType();
}
