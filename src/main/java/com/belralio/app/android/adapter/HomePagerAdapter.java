/*
 * Supplies the two pages of a fragment pager: position 0 is a RouterAnalysisFragment and position
 * 1 an AppAnalysisFragment, each built through its newInstance factory.
 */
package com.belralio.app.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belralio.app.android.discover.AppAnalysisFragment;
import com.belralio.app.android.discover.RouterAnalysisFragment;

public class HomePagerAdapter extends FragmentPagerAdapter
{
    public HomePagerAdapter(FragmentManager fm)
    {
        super(fm);
    }
    
    @Override
    public Fragment getItem(int position)
    {
        // Positions other than 0 and 1 match no case and return null.
        Fragment fragment = null;
        switch (position)
        {
            case 0:
                fragment = RouterAnalysisFragment.newInstance();
                break;
            case 1:
                fragment = AppAnalysisFragment.newInstance();
                break;
        }
        return fragment;
    }
    
    @Override
    public int getCount()
    {
        // Kept at 2 to match the two positions getItem(int) handles. Raising it without adding cases
        // would yield null fragments.
        return 2;
    }
    
}
