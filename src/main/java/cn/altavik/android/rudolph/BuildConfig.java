package cn.altavik.android.rudolph;

public final class BuildConfig {
}
