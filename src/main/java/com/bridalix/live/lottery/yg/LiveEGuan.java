/*
 * Forwards analytics events to the delegation held by the LotteryModel singleton, installing a
 * no-op delegation on first use when none is set.
 */
package com.bridalix.live.lottery.yg;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.live.lottery.common.LotteryModel;

import java.util.Map;

public class LiveEGuan {

    public static void track(String eventName, @Nullable Map<String,Object>args){
        // Any exception from logging, JSON conversion or the delegation is caught and printed, so
        // tracking never throws into the caller.
        try {
            LoggerUtil.Companion.d("live_eguan", "track:  eventName = " + eventName + "  params = " + JSON.toJson(args));
            LotteryModel model = LotteryModel.getInstance();
            // fall back to the no-op delegation when none was installed
            if (model.eGuanDelegation == null) {
                model.eGuanDelegation = new SSLiveEGuanDelegationDefaultImpl();
            }
            model.eGuanDelegation.track(Ctx.getContext(), eventName, args);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
