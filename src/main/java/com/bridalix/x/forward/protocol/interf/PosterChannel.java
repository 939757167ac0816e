package com.bridalix.x.forward.protocol.interf;

/**
 * 海报渠道
 */
public @interface PosterChannel {
}
