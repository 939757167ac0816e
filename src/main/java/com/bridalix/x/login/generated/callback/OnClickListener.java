/*
 * Turns a view click into a call on a shared Listener, passing the id fixed at construction so one
 * listener can tell many click sources apart.
 */
package com.bridalix.x.login.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener; public final int mViewId;

    public OnClickListener(Listener listener, int viewId) {
        mListener = listener;
        mViewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mViewId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int viewId, android.view.View view);
    }
}
