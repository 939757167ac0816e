/*
 * Implements the page listener with an empty onPageScrollStateChanged, while onPageScrolled and
 * onPageSelected pass this listener and their arguments to ViewPagerHelper. A subclass overriding
 * either one without calling super skips that call.
 */
package com.bridalix.android.library.kit.widget;

import androidx.viewpager.widget.ViewPager;

import ui.watcher.helpers.ViewPagerHelper;

/**
 * ViewPager listener whose callbacks do nothing; subclasses override the ones they need.
 */
public class SimpleViewPagerChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ViewPagerHelper.onPageScrolled(this, position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        ViewPagerHelper.onPageSelected(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
