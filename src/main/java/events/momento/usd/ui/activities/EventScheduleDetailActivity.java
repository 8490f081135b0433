/*
 * Shows one agenda session's details, fetched by the course id passed in the intent, and lets the
 * user register or unregister for it. onCreate sets up an embedded web view whose client watches
 * for registration confirmation pages, then requestDetails posts a request. The reply arrives on
 * the event bus in onEvent, which stores detail and calls loadDetails to fill the views. Status
 * changes go through changeStatus, and their replies also come back through onEvent, which updates
 * attendanceStatus, detail.attendingStatus and the attending button. The screen switches between a
 * details mode and a registration web-view mode, and leaving the screen returns the last
 * attendance status to the caller.
 */
package events.momento.usd.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.requestbeans.ChangeAgendaStatusRequestBody;
import events.momento.usd.network.requestbeans.ScheduleDetailPostBody;
import events.momento.usd.network.responsebeans.AttendingStatus;
import events.momento.usd.network.responsebeans.CategoryItem;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.network.utils.NetworkConnection;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.adapters.DocumentsListAdapter;
import events.momento.usd.ui.adapters.SpeakersListAdapter;
import events.momento.usd.ui.views.ButtonRoundedCorner;
import events.momento.usd.ui.views.FixHeightListView;
import events.momento.usd.ui.views.writeinterceptingwebview.WriteHandlingWebResourceRequest;
import events.momento.usd.ui.views.writeinterceptingwebview.WriteHandlingWebViewClient;
import events.momento.usd.utils.AppDownloadManager;
import events.momento.usd.utils.DateHelper;
import events.momento.usd.utils.MomentoApplication;
import events.momento.usd.utils.NotifyingScrollView;
import events.momento.usd.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

public class EventScheduleDetailActivity extends BaseActivity {

