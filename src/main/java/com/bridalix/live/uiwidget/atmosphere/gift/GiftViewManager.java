package com.bridalix.live.uiwidget.atmosphere.gift;

/**
 * Passed to the GiftViewManagerAdapter constructor, which does not keep it.
 */
public class GiftViewManager {
}
