package com.velvovio.lib.mediapreview.protocol.impl;

/**
 * Declares no methods, so implementing it imposes no contract.
 */
public interface DownloadBtnClickCallBack {

}
