// Stand-in for the Aliyun short-video SDK (unserved): which camera records.
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType {
    BACK
}
