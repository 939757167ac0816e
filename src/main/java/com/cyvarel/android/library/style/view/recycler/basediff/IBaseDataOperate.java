/*
 * Generic interface with no methods, implemented by BaseAdapter.
 */
package com.cyvarel.android.library.style.view.recycler.basediff;

public interface IBaseDataOperate<T> {
}
