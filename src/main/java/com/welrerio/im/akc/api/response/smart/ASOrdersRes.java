package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of after-sales orders.
 */
@Keep
public class ASOrdersRes implements Serializable {
    public List<RespAsOrderCardInfo> list;

    /**
     * Never null: an absent page reads as an empty one.
     */
    public List<RespAsOrderCardInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
