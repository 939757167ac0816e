/*
 * Event wrapping a list of entrance config entities. The constructor stores the given list
 * reference, not a copy, so later changes to that list show through the event.
 */
package com.bridalix.live.core.business.event;

import androidx.annotation.Keep;

import com.bridalix.live.core.protocol.business.entity.LiveShowEntranceConfigEntity;

import java.util.List;

@Keep
public class LiveShowEntryDataEvent {

    public List<LiveShowEntranceConfigEntity> list;

    public LiveShowEntryDataEvent(List<LiveShowEntranceConfigEntity> list) {
        this.list = list;
    }
}
