package com.welrerio.im.ui.chat.mamager;

import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.ui.R;

import java.io.File;

/**
 * Where a voice message is recorded, the clock its length is measured on, and the images of the
 * recording volume (quiet to loud).
 */
public class AkAudioManage {

    public static final int[] audioRecordVolumeResource = {
            R.drawable.imui_record_volume_1, R.drawable.imui_record_volume_2, R.drawable.imui_record_volume_3,
            R.drawable.imui_record_volume_4, R.drawable.imui_record_volume_5};

    /**
     * The one recording file in the app's cache; each recording replaces the last.
     */
    public static String getRecorderPath() {
        return new File(IMContext.get().getContext().getCacheDir(), "im_record.amr").getAbsolutePath();
    }

    public static long getCurrentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static void deleteCacheLog(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
