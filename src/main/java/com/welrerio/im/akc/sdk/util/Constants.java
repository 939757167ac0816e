package com.welrerio.im.akc.sdk.util;

/**
 * : 常量存放类.
 */
public final class Constants {
}
