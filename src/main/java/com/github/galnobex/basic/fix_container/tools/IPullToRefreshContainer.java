package com.github.galnobex.basic.fix_container.tools;

/**
 * A list that is pulled down to refresh.
 */
public interface IPullToRefreshContainer {
    /** The refresh is done: the header goes back. */
    void refreshComplete();
}
