package com.cyvarel.android.library.style.viewmodel;

/**
 * View model that binds no typed data.
 */
public interface IBaseSimpleViewModel {
}
