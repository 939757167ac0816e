/*
 * Declares the service interface that BarrageModel asks the network router to create.
 */
package com.bridalix.live.barrage.model

interface BizGatewayApI{


}
