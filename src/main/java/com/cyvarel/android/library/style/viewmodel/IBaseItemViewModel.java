package com.cyvarel.android.library.style.viewmodel;

/**
 * View model of one list item holding a T.
 */
public interface IBaseItemViewModel<T> extends IBaseViewModel<T> {
}
