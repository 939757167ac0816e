// Stand-in for the Aliyun short-video SDK (unserved): recording quality.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality {
    SD
}
