package com.velvovio.lib.mediapreview.protocol;

public final class BuildConfig {}
