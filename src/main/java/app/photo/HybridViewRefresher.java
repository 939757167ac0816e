package app.photo;

import com.bridalix.arch.hybrid.jsbridge.MXPageProvider;
import com.bridalix.arch.hybrid.protocol.IHybridView;

public final class HybridViewRefresher implements Runnable {

    public final MXPageProvider provider;

    public HybridViewRefresher(MXPageProvider provider) {
        this.provider = provider;
    }

    /**
     * Only dismisses the dialog the page sits in. With no hybrid view attached, it does nothing.
     */
    @Override
    public final void run() {
        IHybridView hybridView = provider.hybridView;
        if (hybridView != null) {
            hybridView.dismissDialog();
        }
    }
}
