package app.photo;

import android.app.Activity;
import android.content.Context;

import com.bridalix.arch.hybrid.jsbridge.MXPageProvider;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.IHybridView;

public final class PageCloseTask implements Runnable {

    public final MXPageProvider provider;

    public PageCloseTask(MXPageProvider provider) {
        this.provider = provider;
    }

    /**
     * Dismisses the dialog the page sits in before finishing, while the view still exists. A
     * non-Activity context leaves the page open.
     */
    @Override
    public final void run() {
        AbsProvider provider = this.provider;
        IHybridView view = provider.hybridView;
        if (view != null) {
            view.dismissDialog();
        }
        Context context = provider.getContext();
        if (context instanceof Activity)
            ((Activity) context).finish();
    }
}
