/*
 * Plain holder for a popup's title and content strings; no logic.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveIntoPopWindowInfoEntity {

    /**
     * "title": "string",
     * "content": "string"
     */

    public String title;
    public String content;

}
