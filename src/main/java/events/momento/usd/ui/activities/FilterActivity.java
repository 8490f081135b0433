/*
 * Shows two grids of toggleable category buttons, tracks and types, and returns the items the user
 * switched on to the screen that started it. onCreate reads both lists from the launching intent
 * before init builds one ButtonsAdapter per grid. Each tap flips the tapped item's selected flag
 * and adds it to or removes it from the matching filter list. Apply places both filter lists on
 * the same intent and finishes with RESULT_OK; back and the home button finish without setting a
 * result.
 */
package events.momento.usd.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.CategoryItem;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.adapters.ButtonsAdapter;
import events.momento.usd.ui.views.FixHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity {

    /**
     * TRACKS and FILTER_TRACKS hold the same key, as do TYPES and FILTER_TYPES, so the result
     * extras replace the input lists on the reused intent.
     */
    public static String TRACKS = "filter_tracks";
    public static String TYPES = "filter_types";
    public static String FILTER_TRACKS = "filter_tracks";
    public static String FILTER_TYPES = "filter_types";
    boolean onlyAttending = false;
    List<CategoryItem> sessionTracks = new ArrayList<>();
    List<CategoryItem> sessionTypes = new ArrayList<>();
    protected FixHeightGridView gridViewTypes;
    protected FixHeightGridView gridViewTracks;
    private ArrayList<CategoryItem> filterTypes = new ArrayList<CategoryItem>();
    private ArrayList<CategoryItem> filterTracks = new ArrayList<CategoryItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding must come before init, because init calls methods on the grid fields that the
        // binding fills in.
        ButterKnife.bind(this);
        // Without this extra, sessionTracks stays an empty list and the tracks grid shows no
        // buttons.
        if (getIntent().hasExtra(TRACKS)) {
            sessionTracks = getIntent().getParcelableArrayListExtra(TRACKS);
        }
        if (getIntent().hasExtra(TYPES)) {
            sessionTypes = getIntent().getParcelableArrayListExtra(TYPES);
        }
        init();
    }

    private void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Status bar coloring exists only from Lollipop (API 21) on, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.usd_light_color));
        }


        ButtonsAdapter topicsAdapter = new ButtonsAdapter(this, sessionTracks);
        gridViewTracks.setAdapter(topicsAdapter);
        gridViewTracks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // filterTracks starts empty, so it holds only items switched on here; for example,
                // tapping position 2 twice adds that item and then removes it again.
                sessionTracks.get(position).selected = !sessionTracks.get(position).selected;
                if(sessionTracks.get(position).selected)
                    filterTracks.add(sessionTracks.get(position));
                else
                    filterTracks.remove(sessionTracks.get(position));


                // The adapter is told to refresh so the tapped button redraws with its new
                // selected state.
                topicsAdapter.notifyDataSetChanged();

            }
        });

        ButtonsAdapter adapter = new ButtonsAdapter(this, sessionTypes);
        gridViewTypes.setAdapter(adapter);
        gridViewTypes.setOnItemClickListener((parent, view, position, id) -> {

            // Same toggle as for tracks, kept in filterTypes.
            sessionTypes.get(position).selected = !sessionTypes.get(position).selected;
            if(sessionTypes.get(position).selected)
                filterTypes.add(sessionTypes.get(position));
            else
                filterTypes.remove(sessionTypes.get(position));

            adapter.notifyDataSetChanged();

        });

    }


    /**
     * Invoked through the binding's action_button2; reuses the launching intent, so the caller
     * gets back its own extras plus the two filter lists.
     */
    protected void onClickApply() {
        Intent intent = getIntent();
        intent.putExtra(FILTER_TRACKS, filterTracks);
        intent.putExtra(FILTER_TYPES, filterTypes);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Finishing without setResult leaves the result at RESULT_CANCELED, so the caller gets no
     * filter lists.
     */
    protected void onClickBack() {
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar's up arrow closes the screen the same way as back.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