    public static final int MINUTES_TO_SHOW_LINK = 15;
    /**
     * Intent extra: when false, the attending button is hidden. Both reads default to true when
     * the extra is absent.
     */
    public static final String ALLOW_UNREGISTER = "Allowance_unregister";
    /**
     * Intent extra holding the agenda id that requestDetails sends as agendaId.
     */
    public static final String COURSE_ID_KEY = "CourseId";
    //region * Member Objects *
    EventScheduleDetail detail;
    /**
     * -1 means no id. Bundle.getInt yields 0 for a missing key, so only an explicit -1 extra skips
     * the request.
     */
    private int courseId = -1;
    private int mPendingStatus = 2;
    private EventScheduleDetail mEventScheduleDetail;
    protected NotifyingScrollView scrollView;
    @BindView(R.id.track_color)
    ImageView trackDot;
    @BindView(R.id.track_name)
    TextView trackName;
    @BindView(R.id.webinar_detail)
    TextView webinarName;
    @BindView(R.id.lytrack)
    LinearLayout trackLy;
    @BindView(R.id.lytype)
    LinearLayout typeLy;
    @BindView(R.id.type_color)
    ImageView typeDot;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.webinar_time)
    TextView webinarTime;
    @BindView(R.id.img_like)
    protected ButtonRoundedCorner attendingBtn;
    @BindView(R.id.location_detail)
    ButtonRoundedCorner locationBtn;
    @BindView(R.id.location_layout)
    LinearLayout locationLy;
    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.grubhub_tag)
    protected LinearLayout grubhubTag;
    @BindView(R.id.passport_tag)
    protected LinearLayout passportTag;
    @BindView(R.id.tags)
    protected LinearLayout tagsLy;
    @BindView(R.id.webview_agenda)
    protected WebView webview;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.ly_documents)
    LinearLayout lyDocuments;
    @BindView(R.id.list_documents)
    FixHeightListView documentList;
    DocumentsListAdapter documentAdapter;

    @BindView(R.id.ly_speaker)
    LinearLayout lySpeakers;
    @BindView(R.id.list_speakers)
    FixHeightListView speakersList;
    SpeakersListAdapter speakerAdapter;
    @BindView(R.id.tvCourseCount)
    TextView studentsCount;
    @BindView(R.id.attendingStudentCount)
    LinearLayout studentCountLy;


    /**
     * Last committed status ordinal. onClickAttendingBtn branches on it, and onBackPressed returns
     * it to the caller as "status".
     */
    int attendanceStatus = 0;
    /**
     * Ordinal of the status most recently sent by changeStatus. onEvent copies it into
     * attendanceStatus when the change reply arrives.
     */
    int statusChange = 0;
    /**
     * Only the value 0 lets a successful ATTENDING reply switch back from the web view to the
     * details view.
     */
    int statusChangeType = 0;                   //0 - default                //1- manual registration

    int newAttendanceStatus = -1;

    /**
     * Makes at most one automatic ATTENDING request fire per confirmation, because the intercept
     * callback hands its work to runOnUiThread and so can race. getAndSet checks and sets in one
     * step.
     */
    AtomicBoolean registrationDone = new AtomicBoolean();
    //endregion

    {
        // Starts false, so the first matching confirmation URL triggers a registration.
        registrationDone.set(false);
    }

    //region * Override Methods *
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detail);

        ButterKnife.bind(this);
        // Status bar colouring needs API 21 or higher, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.usd_light_color));
        }

        attendingBtn.changeDrawableRadius(50);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Exposes the interface object to page scripts as window.HTMLOUT, which onPageFinished
        // calls.
        webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

        webview.setWebViewClient(new WriteHandlingWebViewClient(webview) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WriteHandlingWebResourceRequest request) {
                final Uri urlToHandle = request.getUrl();
                // A request counts as a completed registration when its URL contains both
                // substrings of any one of the three listed pairs.
                if (urlToHandle != null && ((urlToHandle.toString().contains("evbstatic") && urlToHandle.toString().contains("purchase-confirmation")) ||
                        (urlToHandle.toString().contains("secure.force") && urlToHandle.toString().contains("event-details-confirmation-form.html")) ||
                        (urlToHandle.toString().contains("brazenconnect") && urlToHandle.toString().contains("complete-registration")))) {

                    // The first match sets the flag. Later matches in the same flow, such as extra
                    // resources on the confirmation page, are ignored until onEvent resets the
                    // flag.
                    if (!registrationDone.getAndSet(true)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                changeStatus(AttendingStatus.ATTENDING, true);
                            }
                        });
                    }
                }
                // Returning null gives no substitute response, so the web view loads every request
                // normally.
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, passes the page's html inner markup, wrapped in head tags,
                // to HTMLOUT.processHTML.
                webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                // A final URL containing both "success" and "zoom" is taken as a finished
                // registration. Resetting statusChangeType to 0 lets the success reply return to
                // the details view.
                if (url.contains("success") && url.contains("zoom")) {
                    statusChangeType = 0;
                    changeStatus(AttendingStatus.ATTENDING, true);
                }
            }
        });

        if (getIntent().getExtras() != null) {
            courseId = getIntent().getExtras().getInt(COURSE_ID_KEY);
            // Bundle.getInt returns 0 when the key is absent, so only an explicit -1 extra skips
            // the request.
            if (courseId != -1)
                requestDetails();
        }
    }

    /**
     * Copies every field of detail into the views, hiding sections that have no data. It does
     * nothing when detail is null.
     */
    private void loadDetails() {
        if (detail != null) {
            mEventScheduleDetail = detail;
            webinarName.setText(detail.talkName);

            // Server times look like "02:30:PM" and become "2:30 PM", so the line reads like
            // "<month> <day>, 2:30 PM - 3:45 PM".
            String startTime = DateHelper.changeFormat(detail.startTime, "hh:mm:a", "h:mm a");
            String endTime = DateHelper.changeFormat(detail.endTime, "hh:mm:a", "h:mm a");
            String date = DateHelper.changeFormat(detail.date, "dd/MM/yyyy", "MMM dd,");
            webinarTime.setText(date + " " + startTime + " - " + endTime);
            if (detail.description != null && detail.description.length() > 0)
                tvDescription.setText(detail.description);

            boolean isTrackAvailable = false;
            // Only the first track id is used. The loop does not break, so if ids repeat, the last
            // matching entry sets the name and colour. Color.parseColor throws on a malformed hex
            // value.
            if (detail.trackIds != null && detail.trackIds.size() != 0 && detail.trackIds.get(0) != null) {
                int trackId = detail.trackIds.get(0);

                ArrayList<CategoryItem> tracks = AppSession.getInstance().getCurrentDepartment().sessionTracks;
                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).id == trackId) {
                        isTrackAvailable = true;
                        trackName.setText(tracks.get(i).name);
                        trackDot.setColorFilter(Color.parseColor(tracks.get(i).hexColor));
                    }
                }
            }
            trackLy.setVisibility(isTrackAvailable ? View.VISIBLE : View.GONE);

            boolean isTypeAvailable = false;
            // A typeId of -1 means the session has no type, and the type row is hidden.
            if (detail.typeId != -1) {
                int typeId = detail.typeId;

                ArrayList<CategoryItem> types = AppSession.getInstance().getCurrentDepartment().sessionTypes;
                for (int i = 0; i < types.size(); i++) {
                    if (types.get(i).id == typeId) {
                        isTypeAvailable = true;
                        typeName.setText(types.get(i).name);
                        typeDot.setColorFilter(Color.parseColor(types.get(i).hexColor));
                    }
                }
            }
            typeLy.setVisibility(isTypeAvailable ? View.VISIBLE : View.GONE);

            grubhubTag.setVisibility(detail.grubhubEligible == 1 ? View.VISIBLE : View.GONE);
            passportTag.setVisibility(detail.passportPointEligible == 1 ? View.VISIBLE : View.GONE);
            // The tag container is hidden only when both flags are 0. For example, grubhub 1 and
            // passport 0 shows the container with one tag.
            tagsLy.setVisibility(detail.passportPointEligible == 0 && detail.grubhubEligible == 0 ? View.GONE : View.VISIBLE);

            // The button state follows the attendingStatus just received from the server.
            updateJoinAndAttendingButtons();

            if (detail.documents == null || detail.documents.isEmpty()) {
                lyDocuments.setVisibility(View.GONE);
            } else {
                documentAdapter = new DocumentsListAdapter(this, detail.documents);
                documentList.setAdapter(documentAdapter);

                // position indexes detail.documents, the same list that backs the adapter, so the
                // click opens the matching document's URL.
                documentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        openDocumentsMenu(detail.documents.get(position).url);
                    }
                });
            }

            if (detail.speakers == null || detail.speakers.isEmpty()) {
                lySpeakers.setVisibility(View.GONE);
            } else {
                speakerAdapter = new SpeakersListAdapter(this, detail.speakers);
                speakersList.setAdapter(speakerAdapter);
            }

            // Both start equal to the server status, so nothing is pending yet.
            attendanceStatus = detail.attendingStatus;
            statusChange = detail.attendingStatus;

            // The current user is left out when attending. For example, 5 attending while the user
            // is registered gives 4, and a total of 1 or less hides the line.
            int totalCount = detail.studentAttending - (detail.attendingStatus == AttendingStatus.ATTENDING.ordinal() ? 1 : 0);
            if (totalCount > 1) {
                studentCountLy.setVisibility(View.VISIBLE);
                studentsCount.setText(totalCount + " " + getResources().getString(R.string.other_student_are_attending));
            } else
                studentCountLy.setVisibility(View.GONE);
            if (detail.location != null && !detail.location.isEmpty()) {
                locationLy.setVisibility(View.VISIBLE);
                locationText.setText(detail.location);
                locationBtn.setVisibility(View.VISIBLE);
            } else {
                locationLy.setVisibility(View.GONE);
                locationBtn.setVisibility(View.GONE);
            }

            // The registration page is preloaded into the web view, which stays hidden until
            // showRegistrationViewMode. The button shows only when a URL exists and
            // ALLOW_UNREGISTER is not false.
            if (detail.webinarUrl != null && !detail.webinarUrl.isEmpty()) {
                webview.loadUrl(detail.webinarUrl);
                attendingBtn.setVisibility(getIntent().getExtras().getBoolean(ALLOW_UNREGISTER, true) ? View.VISIBLE : View.GONE);
            } else {
                attendingBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a geo URI with the address as its query, for example "geo:0,0?q=Main Hall".
     * resolveActivity skips the launch when no app can handle it, which avoids
     * ActivityNotFoundException.
     */
    public void showMap(String address) {
        if (address == null)
            return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String uri = "geo:0,0?q=" + address;
        intent.setData(Uri.parse(uri));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Returns to the details layout. The web view is made INVISIBLE rather than GONE, so its
     * loaded page is kept, and the button is re-enabled.
     */
    private void showWebinarViewMode() {
        scrollView.setVisibility(View.VISIBLE);
        attendingBtn.setVisibility(View.VISIBLE);
        // The location button is shown only when a location exists, as in loadDetails.
        if (detail.location != null && !detail.location.isEmpty())
            locationBtn.setVisibility(View.VISIBLE);
        webview.setVisibility(View.INVISIBLE);
        attendingBtn.setEnabled(true);
    }

    /**
     * Shows the registration page over the hidden details. The button is disabled so another tap
     * cannot start a second flow while the page is open.
     */
    private void showRegistrationViewMode() {
        scrollView.setVisibility(View.INVISIBLE);
        attendingBtn.setVisibility(View.INVISIBLE);
        webview.setVisibility(View.VISIBLE);
        locationBtn.setVisibility(View.INVISIBLE);
        attendingBtn.setEnabled(false);
    }

    @OnClick(R.id.location_detail)
    public void onAddressClicked() {
        showMap(detail.location);
    }

    @OnClick(R.id.location_text)
    public void onLocationClicked() {
        showMap(detail.location);
    }

    @OnClick(R.id.rl_back)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // The first back press from the registration page only returns to the details view.
        // Otherwise the result carries "status" with RESULT_OK.
        if (webview.getVisibility() == View.VISIBLE) {
            showWebinarViewMode();
        } else {
            Bundle b = new Bundle();
            b.putInt("status", attendanceStatus);
            Intent intent = new Intent();
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    //endregion

    //region * Request Methods *
    private void requestDetails() {
        // The progress dialog stays up until onEvent receives the GET_SCHEDULE_DETAIL reply.
        showProgressDialog(R.string.please_wait);
        ScheduleDetailPostBody bodyObject = new ScheduleDetailPostBody();
        bodyObject.departmentId = AppSession.getInstance().getCurrentDepartment().departmentId;
        bodyObject.email = AppSession.getInstance().getUserInfo().userEmail;
        bodyObject.studentToken = AppSharedPreferences.getInstance(this).getStudentToken();
        bodyObject.agendaId = courseId;
        NetworkController.getInstance().getEventScheduleDetail(this, bodyObject);
    }

    private void changeStatus(AttendingStatus status, boolean force) {
        // Speakers cannot change status, so the request is skipped without any message.
        if (detail.attendingStatus == AttendingStatus.SPEAKER.ordinal()) {
            return;
        }
        if (NetworkConnection.isConnection(this)) {
            // force only decides whether the progress dialog is shown, and every caller passes
            // true.
            if (force)
                showProgressDialog(R.string.please_wait);
            ChangeAgendaStatusRequestBody bodyObject = new ChangeAgendaStatusRequestBody();
            bodyObject.departmentId = AppSession.getInstance().getCurrentDepartment().departmentId;
            bodyObject.email = AppSession.getInstance().getUserInfo().userEmail;
            bodyObject.studentToken = AppSharedPreferences.getInstance(this).getStudentToken();
            bodyObject.agendaId = courseId;
            bodyObject.attendingStatus = status.ordinal();
            // Recorded before the request, so onEvent knows which status the reply refers to.
            statusChange = status.ordinal();
            NetworkController.getInstance().changeAgendaStatus(bodyObject);
        } else
            showAlertDialog(-1, getString(R.string.something_went_wrong), getString(R.string.ok));
    }
    //endregion

    //region * Response Callback *
    @Subscribe
    public void onEvent(final EventBusData data) {

        // One subscriber handles both request types and tells them apart by response code.
        if (data.getResponseCode() == EventBusKeys.GET_SCHEDULE_DETAIL) {
            dismissProgress();
            if (data.isStatus()) {
                detail = (EventScheduleDetail) data.getExtraData();
                loadDetails();
            } else
                showAlertDialog(-1, data.getMessage(), getString(R.string.ok));
        } else if (data.getResponseCode() == EventBusKeys.CHANGE_ATTENDING_TALK_STATUS) {
            // The button was disabled by onClickAttendingBtn or showRegistrationViewMode. Any
            // change reply re-enables it.
            attendingBtn.setEnabled(true);
            dismissProgress();
            if (data.isStatus()) {
                // After a successful automatic registration, the view returns to the details. With
                // manual registration (type 1), the view stays on the registration page.
                if (statusChange == AttendingStatus.ATTENDING.ordinal() && statusChangeType == 0) {
                    showWebinarViewMode();
                }
            } else {
                // On a failed change, the registration page is reloaded and the details view is
                // shown again.
                if (detail.webinarUrl != null) {
                    webview.loadUrl(detail.webinarUrl);
                    showWebinarViewMode();
                }
            }

            // Runs whether or not the server reported success. While ATTENDING the flag stays set,
            // so interception cannot re-register, and unregistering clears it so a new
            // registration can fire.
            registrationDone.set(statusChange == AttendingStatus.ATTENDING.ordinal() ? true : false);
            attendanceStatus = statusChange;
            detail.attendingStatus = attendanceStatus;
            updateJoinAndAttendingButtons();
        }
    }


    /**
     * Sets the button for three cases: speaker (disabled), attending (unregister), and any other
     * status (register). It then computes the minutes from now until the session starts.
     */
    private void updateJoinAndAttendingButtons() {
        if (detail.attendingStatus == AttendingStatus.SPEAKER.ordinal()) {
            attendingBtn.setText(R.string.attending_as_speaker);
            attendingBtn.setBackgroundColor(getResources().getColor(R.color.darkGreyColor));
            attendingBtn.setEnabled(false);
        } else if (detail.attendingStatus == AttendingStatus.ATTENDING.ordinal()) {
            attendingBtn.setText(R.string.unregister_for_this_event);
            attendingBtn.setBackgroundColor(getResources().getColor(R.color.darkGreyColor));
            attendingBtn.setEnabled(true);
        } else {
            attendingBtn.setText(R.string.register_for_this_event);
            attendingBtn.setBackgroundColor(getResources().getColor(R.color.usd_dark_color));
            attendingBtn.setEnabled(true);
        }

        // The ALLOW_UNREGISTER extra overrides the visibility set above and hides the button.
        if (!(getIntent().getExtras().getBoolean(ALLOW_UNREGISTER, true))) {
            attendingBtn.setVisibility(View.GONE);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm:a", Locale.US);
        int minutesLeftToEvent;
        try {
            Date dateFromDetail = formatter.parse(detail.date);
            DateTime startTime = new DateTime(parseFormat.parse(detail.startTime));
            // Takes the date from detail.date and the hour and minute from startTime. For example,
            // now 13:50 and a start of 14:05 on the same day gives 15, and a start already past
            // gives a negative value.
            Minutes minutes = Minutes.minutesBetween(new DateTime(Calendar.getInstance()), new DateTime().withDate(new LocalDate(dateFromDetail)).withTime(startTime.getHourOfDay(), startTime.getMinuteOfHour(), 0, 0));
            minutesLeftToEvent = minutes.getMinutes();
        } catch (ParseException e) {
            // On a parse failure, only the stack trace is printed, and the button state set above
            // stays.
            e.printStackTrace();
        }
    }

    /**
     * Opens a bottom sheet with two actions for one document URL. Each action dismisses the sheet
     * after it starts.
     */
    private void openDocumentsMenu(final String docUrl) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_document, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        LinearLayout optionView = sheetView.findViewById(R.id.option_view);
        LinearLayout optionDownload = sheetView.findViewById(R.id.option_download);
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the raw document URL in an external app through an online document viewer.
                openUrl("https://docs.google.com/gview?embedded=true&url=" + docUrl);
                mBottomSheetDialog.dismiss();
            }
        });
        optionDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(docUrl);
                mBottomSheetDialog.dismiss();
            }
        });
    }

    private void requestPermissions(String docUrl) {
        // With storage permission, downloads the file using the application context. Without it,
        // asks for permission with request code 100 and does not download.
        if (Utils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppDownloadManager.downloadFile(MomentoApplication.getInstance(), docUrl);
        } else
            Utils.askPermission(this, 100, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void openUrl(String urlString) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlString));
        startActivity(intent);
    }
    //endregion

    protected void onClickAttendingBtn() {
        // Disabled first to block double taps. It is re-enabled by the change reply or by
        // showWebinarViewMode.
        attendingBtn.setEnabled(false);

        // When not attending, the app registers through a dialog or the web page. Otherwise it
        // toggles: ATTENDING sends NO_ATTENDING, and any other status sends ATTENDING, which
        // changeStatus then ignores for speakers.
        if (attendanceStatus == AttendingStatus.NO_ATTENDING.ordinal()) {
            //This is the case of register
            if (isManualRegistrationRequired()) {
                openManualRegistrationDialog();
            } else {
                showRegistrationViewMode();
            }
        } else {
            changeStatus(attendanceStatus == AttendingStatus.ATTENDING.ordinal() ? AttendingStatus.NO_ATTENDING : AttendingStatus.ATTENDING, true);
        }
    }

    private boolean isManualRegistrationRequired() {
        // A null URL, or any URL without the "campus.zoom.example" text, needs the manual
        // registration dialog.
        return detail.webinarUrl == null || !detail.webinarUrl.contains("campus.zoom.example");
    }

    /**
     * Cancel opens the registration page without changing status. OK marks the change as manual
     * (type 1), sends ATTENDING directly, then also opens the page.
     */
    private void openManualRegistrationDialog() {
        final Dialog manualRegistrationDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_manual_registration, findViewById(R.id.root));
        dialogView.findViewById(R.id.cancelBtn).setOnClickListener(v -> {
            showRegistrationViewMode();
            manualRegistrationDialog.dismiss();
        });
        dialogView.findViewById(R.id.okBtn).setOnClickListener(v -> {
            statusChangeType = 1;
            changeStatus(AttendingStatus.ATTENDING, true);
            showRegistrationViewMode();
            manualRegistrationDialog.dismiss();
        });

        if (dialogView != null) {
            // A view can have only one parent, so any parent's children are cleared before the
            // dialog takes dialogView.
            ViewGroup parent = (ViewGroup) dialogView.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
        manualRegistrationDialog.setContentView(dialogView);
        manualRegistrationDialog.show();
        // Sized after show so the dialog spans the screen width and wraps its content height.
        manualRegistrationDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
