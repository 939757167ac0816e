// Stand-in for the Banner 1.4 carousel's style constants (unserved).
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
