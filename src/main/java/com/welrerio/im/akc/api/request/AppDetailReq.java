/*
 * Wraps application ids for getAppDetail; one id becomes a one-element list, while a list argument
 * is stored as the same reference.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class AppDetailReq implements Serializable {
    public List<String> appIds;

    public AppDetailReq(String appId) {
        super();
        // Capacity 1 because exactly one id is added.
        appIds = new ArrayList<>(1);
        appIds.add(appId);
    }

    public AppDetailReq(List<String> appIds) {
        super();
        this.appIds = appIds;
    }

    public AppDetailReq() {
    }
}
