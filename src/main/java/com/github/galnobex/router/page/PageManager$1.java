/*
 * DefaultLogger subclass that adds no members of its own.
 */
package com.github.galnobex.router.page;

import com.prirofen.lib.router.components.DefaultLogger;

public class PageManager$1 extends DefaultLogger {}
