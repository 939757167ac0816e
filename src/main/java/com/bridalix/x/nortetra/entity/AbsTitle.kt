/*
 * Title data whose titleStyle selects the layout: 1, 2, otherwise the third.
 */
package com.bridalix.x.nortetra.entity

import androidx.annotation.Keep

@Keep
interface AbsTitle {

    val titleStyle:Int

}
