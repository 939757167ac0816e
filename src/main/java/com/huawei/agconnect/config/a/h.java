/*
 * Empty final class in this package, with no fields or methods.
 */
package com.huawei.agconnect.config.a;

public final class h {
}
