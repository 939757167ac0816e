/*
 * Carries the delegation used for lottery actions, which starts as the do-nothing default.
 */
package com.bridalix.live.lottery

import com.bridalix.live.lottery.delegation.LotteryDelegation
import com.bridalix.live.lottery.delegation.LotteryDelegationDefaultImpl

class LotteryInitConfiguration {

    var delegation: LotteryDelegation = LotteryDelegationDefaultImpl()

}
