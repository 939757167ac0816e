/*
 * Event type with no fields, kept from code shrinking by @Keep.
 */
package com.bridalix.live.core.business.event;

import androidx.annotation.Keep;

@Keep
public class LiveAddPdtSuccessEvent {
}
