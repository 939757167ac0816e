package com.bridalix.live.core.protocol.common.util;

/**
 * 集合类工具类
 */
public class AkCollectionUtils {
}
