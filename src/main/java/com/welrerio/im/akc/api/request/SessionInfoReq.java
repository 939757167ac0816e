/*
 * Body for querySessionInfo; callers add session ids to sids, which starts as an empty list rather
 * than null.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class SessionInfoReq implements Serializable {
    public ArrayList<String> sids = new ArrayList<>();

}
