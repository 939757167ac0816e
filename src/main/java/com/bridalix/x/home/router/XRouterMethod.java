/*
 * Exposes a static method under the "/conference" route. Before opening the one-to-many live page,
 * it sends a play event to the live service and sets that activity's static state flag.
 */
package com.bridalix.x.home.router;

import android.content.Context;

import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.x.home.R;
import com.bridalix.x.home.main.view.OneToMultiProductActivity;
import com.bridalix.x.home.protocol.OneToMultiProductActivityRouter;
import com.bridalix.x.live.ui.MXLiveServiceRouter;
import com.bridalix.x.live.ui.event.PlayEvent;

public class XRouterMethod {
    //其他页面跳转到一对多直播页
    @Route("/conference")
    public static void jumpOneToMultiPage(@Extra Context context, @Extra String conferenceId){
        LoggerUtil.Companion.i("XRouterMethod", "jumpOneToMultiPage");
        // The PlayEvent with code 2 is sent before navigation starts, so the live service gets it
        // before the new page opens.
        PlayEvent playEvent = new PlayEvent();
        playEvent.setCode(2);
        MXLiveServiceRouter.getService().sendPlayEvent(playEvent);
        // This is set before the router is built, so the activity already sees activityState 1
        // when it is created.
        OneToMultiProductActivity.activityState = 1;
        OneToMultiProductActivityRouter.Builder builder = new OneToMultiProductActivityRouter.Builder();
        builder.withConferenceId(conferenceId);
        // The conference id is passed unchecked, null included. The slide-in-right/slide-out-left
        // pair becomes the transition, and e(context) is called on the built router with the
        // caller's context.
        builder.transition(R.anim.xh_slide_in_right, R.anim.xh_slide_out_left)
                .build()
                .start(context);
    }
}
