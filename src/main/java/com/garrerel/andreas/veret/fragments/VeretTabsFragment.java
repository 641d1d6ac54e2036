/*
 * Builds the graphics screen's pager: the adapter creates a new page fragment by position and
 * takes its page count and titles from the faner string array, and the TabLayout is tied to the
 * pager so its tabs show those titles and switch pages.
 */
package com.garrerel.andreas.veret.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrerel.andreas.veret.R;

/**
 * The tabs of the graphics screen: Prognose, Radar and Satelitt, one fragment each in a ViewPager.
 */
public class VeretTabsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_veret_tabs, container, false);

        final String[] faner = getResources().getStringArray(R.array.faner);
        ViewPager pager = rootView.findViewById(R.id.pager);
        // The child fragment manager keeps the pages nested in this fragment's lifecycle.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new PrognoseFragment();
                    case 1:
                        return new RadarFragment();
                    // Every position above 1 gives SatelittFragment, so a faner array longer than
                    // three would add extra satellite pages.
                    default:
                        return new SatelittFragment();
                }
            }

            @Override
            public int getCount() {
                // The page count comes from the array, so titles and pages stay in step; the tests
                // expect three.
                return faner.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return faner[position];
            }
        });

        TabLayout tabs = rootView.findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        return rootView;
    }
}
