/*
 * View contract the presenter drives: refresh-indicator control and delivery of the flat list of
 * headers, conversations and banner.
 */
package com.welrerio.im.ui.conversation;

import com.welrerio.im.ui.base.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface IConversationView extends IView {

    void setRefreshLayout(SmartRefreshLayout mRefreshLayout);

    void setRefresh(boolean isRefresh);

    void notifyDataSetChanged(List<Object> data);
}
