/*
 * Looks up the views of the event detail screen in a root view and stores them in
 * EventScheduleDetailActivity's fields, then routes four clickable views to the activity's handler
 * methods. Each lookup goes by resource id and throws if the view is missing or has the wrong
 * type, so the layout must contain every id listed here. Each view that gets a listener is also
 * kept in a numbered field, because unbind needs it to detach that listener. After one unbind
 * call, the fields on the activity are null and the binding cannot be used again.
 */
package events.momento.usd.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import events.momento.usd.R;
import events.momento.usd.ui.views.ButtonRoundedCorner;
import events.momento.usd.ui.views.FixHeightListView;
import events.momento.usd.utils.NotifyingScrollView;

public class EventScheduleDetailActivity_ViewBinding implements Unbinder {
  private EventScheduleDetailActivity target;

  private View view2131362268;

  private View view2131362267;

  private View view2131361860;

  private View view2131361821;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or every required lookup fails.
   */
  public EventScheduleDetailActivity_ViewBinding(EventScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target receives the views and handles the clicks; source is the view tree searched for each
   * id.
   */
  public EventScheduleDetailActivity_ViewBinding(final EventScheduleDetailActivity target,
          View source) {
    this.target = target;

    View view;
    target.webinarName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'webinarName'", TextView.class);
    target.webinarTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'webinarTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.trackLy = Utils.findRequiredViewAsType(source, R.id.categoryLy, "field 'trackLy'", LinearLayout.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.trackName, "field 'trackName'", TextView.class);
    target.trackDot = Utils.findRequiredViewAsType(source, R.id.trackDot, "field 'trackDot'", ImageView.class);
    target.typeLy = Utils.findRequiredViewAsType(source, R.id.typeLy, "field 'typeLy'", LinearLayout.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.typeDot = Utils.findRequiredViewAsType(source, R.id.typeDot, "field 'typeDot'", ImageView.class);
    target.documentList = Utils.findRequiredViewAsType(source, R.id.documentlist, "field 'documentList'", FixHeightListView.class);
    target.lyDocuments = Utils.findRequiredViewAsType(source, R.id.lyDocuments, "field 'lyDocuments'", LinearLayout.class);
    target.speakersList = Utils.findRequiredViewAsType(source, R.id.speakerslist, "field 'speakersList'", FixHeightListView.class);
    target.lySpeakers = Utils.findRequiredViewAsType(source, R.id.lySpeakers, "field 'lySpeakers'", LinearLayout.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.place, "field 'locationText'", TextView.class);
    // locationLy needs both a field and a click handler, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.locationLy, "field 'locationLy' and method 'onAddressClicked'");
    target.locationLy = Utils.castView(view, R.id.locationLy, "field 'locationLy'", LinearLayout.class);
    view2131362268 = view;
    // The debouncing listener ignores rapid repeat taps, so onAddressClicked is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.locationBtn, "field 'locationBtn' and method 'onLocationClicked'");
    target.locationBtn = Utils.castView(view, R.id.locationBtn, "field 'locationBtn'", ButtonRoundedCorner.class);
    view2131362267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
    target.studentsCount = Utils.findRequiredViewAsType(source, R.id.students_count, "field 'studentsCount'", TextView.class);
    target.studentCountLy = Utils.findRequiredViewAsType(source, R.id.studentCountLy, "field 'studentCountLy'", LinearLayout.class);
    // Like locationLy and locationBtn, attendingBtn is both stored and clickable, so its view is
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.attendingBtn, "field 'attendingBtn' and method 'onClickAttendingBtn'");
    target.attendingBtn = Utils.castView(view, R.id.attendingBtn, "field 'attendingBtn'", ButtonRoundedCorner.class);
    view2131361860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAttendingBtn();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NotifyingScrollView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tagsLy = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tagsLy'", LinearLayout.class);
    target.grubhubTag = Utils.findRequiredViewAsType(source, R.id.grubhubTag, "field 'grubhubTag'", LinearLayout.class);
    target.passportTag = Utils.findRequiredViewAsType(source, R.id.passportTag, "field 'passportTag'", LinearLayout.class);
    // action_button1 is bound only to a method and has no field on the activity, so the numbered
    // field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.action_button1, "method 'onBackClicked'");
    view2131361821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventScheduleDetailActivity target = this.target;
    // Guards against a second unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call reaches the guard above instead of clearing
    // again.
    this.target = null;

    target.webinarName = null;
    target.webinarTime = null;
    target.tvDescription = null;
    target.trackLy = null;
    target.trackName = null;
    target.trackDot = null;
    target.typeLy = null;
    target.typeName = null;
    target.typeDot = null;
    target.documentList = null;
    target.lyDocuments = null;
    target.speakersList = null;
    target.lySpeakers = null;
    target.locationText = null;
    target.locationLy = null;
    target.locationBtn = null;
    target.studentsCount = null;
    target.studentCountLy = null;
    target.attendingBtn = null;
    target.scrollView = null;
    target.webview = null;
    target.tagsLy = null;
    target.grubhubTag = null;
    target.passportTag = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view2131362268.setOnClickListener(null);
    view2131362268 = null;
    view2131362267.setOnClickListener(null);
    view2131362267 = null;
    view2131361860.setOnClickListener(null);
    view2131361860 = null;
    view2131361821.setOnClickListener(null);
    view2131361821 = null;
  }
}
