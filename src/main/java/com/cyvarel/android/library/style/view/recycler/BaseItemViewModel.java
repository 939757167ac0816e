/*
 * Abstract item view model over T that adds nothing to IBaseItemViewModel.
 */
package com.cyvarel.android.library.style.view.recycler;

import com.cyvarel.android.library.style.viewmodel.IBaseItemViewModel;

public abstract class BaseItemViewModel<T> implements IBaseItemViewModel<T> {
}
