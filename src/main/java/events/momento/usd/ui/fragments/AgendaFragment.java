/*
 * Hosts the agenda screen: three tab pages for past, today and upcoming sessions in a ViewPager
 * linked to a TabLayout, plus one progress bar that the tab pages switch through showProgress.
 * Views reach their fields through the generated binding when ButterKnife.bind(this, view) runs in
 * onCreateView. The pages are built in onViewCreated and owned by the child fragment manager.
 * Selecting a page tells that page to recheck its empty-state text.
 */
package events.momento.usd.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.network.requestbeans.AgendaType;
import events.momento.usd.ui.adapters.AgendaTabAdapter;

public class AgendaFragment extends BaseFragment {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected ProgressBar progressBar;
    private AgendaTabAdapter adapter;

    /**
     * Takes no arguments; everything is set up when the view is created.
     */
    public static AgendaFragment getNewInstance() {
        return new AgendaFragment();
    }

    @Override
    public void setTag() {
        // Called from BaseFragment.onViewCreated before EventBus registration.
        tag = AgendaFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_agenda, container, false);
        // Fills tabLayout, viewPager and progressBar, which onViewCreated uses right away.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(getActivity());

        // The order of the addFragment calls fixes the page positions 0, 1 and 2.
        AgendaTabFragment tabPast = AgendaTabFragment.getNewInstance(AgendaType.PAST);
        AgendaTabFragment tabToday = AgendaTabFragment.getNewInstance(AgendaType.TODAY);
        AgendaTabFragment tabUpcoming = AgendaTabFragment.getNewInstance(AgendaType.UPCOMING);

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        adapter = new AgendaTabAdapter(getChildFragmentManager());
        adapter.addFragment(tabPast, getResources().getString(R.string.past));
        adapter.addFragment(tabToday, getResources().getString(R.string.today));
        adapter.addFragment(tabUpcoming, getResources().getString(R.string.upcoming));

        viewPager.setAdapter(adapter);
        // TabLayout builds its tabs from the pager's adapter, so the adapter has to be set before
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        // Only page selection is acted on; scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager's own page: a recreated view reuses the tabs its fragment manager kept.
                ((AgendaTabFragment) adapter.instantiateItem(viewPager, position)).onPageSelected();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * INVISIBLE keeps the bar's layout space, so showing and hiding it does not shift the pager.
     */
    public void showProgress(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

}
