/*
 * Serializable request holding akid and product ID, with no constructor logic, so both fields
 * start null.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SpecificationReq implements Serializable {
    public String akid;//string 是 akid
    public String productId;//商品id

}
