/*
 * A single-method contract for one unit of gift work that takes no arguments and returns nothing.
 */
package com.bridalix.live.uiwidget.atmosphere.gift;

public interface GiftTaskInterface {
    void execute();
}
