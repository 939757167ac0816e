/*
 * Restricts annotated strings to the two channel values declared below.
 */
package com.welrerio.im.akc.util;

import androidx.annotation.StringDef;

@StringDef({
        Channel.XD,
        Channel.AKC
})

public @interface Channel {

    String XD = "xApp";
    String AKC = "AKC";

}
