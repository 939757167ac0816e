/*
 * Annotation that carries a list of business ids, empty by default.
 */
package com.welrerio.im.chat.protocol.annotations;

public @interface IMAction {
    int[] bussIds() default {};
}
