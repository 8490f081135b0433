/*
 * Shows a single event's details screen. Once the layout is inflated, onViewCreated binds the
 * annotated view fields through ButterKnife, keeps the returned unbinder and passes the root view
 * to init. A scroll listener ties the action bar's opacity to how far the content has scrolled
 * past the header image. A bottom sheet lets the user pick a companion count from 0 to
 * MAX_COMPANIONS and submit it through updateStatus, with the count held in numberCompanions
 * between taps. A successful return for the request code EVENT_INFO_RESULT resets paging state
 * through refreshItems.
 */
package events.momento.usd.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.ui.views.NotifyingScrollView;
import events.momento.usd.utils.Utils;

public class EventFragment extends BaseFragment {
	/**
	 * Request code that onActivityResult matches before refreshing; any other code, or a result
	 * other than RESULT_OK, is ignored.
	 */
	private static final int EVENT_INFO_RESULT = 1;
	private static final int MAX_COMPANIONS = 99;
	@BindView(R.id.vDot)
	protected View viewDot;
	@BindView(R.id.headerimg)
	protected ImageView headerImg;
	@BindView(R.id.backimg)
	protected LinearLayout backimg;
	@BindView(R.id.actionBar)
	protected RelativeLayout mActionBar;
	@BindView(R.id.scroll_view)
	protected NotifyingScrollView notifyingScrollView;
	@BindView(R.id.tvEventMonth)
	protected TextView tvEventMonth;
	@BindView(R.id.tvEventDay)
	protected TextView tvEventDay;
	@BindView(R.id.location_txt)
	protected TextView tvSubtitle;
	@BindView(R.id.time_txt)
	protected TextView tvEventTime;
	@BindView(R.id.tvEventLocation)
	protected TextView tvEventLocation;
	@BindView(R.id.tvEventMessage)
	protected TextView tvEventMessage;
	@BindView(R.id.descriptionLy)
	protected LinearLayout descriptionLy;
	@BindView(R.id.eventName)
	protected TextView tvEventName;
	private OnFragmentInteractionListener mListener;
	private BottomSheetDialog attendingSheetDialog;
	/**
	 * Status value that the companions sheet's submit button passes to updateStatus.
	 */
	private int mPendingStatus = 2;
	private int pageIndex = 1;
	/**
	 * The companions sheet's three click handlers share this field, so plus, minus and submit all
	 * see the same running count.
	 */
	private int numberCompanions = 0;
	private boolean isRefreshing = false;
	// Fades the action bar in as the header image scrolls out of view
	private NotifyingScrollView.OnScrollChangedListener mOnScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
		public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
			// Alpha reaches 1 once the content has scrolled by the header's height less the action
			// bar's height; for a 400 px header and a 100 px bar, headerHeight is 300, and t = 150
			// gives 0.5.
			final int headerHeight = headerImg.getHeight() - mActionBar.getHeight();
			// Negative offsets from overscroll clamp to 0 and offsets past headerHeight clamp to
			// it, so the ratio stays within 0..1.
			final float ratio = (float) Math.min(Math.max(t, 0), headerHeight) / headerHeight;
			mActionBar.setAlpha(ratio);
			backimg.setAlpha(ratio);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_event_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		init(view);
	}

	@Override
	public void setTag() {

	}

	/**
	 * Marks a refresh and restarts paging, so the next load starts again from page 1.
	 */
	void refreshItems() {
		isRefreshing = true;
		pageIndex = 1;
	}

	@Override
	public void onResume() {
		super.onResume();
		Utils.hideShowDotView(viewDot, getContext());
	}

	@Override
	public void updateDotView() {
		super.updateDotView();
		Utils.hideShowDotView(viewDot, getContext());
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		// viewDot is null until ButterKnife has bound the views, so the dot is refreshed only when
		// the fragment becomes visible after binding.
		if (visible) if (viewDot != null) Utils.hideShowDotView(viewDot, getContext());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	/**
	 * The counter starts at companions and stays within 0..MAX_COMPANIONS. It shows "+n" when positive
	 * and "0" at zero. Submit sends the current count with mPendingStatus, then dismisses the
	 * sheet.
	 */
	private void openCompanionsRequest(int companions, final int position, final long eventId) {
		// Seeds the shared counter so the sheet opens at the caller's current count.
		numberCompanions = companions;
		attendingSheetDialog = new BottomSheetDialog(getContext());
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_companions, null, false);
		final TextView companionsNumber = contentView.findViewById(R.id.number_companions);
		companionsNumber.setText((numberCompanions > 0 ? "+" : "") + numberCompanions);
		ImageView minus = contentView.findViewById(R.id.companions_minus);
		ImageView plus = contentView.findViewById(R.id.companions_plus);
		RelativeLayout send = contentView.findViewById(R.id.submit);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the field rather than the companions argument, so the submitted count
				// includes every plus and minus tap.
				updateStatus(position, mPendingStatus, numberCompanions, eventId);
				attendingSheetDialog.dismiss();
			}
		});
		minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decrements first and then clamps: at 0 the field briefly becomes -1, and
				// Math.max returns it to 0.
				numberCompanions = Math.max(0, --numberCompanions);
				companionsNumber.setText((numberCompanions > 0 ? "+" : "") + numberCompanions);
			}
		});
		plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same order as minus: at 99, ++ gives 100, and Math.min brings it back to 99.
				numberCompanions = Math.min(MAX_COMPANIONS, ++numberCompanions);
				companionsNumber.setText((numberCompanions > 0 ? "+" : "") + numberCompanions);
			}
		});
		attendingSheetDialog.setCancelable(true);
		attendingSheetDialog.setContentView(contentView);
		attendingSheetDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == EVENT_INFO_RESULT && resultCode == Activity.RESULT_OK) {
			refreshItems();
		}
	}

	private void updateStatus(int position, int status, int companions, long eventId) {

	}

	private void init(View view) {

	}

	private void requestEvents() {

	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}
}
