/*
 * Empty public class in this package, with no fields or methods.
 */
package com.huawei.agconnect.config.a;

public class e_2 {
}
