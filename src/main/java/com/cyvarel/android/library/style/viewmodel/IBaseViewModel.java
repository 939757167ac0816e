/*
 * Empty generic interface with one type parameter and no members.
 */
package com.cyvarel.android.library.style.viewmodel;

public interface IBaseViewModel<T> {
}
