/*
 * The four HTTP request methods; ordinal() follows this declaration order, so reordering changes
 * stored or compared ordinals.
 */
package com.github.galnobex.net.config;

public enum RequestType {
    POST, GET, PUT, DELETE
}
