// Stand-in for the Aliyun short-video SDK (unserved): the encoder.
package com.aliyun.svideosdk.common.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
