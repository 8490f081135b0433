/*
 * Fragment pager adapter whose page count is the size passed to its constructor.
 */
package events.momento.usd.ui.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * View Pager Adapter
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page count returned by getCount; set once in the constructor and never changed.
     */
    private int size;

    public MyViewPagerAdapter(FragmentManager fm, int size) {
        super(fm);
        this.size=size;
    }


    @Override
    public Fragment getItem(int position) {
        return null;

    }

    @Override
    public int getCount() {
        return this.size;
    }
}
