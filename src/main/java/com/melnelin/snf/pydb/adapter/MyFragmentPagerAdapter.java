/*
 * Serves a fixed list of fragments to a ViewPager, one page each, in list order.
 */
package com.melnelin.snf.pydb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in its order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie between 0 and size minus 1, or List.get throws.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
