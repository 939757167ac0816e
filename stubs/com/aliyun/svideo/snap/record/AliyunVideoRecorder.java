// Stand-in for the Aliyun short-video recorder (a camera device, unserved): there is no camera
// here, so nothing is recorded and no result comes back, as when the user leaves the recorder.
package com.aliyun.svideo.snap.record;

import android.app.Activity;
import android.util.Log;

import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;

public class AliyunVideoRecorder {

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Log.i("AliyunVideoRecorder", "no camera recorder here, request " + requestCode + " gets no result");
    }
}
