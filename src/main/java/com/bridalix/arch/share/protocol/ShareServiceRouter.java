/*
 * Looks up the "/service/share" route once through Rudolph, using double-checked locking on a
 * volatile field. Only an IShareService result is cached; anything else leaves null to be returned
 * and the lookup repeats next time.
 */
package com.bridalix.arch.share.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class ShareServiceRouter {
    public static volatile IShareService shareService;

    public static IShareService getShareService() {
        if (shareService == null) {
            synchronized (ShareServiceRouter.class) {
                if (shareService == null) {
                    Object object =  Rudolph.builder("/service/share").build().open();
                    if(object instanceof IShareService){
                        shareService = (IShareService)object;
                    }
                }
                return shareService;
            }
        }
        return shareService;
    }
}
