package com.welrerio.im.ui.base.observer;

import com.welrerio.im.http.protocol.observer.IMSimpleObserver;

/**
 * Observer of the IM UI's calls that need no presenter: does nothing by default, errors are
 * logged; callers override what they handle.
 */
public class SimpleCallback<T> extends IMSimpleObserver<T> {
}
