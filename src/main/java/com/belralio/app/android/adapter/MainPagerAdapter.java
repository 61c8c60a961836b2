/*
 * Supplies the main screen's pages, choosing the page set from AppUtils.isPartnerEnChannel each
 * time it is asked. With that check true there are three pages (main, discover, account);
 * otherwise there are four (main, discover, shield, account). getCount and getItem both rerun the
 * check, so they stay in step as long as its answer does not change.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.belralio.app.android.discover.AccountFragment;
import com.belralio.app.android.discover.DiscoverFragment;
import com.belralio.app.android.discover.MainFragment;
import com.belralio.app.android.discover.ShieldFragment;
import com.belralio.app.android.utils.AppUtils;

public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private Context context;

    public MainPagerAdapter(android.support.v4.app.FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the current page set falls through both switches and returns null.
        Fragment fragment = null;
        if (AppUtils.isPartnerEnChannel(this.context)) {
            switch (position) {
                case 0:
                    fragment = MainFragment.newInstance();
                    break;
                case 1:
                    fragment = DiscoverFragment.newInstance();
                    break;
                case 2:
                    fragment = AccountFragment.newInstance();
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    fragment = MainFragment.newInstance();
                    break;
                case 1:
                    fragment = DiscoverFragment.newInstance();
                    break;
                case 2:
                    fragment = ShieldFragment.newInstance();
                    break;
                case 3:
                    fragment = AccountFragment.newInstance();
                    break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the highest case of the branch getItem takes plus one: 2+1 for the partner
        // set, 3+1 otherwise.
        return AppUtils.isPartnerEnChannel(this.context) ? 3 : 4;
    }
}
