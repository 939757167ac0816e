/*
 * Lazily created, process-wide holder of a LotteryDelegation and an SSLiveEGuanDelegation; callers
 * may assign either public field, and getDelegation substitutes LotteryDelegationDefaultImpl when
 * none is set.
 */
package com.bridalix.live.lottery.common;

import androidx.annotation.NonNull;

import com.bridalix.live.lottery.delegation.LotteryDelegation;
import com.bridalix.live.lottery.delegation.LotteryDelegationDefaultImpl;
import com.bridalix.live.lottery.yg.SSLiveEGuanDelegation;

public class LotteryModel {

    public static volatile LotteryModel instance;

    public LotteryDelegation delegation;
    public SSLiveEGuanDelegation eGuanDelegation;

    public static LotteryModel getInstance() {

        // The volatile field plus a second check under the lock means concurrent first calls build
        // only one instance.
        if (instance == null) {
            synchronized (LotteryModel.class) {
                if (instance == null) {
                    instance = new LotteryModel();
                }
            }
        }

        return instance;
    }

    @NonNull public LotteryDelegation getDelegation(){
        if(delegation == null){
            delegation = new LotteryDelegationDefaultImpl();
        }
        return delegation;
    }
}
