package com.github.galnobex.basic.fix_container.tools;

import com.github.galnobex.basic.fix_container.impl.RecyclerFooterViewModel;

/**
 * The load-more part of a list screen: shows the footer and asks its handler for the next page.
 */
public interface IRecycleLoadMoreViewContainer {
    void setLoadMoreUIHandler(RecyclerFooterViewModel footer);

    void setShowLoadingForFirstPage(boolean show);

    void setLoadMoreHandler(ILoadMoreHandler handler);

    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);

    void setEmptyResult(boolean empty);
}
