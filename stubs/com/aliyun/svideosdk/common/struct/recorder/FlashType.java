// Stand-in for the Aliyun short-video SDK (unserved): the flash mode.
package com.aliyun.svideosdk.common.struct.recorder;

public enum FlashType {
    AUTO
}
