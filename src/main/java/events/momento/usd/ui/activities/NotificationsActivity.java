/*
 * Shows a paged, pull-to-refresh list of notifications and lets the user answer the polls in them.
 * Requests go out through NetworkController, and their results come back as EventBusData events
 * handled in onEvent. There each page is appended as a new section, and a failed poll answer is
 * undone. When the scroll listener asks for more, pageIndex is bumped and the next page is
 * requested, until a response reports no more pages. A swipe refresh resets the paging state and
 * clears every section first. A GeneralNotification posted on the bus is inserted at the top, in a
 * section for today.
 */
package events.momento.usd.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.responsebeans.notifications.GeneralNotification;
import events.momento.usd.network.responsebeans.notifications.NotificationActions;
import events.momento.usd.network.responsebeans.notifications.NotificationClickedItem;
import events.momento.usd.network.responsebeans.notifications.NotificationsResp;
import events.momento.usd.network.responsebeans.notifications.SubmitPollAnswer;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.adapters.NotificationSection;
import events.momento.usd.ui.listeners.EndlessRecyclerViewScrollListener;
import events.momento.usd.utils.DateHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.empty_view)
    protected RelativeLayout emptyView;
    @BindView(R.id.imgEmptyViewImg)
    protected ImageView imgEmptyViewImg;
    @BindView(R.id.messageEmptyViewTxt)
    protected TextView messageEmptyViewTxt;
    @BindView(R.id.recyclerViewNotis)
    protected RecyclerView recyclerViewNotis;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds one untitled section per loaded page, plus any dated sections put at the top for
     * incoming notifications.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * One-based page number sent with each request. It is incremented before each load-more
     * request and reset to 1 by refreshItems.
     */
    private int pageIndex = 1;
    /**
     * Cleared once a response reports morePages of zero or less, so later load-more callbacks do
     * nothing. refreshItems sets it again.
     */
    boolean loadMore = true;
    /**
     * True while a swipe refresh is in flight. It keeps requestNotifications from showing the
     * progress bar, and it tells the response handler to stop the swipe spinner.
     */
    private boolean isRefreshing = false;

    private String lastDate = "";
    private NotificationSection lastSection = null;
    private List<GeneralNotification> lastSectionNotifications = new ArrayList<>();
    private NotificationSection notificationSection;
    /**
     * The last tapped notification; a failed poll answer resets its selection.
     */
    private GeneralNotification clickedNotification;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notifications);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.whiteColor));
        }
        // The adapter must be attached before the first request, because its response appends
        // sections to sectionAdapter.
        initAdapter();
        requestNotifications();
    }

    private void initAdapter() {
        sectionAdapter = new SectionedRecyclerViewAdapter();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewNotis.setLayoutManager(mLayoutManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_notification));
        recyclerViewNotis.addItemDecoration(itemDecorator);
        recyclerViewNotis.setAdapter(sectionAdapter);

        // The library's page argument is ignored; the page counter is pageIndex, which
        // refreshItems resets to 1.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Example: after page 3 answers with morePages 0, loadMore is false, and pageIndex
                // stays at 3 on further scrolling.
                if (loadMore) {
                    pageIndex++;
                    requestNotifications();
                }
            }
        };
        recyclerViewNotis.addOnScrollListener(scrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItems();
                    }
                }
        );
    }


    /**
     * Resets paging to page 1 and empties the adapter before asking again, so the first response
     * rebuilds the list from nothing. isRefreshing is set before the request so that
     * requestNotifications skips the progress bar.
     */
    void refreshItems() {
        lastDate = "";
        isRefreshing = true;
        pageIndex = 1;
        lastSectionNotifications.clear();
        loadMore = true;
        // Notifying after the removal lets the RecyclerView drop the old rows at once, before the
        // new response arrives.
        sectionAdapter.removeAllSections();
        sectionAdapter.notifyDataSetChanged();
        requestNotifications();
    }

    @OnClick(R.id.action_button1)
    protected void onClickedBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for page pageIndex with the user's email, the stored student token and the current
     * department. The result arrives later as an EventBusData with code REQUEST_NOTIFICATIONS.
     */
    private void requestNotifications() {
        if (!isRefreshing)
            showProgressDialog(R.string.please_wait);
        NetworkController.getInstance().requestNotifications(AppSession.getInstance().getUserInfo().userEmail,
                AppSharedPreferences.getInstance(this).getStudentToken(),
                AppSession.getInstance().getCurrentDepartment().departmentId,
                pageIndex);
    }


    /**
     * The outcome arrives later as an EventBusData with code SUBMIT_POLL_ANSWER, where only a
     * failure is acted on.
     */
    private void submitAnswer(SubmitPollAnswer answerData) {
        showProgressDialog(R.string.please_wait);
        NetworkController.getInstance().submitPollAnswer(answerData);

    }


    @Subscribe
    public void onEvent(EventBusData busData) {
        // notifications list response
        if (busData.getResponseCode() == EventBusKeys.REQUEST_NOTIFICATIONS) {
            dismissProgress();
            // The swipe spinner is stopped on success and on failure alike.
            if (isRefreshing) {
                isRefreshing = false;
                mSwipeRefreshLayout.setRefreshing(false);

            }
            if (busData.isStatus()) {
                // Hides any earlier error that showAlertDialog put into the empty view.
                hideAlertDialog();
                NotificationsResp notificationsResp = (NotificationsResp) busData.getExtraData();
                // A value of zero or less stops further paging, but the items of this last page
                // are still added.
                if (notificationsResp.morePages <= 0) {
                    loadMore = false;
                }
                addDataToRecycler(notificationsResp.notificationList);

            } else {
                // The error text and icon go into the empty view, while rows already loaded stay
                // in the adapter.
                showAlertDialog(busData.getMessage(), getString(R.string.ok));

            }
        }
        // poll answer response: on failure the selected answer is reset
        else if (busData.getResponseCode() == EventBusKeys.SUBMIT_POLL_ANSWER) {
            dismissProgress();
            if (!busData.isStatus()) {
                // Clearing selectedAnswer and redrawing shows the poll as unanswered again.
                // Success needs no step here, since the choice was already drawn when the answer
                // was sent.
                clickedNotification.poll.selectedAnswer = null;
                sectionAdapter.notifyDataSetChanged();
                showAlertDialog(busData.getMessage(), getString(R.string.ok));
            }
        }
    }


    @Subscribe
    public void onEvent(NotificationClickedItem data) {
        // Stored before the action check so that a later SUBMIT_POLL_ANSWER failure can find this
        // notification to reset.
        clickedNotification = data.generalNotification;
        // Action 1 only redraws; action 2 sends the answer selected on the clicked poll.
        if (data.action == NotificationActions.notify) {
            sectionAdapter.notifyDataSetChanged();
        } else if (data.action == NotificationActions.answer) {
            // The request carries the same email, token and department as the list request, plus
            // the poll token, the chosen vote and the notification id.
            SubmitPollAnswer submitPollAnswer = new SubmitPollAnswer();
            submitPollAnswer.student_token = AppSharedPreferences.getInstance(this).getStudentToken();
            submitPollAnswer.email = AppSession.getInstance().getUserInfo().userEmail;
            submitPollAnswer.department_id = AppSession.getInstance().getCurrentDepartment().departmentId;
            submitPollAnswer.pollToken = data.generalNotification.poll.pollToken;
            submitPollAnswer.vote = data.generalNotification.poll.selectedAnswer;
            submitPollAnswer.notification_id = data.generalNotification.notificationId;
            // Redrawing before sending shows the chosen answer at once. A failed response undoes
            // it in onEvent(EventBusData).
            sectionAdapter.notifyDataSetChanged();
            submitAnswer(submitPollAnswer);
        }
    }


    /**
     * Each page becomes its own untitled section appended at the end. The section keeps the list
     * it was given, so items added to lastSectionNotifications show up in it. The empty view
     * shows only while no page has brought any item.
     */
    private void addDataToRecycler(List<GeneralNotification> list) {
        List<GeneralNotification> notifications = new ArrayList<>();

        // A new list for each page, so the section built from the previous page keeps its own
        // items unchanged.
        lastSectionNotifications = new ArrayList<>();
        lastSection = new NotificationSection(this, "", lastSectionNotifications);
        sectionAdapter.addSection(lastSection);

        // Items are added after addSection, which still shows them. Example: a page of 10
        // notifications gives one section of 10 rows.
        for (GeneralNotification notification : list) {
                lastSectionNotifications.add(notification);
        }

        sectionAdapter.notifyDataSetChanged();
        // Checked after the page is added, so an empty later page does not bring up the empty view
        // while earlier rows remain.
        showEmptyView(sectionAdapter.getItemCount() == 0);
    }


    /**
     * ThreadMode.MAIN delivers this on the UI thread, which is needed because the method changes
     * the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GeneralNotification notification) {
        if (sectionAdapter.getItemCount() > 0) {
            // Stamped with the current time in the same "MM/dd/yyyy HH:mm" pattern that
            // isTodayDate reads below.
            notification.timestamp = DateHelper.getDateToday("MM/dd/yyyy HH:mm");
            // Position 0 falls in the first section, which is the newest once addSectionAtStart
            // has run. If that section's first item is dated today, the notification joins it;
            // otherwise a new section is put at the top.
            NotificationSection lastSection = (NotificationSection) sectionAdapter.getSectionForPosition(0);
            if (DateHelper.isTodayDate("MM/dd/yyyy HH:mm", lastSection.notificationList.get(0).timestamp)) {
                lastSection.notificationList.add(notification);
            } else {
                addSectionAtStart(notification);
            }
        } else {
            // With no rows at all there is no section to test, so a new section is made.
            addSectionAtStart(notification);
        }
        sectionAdapter.notifyDataSetChanged();

    }

    /**
     * addSection appends at the end, so to put a section first this copies the current section
     * map, removes all sections, adds the new one and then re-adds the copies. The new section is
     * titled with today's date in "MMM dd, yyyy" form. Its locals shadow, and leave untouched, the
     * fields lastSectionNotifications and lastSection.
     */
    private void addSectionAtStart(GeneralNotification notification) {
        List<GeneralNotification> lastSectionNotifications = new ArrayList<>();
        lastSectionNotifications.add(notification);
        String sectionLabel = DateHelper.getDateToday("MMM dd, yyyy");
        NotificationSection lastSection = new NotificationSection(this, sectionLabel, lastSectionNotifications);
        // The copy must be taken before removeAllSections, or there would be nothing left to
        // re-add.
        Map<String, Section> sectionsData = sectionAdapter.getCopyOfSectionsMap();
        sectionAdapter.removeAllSections();
        sectionAdapter.addSection(lastSection);
        for (Map.Entry<String, Section> entry : sectionsData.entrySet()) {
            sectionAdapter.addSection(entry.getValue());
        }
    }

    @Override
    public void dismissProgress() {
        // Progress here is the inline progress bar, not a dialog.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog(int messageID) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlertDialog(String message, String buttonTitle) {
        // Errors reuse the empty view, with the error icon and message. They also stop the swipe
        // spinner and the progress bar, so a failure leaves neither of them running.
        if (isRefreshing) {
            isRefreshing = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }
        dismissProgress();
        messageEmptyViewTxt.setText(message);
        imgEmptyViewImg.setImageDrawable(getDrawable(R.drawable.ic_wrong2));
        emptyView.setVisibility(View.VISIBLE);

    }

    public void hideAlertDialog() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The no-notifications text and icon are set on every call, since showAlertDialog may have
     * replaced them with an error.
     */
    public void showEmptyView(boolean isEmpty) {

        messageEmptyViewTxt.setText(getString(R.string.no_notifications));
        imgEmptyViewImg.setImageDrawable(getDrawable(R.drawable.ic_no_notifications));
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


}
