package com.github.galnobex.basic.fix_container.tools;

/**
 * Asked for the next page when the list reaches its end.
 */
public interface ILoadMoreHandler {
    void onLoadMore(IRecycleLoadMoreViewContainer container);
}
