/*
 * Empty static bodies for the page-scrolled and page-selected callbacks, ignoring the listener and
 * all other arguments.
 */
package ui.watcher.helpers;

import com.bridalix.android.library.kit.widget.SimpleViewPagerChangeListener;

public final class ViewPagerHelper {

    public static void onPageScrolled(SimpleViewPagerChangeListener svpcl, int position, float positionOffset, int positionOffsetPixels) {}

    public static void onPageSelected(SimpleViewPagerChangeListener svpcl, int position) {}
}
