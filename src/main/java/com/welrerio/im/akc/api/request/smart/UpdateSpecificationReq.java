package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class UpdateSpecificationReq implements Serializable {
    public String akid;//string 是 akid
    public String orderLineNo;//是 String   三级订单行号
    public String skuNo;//true String product id
    public int locationType;
    public int webChannel;

    /**
     * Only webChannel is set here. akid, orderLineNo, skuNo and locationType stay null or 0 until
     * assigned.
     */
    public UpdateSpecificationReq() {
        webChannel = APIService.getInstance().getWebChannel();
    }
}
