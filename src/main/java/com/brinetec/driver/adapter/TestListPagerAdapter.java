package com.brinetec.driver.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brinetec.driver.fragment.StringFragment;

import java.util.ArrayList;

/**
 * One page per string in slideTexts, each shown by a StringFragment.
 */
public class TestListPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    ArrayList<String> slideTexts;

    public TestListPagerAdapter(FragmentManager fm, Context context, ArrayList<String> slideTexts) {
        super(fm);
        this.context = context;
        this.slideTexts = slideTexts;
    }

    @Override
    public Fragment getItem(int position) {
        return new StringFragment(slideTexts.get(position));
    }

    @Override
    public int getCount() {
        // slideTexts must not be null, because the count is read straight from it.
        return slideTexts.size();
    }

    // Always recreate the pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
