// Stand-in for SmartRefreshLayout 1.x (unserved): a plain container of its content view that keeps
// the listeners it is given; nothing here pulls, so no refresh or load more starts by gesture.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;
    private boolean enableRefresh = true;
    private boolean enableAutoLoadMore = true;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * The flag is only stored here and read nowhere; in SmartRefreshLayout it turns pull-down
     * refresh on or off.
     */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /**
     * Does nothing in this stub, since no refresh ever starts; in SmartRefreshLayout it ends the
     * running refresh and closes the header.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        return this;
    }

    /**
     * Does nothing in this stub; in SmartRefreshLayout it ends the running load more and closes
     * the footer.
     */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        return this;
    }
}
