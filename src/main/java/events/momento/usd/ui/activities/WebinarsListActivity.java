/*
 * Shows a paged list of webinar agendas for the current department, filtered by session tracks and
 * types. Filters are set from two places: the horizontal category strip and the FilterActivity
 * result. Both paths clear the list, reset paging to page 1 and call requestWebinarsList. That
 * call only starts a NetworkController request. The page arrives later through the EventBus
 * subscriber onEvent, which appends it, stores the response in agenda and refreshes the adapter.
 * The endless scroll listener reads that stored agenda to pick the next page, so each further page
 * depends on the previous response having arrived.
 */
package events.momento.usd.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.responsebeans.CategoryItem;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.network.responsebeans.events.StudentAgenda;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.adapters.CategoryAdapter;
import events.momento.usd.ui.adapters.RecyclerBaseAdapter;
import events.momento.usd.ui.adapters.ScheduleDayAdapter;
import events.momento.usd.ui.listeners.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WebinarsListActivity extends BaseActivity {
    
    /**
     * Request code for FilterActivity; onActivityResult ignores results carrying any other code.
     */
    private static final int FILTER_KEY = 11;
    
    /**
     * These view fields are assigned by WebinarsListActivity_ViewBinding through ButterKnife.bind,
     * so they stay package-private and are null until onCreate binds them.
     */
    RecyclerView recyclerList;
    ProgressBar progressBar;
    TextView emptyText;
    TextView titleBar;
    RecyclerView categoryList;

    /**
     * Current filter selections. Their names build the title text and their ids build the
     * comma-separated request parameters.
     */
    private ArrayList<CategoryItem> filterTracks = new ArrayList<>();
    private ArrayList<CategoryItem> filterTypes = new ArrayList<>();

    private ScheduleDayAdapter adapter;
    /**
     * Holds the last page response. It starts as an empty object so onLoadMore has something to
     * read before the first response arrives.
     */
    private StudentAgenda agenda = new StudentAgenda();

    /**
     * Backing list shared with ScheduleDayAdapter. It is changed in place and the adapter
     * notified, so replacing it with another list would leave the adapter showing the old one.
     */
    public List<EventScheduleDetail> webinars = new ArrayList<>();

    /**
     * Page number sent with the next request; reset to 1 whenever the filters change.
     */
    private int pageIndex = 1;
    EndlessRecyclerViewScrollListener mScrollListener;

    CategoryAdapter categoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webinarslist);
        ButterKnife.bind(this);

        // init uses the bound views, so it must run after ButterKnife.bind.
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.usd_light_color));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(layoutManager);

        categoryAdapter = new CategoryAdapter(this, AppSession.getInstance().getCurrentDepartment().sessionTracks);
        categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setItemSelectedListener(new RecyclerBaseAdapter.RecyclerItemClickListener() {
            @Override
            public void onItemClicked(Object object, int code, int type) {
                categoryAdapter.setSelectedItem(code);

                filterTypes.clear();
                filterTracks.clear();

                // Position 0 selects no track, and any other position n maps to sessionTracks
                // index n - 1, so position 3 filters on the third track. Types are always cleared
                // here, so a strip tap drops any types chosen in FilterActivity.
                if(code > 0) {
                    filterTracks.add(AppSession.getInstance().getCurrentDepartment().sessionTracks.get(code - 1));
                }

                updateFilterText();

                // The list, scroll listener and page are reset before requesting, so the response
                // replaces the old results instead of being appended to them.
                webinars.clear();
                mScrollListener.resetState();
                pageIndex = 1;
                requestWebinarsList();
            }
        });

        final LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(listLayoutManager);
        adapter = new ScheduleDayAdapter(this, webinars);
        recyclerList.setAdapter(adapter);
        // code is the tapped row position, used to look up the agenda id that is sent to the
        // detail screen as "CourseId".
        adapter.setItemSelectedListener((o, code, type) -> {
            Intent intent = new Intent(WebinarsListActivity.this, EventScheduleDetailActivity.class);
            intent.putExtra("CourseId", webinars.get(code).agendaId);
            startActivity(intent);
        });

        mScrollListener = new EndlessRecyclerViewScrollListener(listLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Loading stops when the last response reports no more pages. Otherwise the next
                // page is numPages + 1, so a response with numPages 2 leads to a request for page
                // 3.
                if(agenda == null || agenda.morePages <= 0) {
                    return;
                }

                pageIndex = agenda.numPages + 1;
                requestWebinarsList();
            }
        };
        recyclerList.addOnScrollListener(mScrollListener);

        updateFilterText();
        requestWebinarsList();
    }

    protected void onClickBack() {
        finish();
    }

    protected void onClickSeeAllBtn() {
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra(FilterActivity.TRACKS, AppSession.getInstance().getCurrentDepartment().sessionTracks);
        intent.putParcelableArrayListExtra(FilterActivity.TYPES, AppSession.getInstance().getCurrentDepartment().sessionTypes);
        startActivityForResult(intent, FILTER_KEY);
    }

    /**
     * Joins track names, then type names, with ", ". count runs across both loops, so a separator
     * also falls between the two lists: tracks [A] and types [B, C] give "A, B, C". With no
     * filters the title shows the all-events string.
     */
    private void updateFilterText() {
        if(filterTypes.isEmpty() && filterTracks.isEmpty()) {
            titleBar.setText(R.string.all_events);
        }else {
            String text = "";
            int count = 0;

            for(int i = 0; i < filterTracks.size(); i++) {
                if(count != 0) {
                    text += ", ";
                }
                text += filterTracks.get(i).name;
                count++;
            }

            for(int i = 0; i < filterTypes.size(); i++) {
                if(count != 0) {
                    text += ", ";
                }
                text += filterTypes.get(i).name;
                count++;
            }

            titleBar.setText(text);
        }
    }

    /**
     * Joins track ids with a bare comma, so ids 4 and 7 give "4,7". With no tracks it returns an
     * empty string.
     */
    private String getTracksFilter() {
        String filter = "";

        for(int i = 0; i < filterTracks.size(); i++) {
            if(i != 0) {
                filter += ",";
            }
            filter += filterTracks.get(i).id;
        }

        return filter;
    }

    private String getTypesFilter() {
        String filter = "";

        for(int i = 0; i < filterTypes.size(); i++) {
            if(i != 0) {
                filter += ",";
            }
            filter += filterTypes.get(i).id;
        }

        return filter;
    }
    
    /**
     * The progress bar shown here is hidden only in onEvent, when the matching response arrives.
     */
    private void requestWebinarsList() {
        progressBar.setVisibility(View.VISIBLE);

        NetworkController.getInstance().getAllAgendas(AppSession.getInstance().getUserInfo().userEmail,
                AppSharedPreferences.getInstance(this).getStudentToken(),
                AppSession.getInstance().getCurrentDepartment().departmentId,
                pageIndex, getTracksFilter(),getTypesFilter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == FILTER_KEY) {
            if (resultCode == Activity.RESULT_OK) {
                // Both extras must be present; otherwise the current filters and list are left as
                // they were.
                if (!data.hasExtra(FilterActivity.FILTER_TYPES) || !data.hasExtra(FilterActivity.FILTER_TRACKS)) {
                    return;
                }

                filterTypes = data.getParcelableArrayListExtra(FilterActivity.FILTER_TYPES);
                filterTracks = data.getParcelableArrayListExtra(FilterActivity.FILTER_TRACKS);

                // Any filter from FilterActivity deselects the strip with -1. An empty result
                // selects position 0, the no-filter entry.
                if(filterTypes.size() > 0 || filterTracks.size() > 0) {
                    categoryAdapter.setSelectedItem(-1);
                }else {
                    categoryAdapter.setSelectedItem(0);
                }

                updateFilterText();

                webinars.clear();
                mScrollListener.resetState();
                pageIndex = 1;
                requestWebinarsList();
            }
        }
    }

    @Subscribe
    public void onEvent(EventBusData event) {
        // 41: response to the all-agendas request
        if(event.getResponseCode() == EventBusKeys.GET_WEBINARS_LIST_FILTER) {
            progressBar.setVisibility(View.INVISIBLE);

            // Stored so onLoadMore can read its paging fields. Its webinars are appended, so pages
            // accumulate until a filter change clears the list.
            agenda = (StudentAgenda) event.getExtraData();
            webinars.addAll(agenda.webinars);

            adapter.notifyDataSetChanged();

            // This check runs after appending, so the empty text reflects all loaded pages and not
            // only this one.
            emptyText.setVisibility(webinars.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
