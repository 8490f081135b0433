/*
 * Shows a user's profile on top of UserProfileBaseActivity, which loads the data into
 * profileRespBean. After the base class loads it, loadProfileData fills in the About text, the
 * email row and a list of schedule entries. The email row opens an email chooser, and tapping a
 * schedule entry opens its detail screen. The action button inherited from the base layout is
 * hidden on this screen.
 */
package events.momento.usd.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.ui.activities.profile.UserProfileBaseActivity;
import events.momento.usd.ui.adapters.AgendaListAdapter;
import events.momento.usd.ui.views.FixHeightListView;

public class UserProfileActivity extends UserProfileBaseActivity {
    public static String EXTRA_USER_ID_KEY = "UserId";

    protected LinearLayout lyAbout;
    protected LinearLayout lySpeakers;


    //Detail +Speakers
    protected TextView tvAbout;

    /**
     * Lists the user's schedule entries; its adapter is built from profileRespBean.scheduleDetail,
     * so list positions match indexes in that list.
     */
    FixHeightListView speakersList;
    AgendaListAdapter adapter;
    int selectedItemPosition;
    int newAttendanceStatus = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        // The inherited action button is hidden on this screen.
        iBtnAction.setVisibility(View.GONE);

    }


    @Override
    protected void loadProfileData() {
        // The base class fills profileRespBean first; a null result leaves the screen untouched.
        super.loadProfileData();
        if (profileRespBean == null) {
            return;
        }

        //Showing LinearLayouts
        if (profileRespBean.attendee.about != null) {
            lyAbout.setVisibility(View.VISIBLE);
            tvAbout.setText(profileRespBean.attendee.about);
        }
        tvUserEmail.setText(profileRespBean.attendee.email);
        // The listener reads the email when tapped, and the message/rfc822 type limits the chooser
        // to email-capable apps.
        emailLy.setOnClickListener(view1 -> ShareCompat.IntentBuilder.from(UserProfileActivity.this)
                .setType("message/rfc822")
                .addEmailTo(profileRespBean.attendee.email)
                .setChooserTitle("Send Email...")
                .startChooser());

        // The schedule section is built and shown only for a non-empty list; if the list is null
        // or empty, lySpeakers keeps its layout default.
        if (profileRespBean.scheduleDetail != null && !profileRespBean.scheduleDetail.isEmpty()) {
            adapter = new AgendaListAdapter(UserProfileActivity.this, profileRespBean.scheduleDetail);
            speakersList.setAdapter(adapter);

            speakersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {
                    Intent intent;
                    intent = new Intent(UserProfileActivity.this, EventScheduleDetailActivity.class);
                    // The clicked position indexes scheduleDetail directly, which works because
                    // the adapter was built from the same list; its agendaId is passed under the
                    // "CourseId" key.
                    intent.putExtra("CourseId", profileRespBean.scheduleDetail.get(position).agendaId);
                    UserProfileActivity.this.startActivity(intent);

                }
            });
            lySpeakers.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar home arrow closes the screen instead of navigating up.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void goToUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        startActivity(browserIntent);
    }

}
