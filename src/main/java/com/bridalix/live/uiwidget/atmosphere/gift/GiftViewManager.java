package com.bridalix.live.uiwidget.atmosphere.gift;

/**
 * Passed to the GiftViewManager$1 constructor, which does not keep it.
 */
public class GiftViewManager {
}
