/*
 * Pager adapter over a fixed list of fragments with optional titles. The page count follows only
 * the fragment list.
 */
package com.quararex.dna.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> pages;
    private List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, List<? extends Fragment> pages, List<String> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list gives an empty title: with three pages and titles ["A"],
        // position 2 shows "".
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
