/*
 * Class with no fields or methods.
 */
package com.github.galnobex.router.page;

public class PageManager {
}
