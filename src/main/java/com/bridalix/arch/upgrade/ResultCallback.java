/*
 * Upgrade-check callbacks: success with message and type, failure with error details, and a
 * completion flag.
 */
package com.bridalix.arch.upgrade;

import com.bridalix.arch.net.protocol.exception.MXNetException;

public interface ResultCallback {

    void onSuccess(String upgradeMsg, String upgradeType);

    void onFailure(String errCode, String errMsg, MXNetException e);

    void onComplete(boolean isUpgrade);

}
