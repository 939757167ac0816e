package com.velvovio.lib.mediapreview.protocol.impl;

/**
 * Told when the download button of the preview page is tapped.
 */
public interface DownloadBtnClickCallBack {
    void onDownloadBtnClick(int mediaType, int markType, int position, android.os.Bundle bundle);

}
