/*
 * Route service contract adding dispatchEvent, with an event id, source and Bundle.
 */
package com.velvovio.lib.mediapreview.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

public interface IMediaService extends IRouteService {
    void dispatchEvent(int eventId, int source, Bundle data);
}
