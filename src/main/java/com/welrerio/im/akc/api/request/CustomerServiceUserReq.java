/*
 * Lists the akids whose virtual customer service accounts getCustomerServiceUser looks up.
 */
package com.welrerio.im.akc.api.request;

import java.io.Serializable;
import java.util.List;

public class CustomerServiceUserReq implements Serializable {
    public List<String> akids;

    public CustomerServiceUserReq() {
        super();
    }

    /**
     * The list reference is stored as given.
     */
    public CustomerServiceUserReq(List<String> akids) {
        super();
        this.akids = akids;
    }
}
