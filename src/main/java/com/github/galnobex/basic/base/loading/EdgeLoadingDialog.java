/*
 * Implements ILoadingDelegate and adds no members of its own.
 */
package com.github.galnobex.basic.base.loading;

public class EdgeLoadingDialog implements ILoadingDelegate {
}
