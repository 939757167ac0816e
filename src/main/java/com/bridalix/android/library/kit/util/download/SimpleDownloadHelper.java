package com.bridalix.android.library.kit.util.download;

public class SimpleDownloadHelper {

    /**
     * Final and memberless, so it cannot be subclassed.
     */
    public static final class DownloadRequestBuilder {

    }
}
