/*
 * Shows a paged list of notifications and lets the user answer polls inside them. onViewCreated
 * sets up the sectioned adapter, endless scrolling and swipe-to-refresh, then requests page 1.
 * Replies arrive as EventBus events: a successful list response appends the page as a new section,
 * and it clears loadMore once the server reports no more pages. Scrolling near the end asks for
 * the next page while loadMore holds. A refresh, or an incoming GeneralNotification event, clears
 * every section and starts again from page 1. Poll answers are sent from click events, and a
 * failed submit clears the chosen answer on the last clicked notification.
 */
package events.momento.usd.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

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

public class NotificationsFragment extends BaseFragment {
	@BindView(R.id.progress_bar)
	protected ProgressBar progressBar;
	@BindView(R.id.recyclerViewNotis)
	protected RecyclerView recyclerViewNotis;
	@BindView(R.id.swipeRefreshLayout)
	protected SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.empty_text)
	protected TextView mEmptyText;
	private NotificationSection notificationSection;
	private SectionedRecyclerViewAdapter sectionAdapter;
	/**
	 * 1-based page sent with each request; endless scrolling increments it and refreshItems resets
	 * it to 1.
	 */
	private int pageIndex = 1;
	boolean loadMore = true;
	/**
	 * True while a swipe or event-driven refresh is in flight. It suppresses the progress bar and
	 * is cleared when the list response or an alert arrives.
	 */
	private boolean isRefreshing = false;
	private String lastDate = "";
	private NotificationSection lastSection = null;
	private List<GeneralNotification> lastSectionNotifications = new ArrayList<>();
	/**
	 * Kept from the latest click event so that a failed poll submission can undo its
	 * selectedAnswer.
	 */
	private GeneralNotification clickedNotification;

	public static NotificationsFragment getNewInstance() {
		return new NotificationsFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_notifications, container, false);

		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(getActivity());
		initAdapter();
		requestNotifications();
	}

	@Override
	public void setTag() {
		tag = "ChatListFragment";
	}

	private void initAdapter() {
		sectionAdapter = new SectionedRecyclerViewAdapter();
		LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationsFragment.this.getContext());
		recyclerViewNotis.setLayoutManager(layoutManager);
		recyclerViewNotis.setAdapter(sectionAdapter);

		EndlessRecyclerViewScrollListener endlessScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
				// Once a response reports no more pages, loadMore is false, so further scroll
				// callbacks neither advance pageIndex nor send requests.
				if (loadMore) {
					pageIndex++;
					requestNotifications();
				}
			}
		};
		recyclerViewNotis.addOnScrollListener(endlessScrollListener);

		mSwipeRefreshLayout.setOnRefreshListener(() -> refreshItems());
	}

	void refreshItems() {
		// State is reset and all sections are removed before the request, so the page-1 response
		// lands in an empty adapter instead of after stale rows; loadMore is restored so paging
		// can continue past page 1 again.
		lastDate = "";
		isRefreshing = true;
		pageIndex = 1;
		lastSectionNotifications.clear();
		loadMore = true;
		sectionAdapter.removeAllSections();
		sectionAdapter.notifyDataSetChanged();
		requestNotifications();
	}

	private void requestNotifications() {
		// During a refresh the swipe spinner already shows progress, so the progress bar appears
		// only for first loads and later pages.
		if (!isRefreshing)
			showProgressDialog(R.string.please_wait);
		mEmptyText.setVisibility(View.GONE);
		// The request carries the signed-in user's email, the stored student token, the current
		// department id and pageIndex; results return asynchronously through
		// onEvent(EventBusData).
		NetworkController.getInstance().requestNotifications(AppSession.getInstance().getUserInfo().userEmail,
				AppSharedPreferences.getInstance(getContext()).getStudentToken(),
				AppSession.getInstance().getCurrentDepartment().departmentId,
				pageIndex);
	}

	private void submitAnswer(SubmitPollAnswer answer) {
		showProgressDialog(R.string.please_wait);
		NetworkController.getInstance().submitPollAnswer(answer);
	}

	@Subscribe()
	public void onEvent(EventBusData data) {
		// 19: notifications list response
		if (data.getResponseCode() == EventBusKeys.REQUEST_NOTIFICATIONS) {
			dismissProgress();
			// Stops the swipe spinner whether the response succeeded or failed.
			if (isRefreshing) {
				isRefreshing = false;
				mSwipeRefreshLayout.setRefreshing(false);
			}
			if (data.isStatus()) {
				NotificationsResp resp = (NotificationsResp) data.getExtraData();
				// For example, a page-3 response with morePages 0 sets loadMore to false, so page
				// 4 is never requested.
				if (resp.morePages <= 0) {
					loadMore = false;
				}
				addDataToRecycler(resp.notificationList);
			} else {
				showAlertDialog(data.getMessage(), getString(R.string.ok));
			}
		// 21: poll answer submission response
		} else if (data.getResponseCode() == EventBusKeys.SUBMIT_POLL_ANSWER) {
			dismissProgress();
			if (!data.isStatus()) {
				// The selection was already drawn when the answer was sent, so on failure it is
				// cleared and the list is redrawn to match.
				clickedNotification.poll.selectedAnswer = null;
				sectionAdapter.notifyDataSetChanged();
				showAlertDialog(data.getMessage(), getString(R.string.ok));
			}
		}
	}

	/**
	 * Each received page becomes its own untitled section, appended after earlier pages. The empty
	 * text shows only while no page has brought any notification.
	 */
	private void addDataToRecycler(List<GeneralNotification> notificationList) {
		List<GeneralNotification> notifications = new ArrayList<>();
		lastSectionNotifications = new ArrayList<>();
		// Each page gets a fresh list and section, so the sections of earlier pages are left
		// untouched.
		lastSection = new NotificationSection(getContext(), "", lastSectionNotifications);
		sectionAdapter.addSection(lastSection);
		for (GeneralNotification s : notificationList) {
			lastSectionNotifications.add(s);
		}
		sectionAdapter.notifyDataSetChanged();
		showEmptyView(sectionAdapter.getItemCount() == 0);
	}

	@Subscribe()
	public void onEvent(NotificationClickedItem notificationClickedItem) {
		clickedNotification = notificationClickedItem.generalNotification;
		// Both actions keep the clicked notification. notify only redraws, while answer also
		// builds a poll submission from the session, the stored token and the poll's chosen
		// answer, and sends it.
		if (notificationClickedItem.action == NotificationActions.notify) {
			sectionAdapter.notifyDataSetChanged();
		} else if (notificationClickedItem.action == NotificationActions.answer) {
			SubmitPollAnswer submitPollAnswer = new SubmitPollAnswer();
			submitPollAnswer.student_token = AppSharedPreferences.getInstance(getContext()).getStudentToken();
			submitPollAnswer.email = AppSession.getInstance().getUserInfo().userEmail;
			submitPollAnswer.department_id = AppSession.getInstance().getCurrentDepartment().departmentId;
			submitPollAnswer.pollToken = notificationClickedItem.generalNotification.poll.pollToken;
			submitPollAnswer.vote = notificationClickedItem.generalNotification.poll.selectedAnswer;
			submitPollAnswer.notification_id = notificationClickedItem.generalNotification.notificationId;
			Gson gson = new Gson();
			String json = gson.toJson(submitPollAnswer);
			// Redraws before the request so the chosen answer shows at once; onEvent(EventBusData)
			// reverts it if the submit fails.
			sectionAdapter.notifyDataSetChanged();
			submitAnswer(submitPollAnswer);
		}

	}

	/**
	 * Delivered on the main thread because refreshItems touches the adapter and views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GeneralNotification notification) {
		refreshItems();
	}

	/**
	 * Puts a one-item section titled with today's date first, then re-adds the earlier sections
	 * from a copy of the adapter's section map; the copy is taken before removeAllSections empties
	 * the adapter.
	 */
	private void addSectionAtStart(GeneralNotification notis) {
		List<GeneralNotification> sectionNotifications = new ArrayList<>();
		sectionNotifications.add(notis);
		String currentDate = DateHelper.getDateToday("MMM dd, yyyy");
		NotificationSection section = new NotificationSection(getContext(), currentDate, sectionNotifications);
		Map<String, Section> previousSectionMap = sectionAdapter.getCopyOfSectionsMap();
		sectionAdapter.removeAllSections();
		sectionAdapter.addSection(section);
		for (Map.Entry<String, Section> entry : previousSectionMap.entrySet()) {
			sectionAdapter.addSection(entry.getValue());
		}
	}

	@Override
	public void dismissProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void showProgressDialog(int id) {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Ends any refresh spinner and hides progress before showing the alert; the button text is
	 * always the OK string, whatever btnTxt holds.
	 */
	public void showAlertDialog(String content, String btnTxt) {
		if (isRefreshing) {
			isRefreshing = false;
			mSwipeRefreshLayout.setRefreshing(false);
		}
		dismissProgress();
		showAlert(-1, content, getString(R.string.ok));
	}

	public void showEmptyView(boolean isEmpty ) {
		mEmptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
	}
}
