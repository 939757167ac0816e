/*
 * Holds one shared blocking queue of gift entries in a public field, with no capacity given, so
 * producers and consumers reach it directly.
 */
package com.bridalix.live.uiwidget.atmosphere.gift;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftBasketQueue {
    public BlockingQueue<GiftIdentify> giftQueue = new LinkedBlockingQueue<>();
}
