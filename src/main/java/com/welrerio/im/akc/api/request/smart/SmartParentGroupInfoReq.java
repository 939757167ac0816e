/*
 * Serializable request listing group IDs under the web channel read at construction.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SmartParentGroupInfoReq implements Serializable {
    public int webChannel;
    public List<String> groupIds;

    public SmartParentGroupInfoReq() {
        webChannel = APIService.getInstance().getWebChannel();
        // Starts as an empty mutable list, so callers can add IDs right after construction without
        // a null check.
        groupIds = new ArrayList<>();
    }
}
