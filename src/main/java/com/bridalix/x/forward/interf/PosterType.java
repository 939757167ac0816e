package com.bridalix.x.forward.interf;

/**
 * 海报模板
 */
public @interface PosterType {
}
