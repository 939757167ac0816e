package com.github.galnobex.basic.fix_container;

import com.github.galnobex.basic.fix_container.tools.IPullToRefreshContainer;

/**
 * What a pull-to-refresh does: the screen loads its first page again.
 */
public abstract class PtrDefaultHandler {
    public abstract void onRefresh(IPullToRefreshContainer container);
}
