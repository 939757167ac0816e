package com.github.galnobex.basic.fix_container.tools;

import android.view.View;

import com.github.galnobex.basic.fix_container.PtrDefaultHandler;
import com.github.galnobex.basic.fix_container.impl.RecyclerHeaderView;

/**
 * The pull-to-refresh view a list screen creates: it shows the header, tells the handler to
 * refresh, and can start a refresh itself.
 */
public interface IPullToRefreshViewContainer extends IPullToRefreshContainer {
    void setHeaderView(View header);

    void addUIHandler(RecyclerHeaderView handler);

    void setPTRHandler(PtrDefaultHandler handler);

    void autoRefresh(boolean atOnce);
}
