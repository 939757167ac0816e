/*
 * Empty event that MXLiveObserver posts when a failure has code "777".
 */
package com.bridalix.live.core.business.event;

import androidx.annotation.Keep;

@Keep
public class LiveTokenValidEvent {
}
