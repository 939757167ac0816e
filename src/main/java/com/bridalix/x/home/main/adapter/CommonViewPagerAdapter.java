/*
 * Serves a fixed list of fragments to a ViewPager, taking each page's title from the same index in
 * a parallel list.
 */
package com.bridalix.x.home.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager适配器
 *
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must hold at least as many entries as fragments, since getPageTitle indexes it with
     * positions counted from the fragments list.
     */
    public List<String> titles;
    public List<Fragment> fragments;


    public CommonViewPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> mFragments) {
        super(fm);
        this.titles = mTitles;
        this.fragments = mFragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
