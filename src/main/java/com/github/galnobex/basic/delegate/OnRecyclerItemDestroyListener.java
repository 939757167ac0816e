package com.github.galnobex.basic.delegate;

/**
 * An item told when the adapter drops it.
 */
public interface OnRecyclerItemDestroyListener {
    void onDestroy();
}
