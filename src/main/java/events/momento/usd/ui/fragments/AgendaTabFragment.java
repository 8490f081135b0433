/*
 * One agenda page for a single AgendaType. It asks NetworkController for one page of sessions, for
 * the signed-in user's email, student token and current department, and receives the answer later
 * as an EventBus event; BaseFragment handles registration. Results are appended to studentAgenda,
 * the list the adapter displays. Scrolling near the end requests the next page while loadMore is
 * true. Pull-to-refresh, or a change in attending status, clears the list and starts again at page
 * 1. The loading bar lives on the parent AgendaFragment and is reached through MainActivity, so
 * the page works only inside that activity.
 */
package events.momento.usd.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.AgendaType;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.network.responsebeans.events.StudentAgenda;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.ui.activities.EventScheduleDetailActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.adapters.ScheduleDayAdapter;
import events.momento.usd.ui.listeners.EndlessRecyclerViewScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class AgendaTabFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected TextView emptyText;
    private ScheduleDayAdapter agendaAdapter;

    /**
     * 1-based page sent with each request; onLoadMore raises it before requesting, so the first
     * scroll-triggered load asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Set to false once a response reports morePages <= 0, after which onLoadMore stops
     * requesting; refreshItems sets it back to true.
     */
    boolean loadMore = true;
    /**
     * True from refreshItems until the matching response or failure; it keeps the main progress
     * bar hidden and blocks a second refresh.
     */
    private boolean isRefreshing = false;

    /**
     * The adapter holds this same list instance, so changes made here in place show up after
     * notifyDataSetChanged.
     */
    List<EventScheduleDetail> studentAgenda = new ArrayList<>();

    /**
     * The type is stored as its ordinal, and every later check compares getInt("type") with an
     * ordinal.
     */
    public static AgendaTabFragment getNewInstance(AgendaType agendaType) {
        AgendaTabFragment agendaFragment = new AgendaTabFragment();
        Bundle args = new Bundle();
        args.putInt("type", agendaType.ordinal());
        agendaFragment.setArguments(args);
        return agendaFragment;
    }

    @Override
    public void setTag() {
        tag = AgendaFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_tab_agenda, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(getActivity());

        // Picks the empty-state message by raw value 0, 1 or 2; any other value leaves the
        // layout's text.
        int type = getArguments().getInt("type");
        switch (type) {
            case 0:
                emptyText.setText(R.string.empty_agenda_past_message);
                break;
            case 1:
                emptyText.setText(R.string.empty_agenda__today_message);
                break;
            case 2:
                emptyText.setText(R.string.empty_agenda_upcoming_message);
                break;
        }

        initAdapter();

        // The list is a field and outlives the view, so a recreated view reuses the loaded items
        // instead of fetching page 1 again.
        if (studentAgenda.isEmpty()) {
            requestAgenda();
        }
    }

    private void initAdapter() {
        agendaAdapter = new ScheduleDayAdapter(getContext(), studentAgenda);
        agendaAdapter.showExtraInfo(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(agendaAdapter);

        // The position indexes studentAgenda directly, which works because the adapter shows that
        // list. Only past items get the extra set to false; other types send no such extra.
        agendaAdapter.setItemSelectedListener((view, position, id) -> {
            Intent startActIntent = new Intent(getContext(), EventScheduleDetailActivity.class);
            startActIntent.putExtra("CourseId", studentAgenda.get(position).agendaId);
            if (getArguments().getInt("type") == AgendaType.PAST.ordinal()) {
                startActIntent.putExtra("Allowance_unregister", false);
            }
            startActivity(startActIntent);
        });

        // The listener's own page argument is ignored; paging follows pageIndex so that
        // refreshItems can reset it.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                if (loadMore) {
                    pageIndex++;
                    requestAgenda();
                }

            }
        };
        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshItems());

    }

    /**
     * Clearing the list and notifying the adapter before the request removes old items at once.
     * The guard drops extra swipes while a refresh is still waiting for its response.
     */
    void refreshItems() {
        if (isRefreshing) return;
        isRefreshing = true;
        pageIndex = 1;
        loadMore = true;
        studentAgenda.clear();
        agendaAdapter.notifyDataSetChanged();
        requestAgenda();
    }

    /**
     * During a refresh the swipe layout shows its own spinner, so the parent bar stays hidden. The
     * empty text is hidden while loading and set again when the response arrives.
     */
    private void requestAgenda() {
        if (!isRefreshing)
            ((MainActivity) getActivity()).mAgendaFragment.showProgress(true);
        emptyText.setVisibility(View.GONE);
        NetworkController.getInstance().requestAgenda(AppSession.getInstance().getUserInfo().userEmail, AppSharedPreferences.getInstance(getContext()).getStudentToken(), AppSession.getInstance().getCurrentDepartment().departmentId, getArguments().getInt("type"), pageIndex);
    }

    /**
     * Every registered tab receives every event, so each branch needs both its response code and
     * this tab's own type. With three tabs loading at once, each one takes only its own response.
     * A change in attending status refreshes every tab that is currently registered.
     */
    @Subscribe
    public void onEvent(EventBusData eventBusData) {
        if (eventBusData.getResponseCode() == EventBusKeys.REQUEST_AGENDA_PAST && getArguments().getInt("type") == AgendaType.PAST.ordinal()) {
            dismissProgress();
            if (isRefreshing) {
                isRefreshing = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (eventBusData.isStatus()) {
                hideProgress();
                StudentAgenda pastAgenda = (StudentAgenda) eventBusData.getExtraData();
                // For example, a response with morePages 0 sets loadMore to false, and further
                // scrolling no longer requests pages.
                if (pastAgenda.morePages <= 0) {
                    loadMore = false;
                }
                addDataToRecycler(pastAgenda.webinars);
                // Checked after appending, so the message appears only when the whole accumulated
                // list is empty, not when one page is.
                emptyText.setVisibility(studentAgenda.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                // On failure the list, pageIndex and loadMore stay as they were.
                showAlertDialog(eventBusData.getMessage(), getString(R.string.ok));
            }
        } else if (eventBusData.getResponseCode() == EventBusKeys.REQUEST_AGENDA_TODAY && getArguments().getInt("type") == AgendaType.TODAY.ordinal()) {
            dismissProgress();
            if (isRefreshing) {
                isRefreshing = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (eventBusData.isStatus()) {
                hideProgress();
                StudentAgenda todayAgenda = (StudentAgenda) eventBusData.getExtraData();
                if (todayAgenda.morePages <= 0) {
                    loadMore = false;
                }
                addDataToRecycler(todayAgenda.webinars);
                emptyText.setVisibility(studentAgenda.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                showAlertDialog(eventBusData.getMessage(), getString(R.string.ok));
            }
        } else if (eventBusData.getResponseCode() == EventBusKeys.REQUEST_AGENDA_UPCOMING && getArguments().getInt("type") == AgendaType.UPCOMING.ordinal()) {
            dismissProgress();
            if (isRefreshing) {
                isRefreshing = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (eventBusData.isStatus()) {
                hideProgress();
                StudentAgenda upcomingAgenda = (StudentAgenda) eventBusData.getExtraData();
                if (upcomingAgenda.morePages <= 0) {
                    loadMore = false;
                }
                addDataToRecycler(upcomingAgenda.webinars);
                emptyText.setVisibility(studentAgenda.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                showAlertDialog(eventBusData.getMessage(), getString(R.string.ok));
            }
        } else if (eventBusData.getResponseCode() == EventBusKeys.CHANGE_ATTENDING_TALK_STATUS) {
            refreshItems();
        }
    }

    /**
     * Appends one page, then re-sorts the whole list for past and upcoming, so items from a later
     * page can move ahead of earlier ones; today keeps server order. Dates are parsed as
     * day/month/year. An unparsable date makes the comparator return 0, and since Collections.sort
     * is stable, such an item keeps its relative place.
     */
    private void addDataToRecycler(List<EventScheduleDetail> data) {
        studentAgenda.addAll(data);
        // Past agenda: newest first
        if (getArguments().getInt("type") == AgendaType.PAST.ordinal())
            Collections.sort(studentAgenda, (a, b) -> {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                try {
                    Date date1 = simpleDateFormat.parse(a.date);
                    Date date2 = simpleDateFormat.parse(b.date);
                    // The arguments are swapped, so later dates come first.
                    return Long.compare(date2.getTime(), date1.getTime());
                } catch (Exception e) {
                    return 0;
                }
            });
        // Upcoming agenda: oldest first
        else if (getArguments().getInt("type") == AgendaType.UPCOMING.ordinal())
            Collections.sort(studentAgenda, (a, b) -> {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                try {
                    Date date1 = simpleDateFormat.parse(a.date);
                    Date date2 = simpleDateFormat.parse(b.date);
                    // Ascending order, so the earliest upcoming date comes first.
                    return Long.compare(date1.getTime(), date2.getTime());
                } catch (Exception e) {
                    return 0;
                }
            });
        agendaAdapter.notifyDataSetChanged();
    }

    /**
     * Ends any refresh spinner and dismisses the activity's progress dialog.
     */
    public void showAlertDialog(String content, String btnTxt) {
        if (isRefreshing) {
            isRefreshing = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }

        dismissProgress();
    }

    /**
     * Hides the shared bar on the parent AgendaFragment, reached through MainActivity.
     */
    public void hideProgress() {
        ((MainActivity) getActivity()).mAgendaFragment.showProgress(false);
    }

    /**
     * Called by AgendaFragment when this page becomes selected, so the message reflects the data
     * already loaded.
     */
    public void onPageSelected() {
        emptyText.setVisibility(studentAgenda.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
