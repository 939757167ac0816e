/*
 * Empty marker annotation; without @Retention or @Target it fits most declarations and cannot be
 * read at runtime.
 */
package com.bridalix.x.forward.protocol.interf;

public @interface ForwardResultType {
}
