/*
 * Receives the live number, activity id and activity product id of a forward result.
 */
package com.bridalix.x.nortetra.call

interface TitleForwardChangeCallBack {

    fun onForwardResult(liveNo: String?, activityId: String?, activityProductId: String?)
}
