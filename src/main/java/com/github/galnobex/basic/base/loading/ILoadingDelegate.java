package com.github.galnobex.basic.base.loading;

/**
 * A view or dialog that shows loading.
 */
public interface ILoadingDelegate {
}
