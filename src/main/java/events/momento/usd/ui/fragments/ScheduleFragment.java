/*
 * Shows one day's schedule list under a horizontal strip of days, where strip position i is today
 * plus i days, along with a month calendar dialog and a track and type filter. Picking a day in
 * the strip or the dialog sets mSelectedDate, resets mOffsetSelected to 0 and calls
 * requestWebinarsList. onEvent stores the returned WebinarsList and calls applyFilter, which
 * writes the filter label and then runs filterData to fill webinarsListAfterFilter from entry 3
 * plus mOffsetSelected of that response. The offset handlers move the viewed day by -3 to 3 around
 * mSelectedDate without a new request, reusing the stored response. Filters chosen in
 * FilterActivity come back through onActivityResult and rerun applyFilter.
 */
package events.momento.usd.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.WebinarsList;
import events.momento.usd.network.responsebeans.CategoryItem;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.ui.activities.EventScheduleDetailActivity;
import events.momento.usd.ui.activities.FilterActivity;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.adapters.CalendarAdapter;
import events.momento.usd.ui.adapters.RecyclerBaseAdapter;
import events.momento.usd.ui.adapters.ScheduleDayAdapter;
import events.momento.usd.utils.DateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Shows the scheduled events for the selected day.
 */
public class ScheduleFragment extends BaseFragment {

    /**
     * Request code for FilterActivity; onActivityResult reads the filter lists only for this code.
     */
    private static final int FILTER_KEY = 11;
    /**
     * Request code used when a list row opens EventScheduleDetailActivity.
     */
    public static final int EVENT_DETAIL = 22;

    @BindView(R.id.tv_filter_selected)
    TextView filterTextView;

    @BindView(R.id.rv_events)
    RecyclerView upcomingList;

    @BindView(R.id.rv_calendar)
    RecyclerView calendarList;

    @BindView(R.id.no_content_view)
    TextView emptyView;

    @BindView(R.id.upcoming_loader_pb)
    ProgressBar progressBar;

    @BindView(R.id.selected_day)
    TextView mSelectedDay;

    /**
     * The open calendar picker, kept so openCalendarPicker can dismiss an earlier one before
     * building another.
     */
    Dialog dialog;
    CalendarAdapter calendarAdapter;
    LinearLayoutManager calendarLyManager;

    private ScheduleDayAdapter adapter;
    /**
     * Last list response stored by onEvent; filterData reads it and returns early while it or its
     * webinars list is null.
     */
    WebinarsList webinarsListFromRequest = new WebinarsList();
    /**
     * Rows of the schedule list, handed to ScheduleDayAdapter, then cleared and refilled in place,
     * each change followed by notifyDataSetChanged.
     */
    ArrayList<EventScheduleDetail> webinarsListAfterFilter = new ArrayList<>();
    /**
     * Position of the last clicked row, recorded when the detail screen is opened.
     */
    int selectedItemPosition;

    /**
     * Base day of the view. Strip clicks set it to midnight of today plus the clicked position; at
     * creation it holds the current time.
     */
    private Calendar mSelectedDate = Calendar.getInstance();
    private Calendar mMaxDate = Calendar.getInstance();
    /**
     * Parsed with the pattern dd/MM/yyyy, which yields midnight of that day, into mMaxDate, the
     * latest day the picker and the plus offsets allow.
     */
    private static final String MAX_DATE = "31/12/2020";
    /**
     * Shift in days from mSelectedDate to the day shown, kept between -3 and 3;
     * requestWebinarsList adds it to the requested date and filterData reads response entry 3 plus
     * it.
     */
    private int mOffsetSelected = 0;

    /**
     * Selected track and type filters from FilterActivity; when both are empty, no filtering is
     * applied.
     */
    private ArrayList<CategoryItem> filterTracks = new ArrayList<>();
    private ArrayList<CategoryItem> filterTypes = new ArrayList<>();

    public static ScheduleFragment getNewInstance() {
        return new ScheduleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        // The @BindView fields stay null until this binding runs, so every view access here comes
        // after onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            // A parse failure is swallowed, leaving mMaxDate at the time the fragment was created.
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(MAX_DATE);
            mMaxDate.setTime(date);
        }catch(Exception ignore){};

        // The layout manager is kept in a field so the scroll listener can read the first visible
        // position.
        calendarLyManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        calendarList.setLayoutManager(calendarLyManager);
        calendarAdapter = new CalendarAdapter(getContext(), AppSession.getInstance().getAgendas(),0);
        calendarList.setAdapter(calendarAdapter);

