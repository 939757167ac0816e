// Stand-in for the Banner 1.4 carousel's page click listener (unserved).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
