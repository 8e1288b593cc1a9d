package com.brinetec.driver.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brinetec.driver.fragment.StringFragment;

import java.util.ArrayList;

/**
 * One page per string in testlist, each shown by a StringFragment.
 */
public class TestListPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    ArrayList<String> testlist;

    public TestListPagerAdapter(FragmentManager fm, Context context, ArrayList<String> testlist) {
        super(fm);
        this.context = context;
        this.testlist = testlist;
    }

    @Override
    public Fragment getItem(int position) {
        return new StringFragment(testlist.get(position));
    }

    @Override
    public int getCount() {
        // testlist must not be null, because the count is read straight from it.
        return testlist.size();
    }

    // Always recreate the pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