        calendarList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.d("devlog", "onScrolled " + String.valueOf(mOffsetSelected) + " " +
                        calendarLyManager.findFirstVisibleItemPosition());
                // Strip position i is today plus i days, so the label shows the month of today
                // plus the first visible position.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.add(Calendar.DATE, calendarLyManager.findFirstVisibleItemPosition());
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
                mSelectedDay.setText(DateHelper.changeFormat(sdfMonth.format(selectedDate.getTime()),"dd/MM/yyyy", "MMM"));
            }
        });

        // A strip click highlights that cell and makes its day the new base day.
        calendarAdapter.setItemSelectedListener(new RecyclerBaseAdapter.RecyclerItemClickListener() {
            @Override
            public void onItemClicked(Object object, int position, int caseType) {
                calendarAdapter.setSelectedItem(position);
                // Midnight of today plus the clicked position, e.g. position 2 gives midnight two
                // days from now; the zeroed time lets the minus-offset checks compare whole days.
                mSelectedDate = Calendar.getInstance();
                mSelectedDate.set(Calendar.HOUR_OF_DAY, 0);
                mSelectedDate.set(Calendar.MINUTE, 0);
                mSelectedDate.set(Calendar.SECOND, 0);
                mSelectedDate.set(Calendar.MILLISECOND, 0);
                mSelectedDate.add(Calendar.DATE, position);
                // The offset is reset before updateSelectedDay, so the title and label show the
                // clicked day itself, and before the request, so the request is for that day.
                mOffsetSelected = 0;
                updateSelectedDay();
                requestWebinarsList();
            }
        });

        // Sets title, label and filter text; filterData returns at once here if no response is
        // stored yet.
        updateCalendarView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        upcomingList.setLayoutManager(linearLayoutManager);
        adapter = new ScheduleDayAdapter(getActivity(), webinarsListAfterFilter);
        upcomingList.setAdapter(adapter);
        // position indexes the filtered list, so the agenda id is taken from
        // webinarsListAfterFilter, not from the raw response.
        adapter.setItemSelectedListener((data, position, itemCount) -> {
            Intent intent = new Intent(getContext(), EventScheduleDetailActivity.class);
            intent.putExtra("CourseId",
                    webinarsListAfterFilter.get(position).agendaId);
            startActivityForResult(intent, EVENT_DETAIL);
            selectedItemPosition = position;
        });
        // Loads the list for the base day plus the current offset when the view is set up.
        requestWebinarsList();
    }

    /**
     * Used by the offset handlers and the picker; its work is done in updateSelectedDay.
     */
    private void updateCalendarView(){
        updateSelectedDay();
    }

    /**
     * Gives a day cell the rounded background when selected and removes any background otherwise.
     */
    private void selectBackground(LinearLayout linearLayout, boolean selected){
        linearLayout.setBackgroundResource(selected? R.drawable.calendar_day_rounded_bg: 0);
    }

    /**
     * Selected day text uses the dark theme color, other days white.
     */
    private void selectText(TextView textView, boolean selected) {
        textView.setTextColor(selected? getResources().getColor(R.color.usd_dark_color): getResources().getColor(R.color.white));
    }

    protected void onCalendarClicked() {
        openCalendarPicker();
    }

    /**
     * Sends the current department's tracks and types to FilterActivity; the choice comes back in
     * onActivityResult under FILTER_KEY.
     */
    protected void onFilterClicked() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtra(FilterActivity.TRACKS, AppSession.getInstance().getCurrentDepartment().sessionTracks);
        intent.putParcelableArrayListExtra(FilterActivity.TYPES, AppSession.getInstance().getCurrentDepartment().sessionTypes);
        startActivityForResult(intent, FILTER_KEY);
    }

    private void updateSelectedDay(){
        // The displayed day is mSelectedDate plus the offset. Only MainActivity shows it as its title.
        Calendar day = (Calendar) mSelectedDate.clone();
        day.add(Calendar.DATE, mOffsetSelected);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
        String time = DateHelper.changeFormat(sdf.format(day.getTime()),"dd/MM/yyyy", "MMM dd ");
        if (getActivity() instanceof MainActivity)
            (((MainActivity)getActivity())).setActivityTitle(getString(R.string.events_on) + " " +time);

        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
        mSelectedDay.setText(DateHelper.changeFormat(sdfMonth.format(day.getTime()),"dd/MM/yyyy", "MMM"));

        // Ends by refreshing the filter label and, through filterData, the rows for the newly
        // displayed day from the stored response, with no network call.
        applyFilter();
    }

    /**
     * Builds the same text that updateSelectedDay puts in the title. Returns an empty string when
     * detached, because getString needs an attached fragment.
     */
    public String getTitleFromSelectedDay(){
        if (getActivity() == null)
            return "";
        Calendar day = (Calendar) mSelectedDate.clone();
        day.add(Calendar.DATE, mOffsetSelected);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
        String time = DateHelper.changeFormat(sdf.format(day.getTime()),"dd/MM/yyyy", "MMM dd ");
        return getString(R.string.events_on) + " " + time;
    }

    protected void openCalendarPicker() {

        // Only one picker exists at a time; an earlier one is closed first.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new Dialog(getContext());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_calendar, null);

        CalendarView calendarView = view.findViewById(R.id.calendarView);
        calendarView.setHeaderColor(R.color.usd_light_color);
        calendarView.setEvents(getEventsForCalendar());

        // The minimum is this moment minus one day and the maximum is mMaxDate; clicks outside
        // that range are dropped by the isEnabled check below.
        Calendar min = Calendar.getInstance();
        min.add(Calendar.DATE, -1);
        calendarView.setMinimumDate(min);
        calendarView.setMaximumDate(mMaxDate);

        calendarView.setOnDayClickListener(eventDay -> {
            if (eventDay.isEnabled()) {
                mSelectedDate = eventDay.getCalendar();
                mOffsetSelected = 0;
                // Whole days from today's midnight to the picked day's midnight, e.g. the day
                // after tomorrow gives 2, which is that day's strip position, since position i is
                // today plus i.
                int pos = Days.daysBetween(new DateTime(Calendar.getInstance()).withTimeAtStartOfDay(),
                        new DateTime(mSelectedDate).withTimeAtStartOfDay()).getDays();
                // Scrolls to and highlights that cell so the strip agrees with the picked day,
                // then refreshes the header and requests that day's list.
                calendarList.smoothScrollToPosition(pos);
                calendarAdapter.setSelectedItem(pos);
                updateCalendarView();
                requestWebinarsList();
                dialog.dismiss();
            }
        });

        // A view may have only one parent, so it is detached before becoming the dialog's content.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        dialog.setContentView(view);
        dialog.show();
        // Applied after show so the dialog spans the screen width and wraps its content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds the picker's day markers from the session agendas, where index i is today plus i days
     * and each entry holds ids matched against the department's tracks. Empty days get no marker.
     * One id gives one tinted dot, two give dots at left and right, and three or more give dots at
     * left, center and right from the first three ids only.
     */
    private List<EventDay> getEventsForCalendar(){
        List<EventDay> events = new ArrayList<>();

        List<List<Integer>> agendaList = AppSession.getInstance().getAgendas();
        for (int i = 0; i < agendaList.size(); i++){
            if (!agendaList.get(i).isEmpty()) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DATE, i);

                if (agendaList.get(i).size() == 1) {
                    Drawable d = getResources().getDrawable(R.drawable.one_dot);
                    d.setTint(getHexColorForAgendaType(agendaList.get(i).get(0)));
                    events.add(new EventDay(day, d));
                }else if (agendaList.get(i).size() == 2) {
                        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.one_dot);
                        d.setTint(getHexColorForAgendaType(agendaList.get(i).get(0)));

                        Drawable d2 = ContextCompat.getDrawable(getContext(), R.drawable.one_dot);
                        d2.setTint(getHexColorForAgendaType(agendaList.get(i).get(1)));

                        Drawable[] layers = new Drawable[2];
                        layers[0] = d;
                        layers[1] = d2;

                        LayerDrawable layerDrawable = new LayerDrawable(layers);

                        layerDrawable.setLayerInset(0,0, 0, 0, 0);
                        layerDrawable.setLayerGravity(0, Gravity.LEFT);

                        layerDrawable.setLayerGravity(1, Gravity.RIGHT);
                        // The second dot is inset 40 pixels from the left so it does not cover the
                        // first.
                        layerDrawable.setLayerInset(1, 40, 0, 0, 0);

                        events.add(new EventDay(day, layerDrawable));
                    }
                else if (agendaList.get(i).size() > 2) {
                    Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.one_dot);
                    d.setTint(getHexColorForAgendaType(agendaList.get(i).get(0)));

                    Drawable d2 = ContextCompat.getDrawable(getContext(), R.drawable.one_dot);
                    d2.setTint(getHexColorForAgendaType(agendaList.get(i).get(1)));

                    Drawable d3 = ContextCompat.getDrawable(getContext(), R.drawable.one_dot);
                    d3.setTint(getHexColorForAgendaType(agendaList.get(i).get(2)));

                    Drawable[] layers = new Drawable[3];
                    layers[0] = d;
                    layers[1] = d2;
                    layers[2] = d3;

                    LayerDrawable layerDrawable = new LayerDrawable(layers);

                    layerDrawable.setLayerInset(0,0, 0, 0, 0);
                    layerDrawable.setLayerGravity(0, Gravity.LEFT);

                    layerDrawable.setLayerGravity(1, Gravity.CENTER);

                    layerDrawable.setLayerGravity(2, Gravity.RIGHT);
                    // The third dot is inset 80 pixels, twice the two-dot inset, leaving the
                    // middle for the centered dot.
                    layerDrawable.setLayerInset(2, 80, 0, 0, 0);

                    events.add(new EventDay(day, layerDrawable));
                }
            }
        }

        return events;
    }

    /**
     * Sets up to four dot views from the first four ids of typesList. A slot with no id, or whose
     * id matches no track, is hidden; the others are tinted with the track color and shown. For
     * example, a list of two ids can show only the first two dots and hides the third and fourth.
     */
    private void updateDots(ImageView firstDot, ImageView secondDot, ImageView thirdDot, ImageView fourDot, List<Integer> typesList){
        for (int i = 0; i < 4; i++){
            if (i < typesList.size()) {
                switch (i){
                    case 0:      {
                        int hexColor = getHexColorForAgendaType(typesList.get(0));
                        if (hexColor == -1) {
                            firstDot.setVisibility(View.GONE);
                        } else {
                            firstDot.setColorFilter(hexColor);
                            firstDot.setVisibility(View.VISIBLE);
                        }
                    } break;
                    case 1:  {
                        int hexColor = getHexColorForAgendaType(typesList.get(1));
                        if (hexColor == -1) {
                            secondDot.setVisibility(View.GONE);
                        } else {
                            secondDot.setColorFilter(hexColor);
                            secondDot.setVisibility(View.VISIBLE);
                        }
                    } break;
                    case 2:    {
                        int hexColor = getHexColorForAgendaType(typesList.get(2));
                        if (hexColor == -1) {
                            thirdDot.setVisibility(View.GONE);
                        } else {
                            thirdDot.setColorFilter(hexColor);
                            thirdDot.setVisibility(View.VISIBLE);
                        }
                    } break;
                    case 3:   {
                        int hexColor = getHexColorForAgendaType(typesList.get(3));
                        if (hexColor == -1) {
                            fourDot.setVisibility(View.GONE);
                        } else {
                            fourDot.setColorFilter(hexColor);
                            fourDot.setVisibility(View.VISIBLE);
                        }
                    }  break;
                }
            }else{
                switch (i){
                    case 0: firstDot.setVisibility(View.GONE); break;
                    case 1: secondDot.setVisibility(View.GONE); break;
                    case 2: thirdDot.setVisibility(View.GONE); break;
                    case 3: fourDot.setVisibility(View.GONE); break;
                }
            }
        }
    }

    /**
     * Linear search of the current department's tracks for one whose id equals the given value;
     * returns its parsed hexColor, or -1 when none matches, which updateDots treats as hiding the
     * dot.
     */
    private int getHexColorForAgendaType(int type){
        ArrayList<CategoryItem> tracksList = AppSession.getInstance().getCurrentDepartment().sessionTracks;
        for(int j = 0; j < tracksList.size(); j++){
            if (tracksList.get(j).id == type){
                return Color.parseColor(tracksList.get(j).hexColor);
            }
        }
        return -1;
    }

    private void requestWebinarsList() {
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Clears the shown rows and notifies the adapter first, so the previous day's items
        // disappear while the progress bar runs.
        webinarsListAfterFilter.clear();
        adapter.notifyDataSetChanged();

        // The requested day is mSelectedDate plus the offset, sent as dd/MM/yyyy with the user's
        // email, stored token and department id; onEvent stores a GET_WEBINARS_LIST result and
        // refilters.
        Calendar dateForRequest = (Calendar) mSelectedDate.clone();
        dateForRequest.add(Calendar.DATE, mOffsetSelected);
        SimpleDateFormat requestFormat = new SimpleDateFormat("dd/MM/yyyy");
        NetworkController.getInstance().getWebinarsList(getContext(),
                AppSession.getInstance().getUserInfo().userEmail,
                AppSharedPreferences.getInstance(getContext()).getStudentToken(),
                AppSession.getInstance().getCurrentDepartment().departmentId,
                requestFormat.format(dateForRequest.getTime()),
                0);
    }

    /**
     * Fills webinarsListAfterFilter from one day of the stored response and toggles the empty
     * view. With no filters every item of that day is copied; otherwise an item is kept if any of
     * its trackIds equals a selected track id or its typeId equals a selected type id.
     */
    @SuppressWarnings("ConstantConditions")
    public void filterData() {

        if (webinarsListFromRequest == null || webinarsListFromRequest.webinars == null)
            return;

        // Entry 3 matches offset 0, so offsets -3 to 3 read entries 0 to 6; for example, offset -2
        // reads entry 1.
        int indexItemFromRequest = 3 + mOffsetSelected; //To get the proper current date from response...
        webinarsListAfterFilter.clear();

        boolean addedToList;
        //If no filter is selected, load original list
        if ((filterTypes.isEmpty()) && (filterTracks.isEmpty())) {
            webinarsListAfterFilter.addAll(webinarsListFromRequest.webinars.get(indexItemFromRequest).scheduleDetailsList);
        } else {
            for (int i = 0; i < webinarsListFromRequest.webinars.get(indexItemFromRequest).scheduleDetailsList.size(); i++) {
                // addedToList ends both inner loops after the first match, so an item matching
                // several tracks, or both a track and a type, is added once; tracks A and B with
                // an item whose trackIds are [A, B] give one row.
                addedToList = false;
                for (int j = 0; j < filterTracks.size() && !addedToList; j++) {
                        if (webinarsListFromRequest.webinars.get(indexItemFromRequest).scheduleDetailsList.get(i).trackIds.contains(filterTracks.get(j).id)) {
                            webinarsListAfterFilter.add(webinarsListFromRequest.webinars.get(indexItemFromRequest).scheduleDetailsList.get(i));
                            addedToList = true;
                        }
                }
                for (int j = 0; j < filterTypes.size() && !addedToList; j++) {
                    if (webinarsListFromRequest.webinars.get(indexItemFromRequest).scheduleDetailsList.get(i).typeId == filterTypes.get(j).id) {
                        webinarsListAfterFilter.add(webinarsListFromRequest.webinars.get(indexItemFromRequest).scheduleDetailsList.get(i));
                        addedToList = true;
                    }
                }
            }
        }
        // The empty message shows when no rows survive, e.g. when the only selected track appears
        // in none of that day's items.
        emptyView.setVisibility(webinarsListAfterFilter.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTag() {
        tag = "tutorialFrag";
    }

    /**
     * Writes the filter label as the selected track names followed by the type names, comma
     * separated, e.g. tracks Math and Art with type Lab give Math, Art, Lab. With no filters it
     * shows the all-events text. It then reruns filterData so the list matches the label.
     */
    private void applyFilter(){
        if ((filterTypes.isEmpty()) && (filterTracks.isEmpty())) {
            filterTextView.setText(R.string.all_events);
        } else {
            int numberOfAddedFilters = 0;
            String filters = "";
            for (int i = 0; i < filterTracks.size(); i++) {
                // A separator goes before every name except the first overall, counted across both
                // lists.
                if (numberOfAddedFilters != 0) {
                    filters = filters + ", ";
                }
                filters = filters + filterTracks.get(i).name;
                numberOfAddedFilters++;
            }
            for (int i = 0; i < filterTypes.size(); i++) {
                if (numberOfAddedFilters != 0) {
                    filters = filters + ", ";
                }
                filters = filters + filterTypes.get(i).name;
                numberOfAddedFilters++;
            }
            filterTextView.setText(filters);
        }
        filterData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_KEY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra(FilterActivity.FILTER_TYPES) && data.hasExtra(FilterActivity.FILTER_TRACKS)) {
                    filterTypes = data.getParcelableArrayListExtra(FilterActivity.FILTER_TYPES);
                    filterTracks = data.getParcelableArrayListExtra(FilterActivity.FILTER_TRACKS);
                    applyFilter();
                }
            }
        }
    }

    protected void onOffsetMinus3Clicked(){
        // This is midnight at the start of today. An offset applies only if the
        // shifted day is not before it. With today selected at the current time, -1 lands before
        // midnight and is ignored.
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);

        // For example, with mSelectedDate at midnight three days ahead, minus three lands exactly
        // on today's midnight and is accepted, since the test is >=.
        Calendar day = (Calendar) mSelectedDate.clone();
        day.add(Calendar.DATE, -3);
        if (day.getTimeInMillis() >= startOfToday.getTimeInMillis()) {
            mOffsetSelected = -3;
            updateCalendarView();
        }
    }

    /**
     * Same check as onOffsetMinus3Clicked with a two-day step; the offset stays unchanged when the
     * shifted day falls before today.
     */
    protected void onOffsetMinus2Clicked(){
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);

        Calendar day = (Calendar) mSelectedDate.clone();
        day.add(Calendar.DATE, -2);
        if (day.getTimeInMillis() >= startOfToday.getTimeInMillis()) {
            mOffsetSelected = -2;
            updateCalendarView();
        }
    }

    /**
     * Same check with a one-day step.
     */
    protected void onOffsetMinus1Clicked(){
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);

        Calendar day = (Calendar) mSelectedDate.clone();
        day.add(Calendar.DATE, -1);
        if (day.getTimeInMillis() >= startOfToday.getTimeInMillis()) {
            mOffsetSelected = -1;
            updateCalendarView();
        }
    }

    /**
     * Offset 0 is the base day itself, so no range check is needed.
     */
    protected void onOffset0Clicked(){
        mOffsetSelected = 0;
        updateCalendarView();
    }

    /**
     * The shifted day must not pass mMaxDate; a rejected step leaves the offset and the view
     * unchanged. Offsets switch days within the stored response, so no request is made.
     */
    protected void onOffsetPlus1Clicked(){
        Calendar day = (Calendar) mSelectedDate.clone();
        day.add(Calendar.DATE, 1);
        if (day.getTimeInMillis() <= mMaxDate.getTimeInMillis()) {
            mOffsetSelected = 1;
            updateCalendarView();
        }
    }

    /**
     * Same bound as onOffsetPlus1Clicked with a two-day step.
     */
    protected void onOffsetPlus2Clicked(){
        Calendar day = (Calendar) mSelectedDate.clone();
        day.add(Calendar.DATE, 2);
        if (day.getTimeInMillis() <= mMaxDate.getTimeInMillis()) {
            mOffsetSelected = 2;
            updateCalendarView();
        }
    }

    /**
     * Same bound with a three-day step; e.g. a base day two days before mMaxDate rejects this step
     * but accepts plus two.
     */
    protected void onOffsetPlus3Clicked(){
        Calendar day = (Calendar) mSelectedDate.clone();
        day.add(Calendar.DATE, 3);
        if (day.getTimeInMillis() <= mMaxDate.getTimeInMillis()) {
            mOffsetSelected = 3;
            updateCalendarView();
        }
    }


    /**
     * Handles results posted on the event bus, matched by their response code.
     */
    @Subscribe
    public void onEvent(final EventBusData eventBusData) {

        // 35: webinars list response
        if (eventBusData.getResponseCode() == EventBusKeys.GET_WEBINARS_LIST) {
            // Both the base class progress and the list's progress bar are cleared on any list
            // result, success or failure.
            dismissProgress();
            progressBar.setVisibility(View.INVISIBLE);
            if (eventBusData.isStatus()) {
                // The stored response replaces the previous one; applyFilter then shows entry 3
                // plus the current offset.
                webinarsListFromRequest = (WebinarsList) eventBusData.getExtraData();

                if (webinarsListFromRequest.webinars != null)
                    applyFilter();
            } else {
                // On failure the previously stored response is kept and only an alert with the
                // message is shown.
                showAlert(-1, eventBusData.getMessage(), getString(R.string.ok));
            }
        // 38: student progress update, reload the list for the base date
        } else if (eventBusData.getResponseCode() == EventBusKeys.CHANGE_ATTENDING_TALK_STATUS) {
            // The reload is for the base day with offset 0, because entries are read around that
            // day. The offset is restored right after requestWebinarsList has built the request
            // date, so the arriving response still shows the day being viewed.
            int tempOffset = mOffsetSelected;
            mOffsetSelected = 0;
            requestWebinarsList();
            mOffsetSelected = tempOffset;
        }
    }
}
