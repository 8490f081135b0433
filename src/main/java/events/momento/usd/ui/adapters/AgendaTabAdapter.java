/*
 * Keeps two parallel lists that addFragment fills together, so index i of the fragments matches
 * index i of the titles. The pager asks for pages and the tab bar asks for titles by that same
 * index.
 */
package events.momento.usd.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the agenda tabs, in the order they were added, with their titles for the TabLayout.
 */
public class AgendaTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public AgendaTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Nothing here calls notifyDataSetChanged, so the pager is not told about pages added after
     * the adapter is attached.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
