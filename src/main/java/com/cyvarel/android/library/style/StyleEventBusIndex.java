/*
 * Supplies EventBus with precomputed subscriber metadata, looked up by subscriber class. The map
 * starts empty and nothing here adds to it, so a class without an entry gets null and EventBus
 * finds its methods by its own means.
 */
package com.cyvarel.android.library.style;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class StyleEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
