package com.bridalix.arch.toast;

/**
 * Empty interface implemented by AbsToast and ToastCompatible.
 */
public interface IToast {
}
