/*
 * Callback interface that receives a LiveDetailEntity through onDetailLoaded.
 */
package com.bridalix.x.live.ui.listener

import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity

interface LiveDetailListener {

    fun onDetailLoaded(detailEntity: LiveDetailEntity)
}
