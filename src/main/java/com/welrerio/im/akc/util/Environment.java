/*
 * Restricts annotated strings to the debug and release values below.
 */
package com.welrerio.im.akc.util;

import androidx.annotation.StringDef;

@StringDef({
        Environment.DEBUG,
        Environment.RELEASE,
})
public @interface Environment {

    String DEBUG = "debug";

    String RELEASE = "release";

}
