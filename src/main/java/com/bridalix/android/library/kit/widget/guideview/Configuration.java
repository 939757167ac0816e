package com.bridalix.android.library.kit.widget.guideview;

/**
 * The settings of one guide; GuideBuilder starts from a fresh one.
 */
class Configuration {
}
