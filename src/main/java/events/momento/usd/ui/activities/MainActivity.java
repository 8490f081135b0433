/*
 * Hosts the app's main screen: four pages (home schedule, agenda, resources, network) in a
 * non-swipeable pager driven by a bottom tab bar. Each page change, whether from the tab bar or
 * the pager listener, goes through setCurrentItem, which switches the toolbar buttons, rebuilds
 * the options menu and sets the title. The toolbar views come from the generated binding, so setup
 * can only run after binding. On resume, if no update is required and the session holds a URL to
 * check, it asks the server for a matching agenda id. The EventBus reply opens either an agenda
 * detail screen or a web page, and notification events refresh the unread badges.
 */
package events.momento.usd.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sendbird.android.BaseMessage;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.network.NetworkController;
import events.momento.usd.network.responsebeans.EventBean;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.network.responsebeans.notifications.GeneralNotification;
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.network.utils.NetworkConnection;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.database.DatabaseHandler;
import events.momento.usd.ui.fragments.AgendaFragment;
import events.momento.usd.ui.fragments.BaseFragment;
import events.momento.usd.ui.fragments.NetworkingFragment;
import events.momento.usd.ui.fragments.ResourcesFragment;
import events.momento.usd.ui.fragments.ScheduleFragment;
import events.momento.usd.ui.views.NonSwipeableViewPager;
import events.momento.usd.ui.views.TabIconAndText;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick handles only the friendProfilePicture id; the toolbar buttons reach the package-private
 * handlers below through MainActivity_ViewBinding instead.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    DatabaseHandler mDb;
    SlidePagerAdapter mPagerAdapter;
    /**
     * Set by the binding; shown only while the current department has unread notifications.
     */
    ImageView mDotBell;
    NonSwipeableViewPager mViewPager;
    ImageView mProfileView;
    /**
     * Profile dot, shown until the shared preferences record that the profile was changed.
     */
    ImageView mDot;

    ScheduleFragment mScheduleFragment;
    public AgendaFragment mAgendaFragment;
    ResourcesFragment mNewsFragment;
    NetworkingFragment mNetworkingFragment;
    List<EventBean> events = new ArrayList<>();
    protected RelativeLayout listBtn;
    protected RelativeLayout alertBtn;
    protected RelativeLayout helpBtn;
    protected TextView screenTitle;

    BaseFragment mCurrentFragment;

    NavigationController navigationController;
    /**
     * True only while an agenda-by-URL request sent from onResume is waiting for its EventBus
     * reply.
     */
    boolean urlRequested;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because it looks up views in the decor view. init and
        // initTabs read the bound fields (listBtn, screenTitle, mDotBell), so they must come after
        // it.
        ButterKnife.bind(this);
        init();
        initTabs();
    }

    private void init() {
        // setStatusBarColor exists only from Lollipop (API 21). FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is needed for the color to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.usd_light_color));
        }
        // Fragments are created once here and the adapter hands back these same instances, so
        // other code can call them directly by field. After a recreation the adapter shows the
        // fragments the manager restored, so the fields take those.
        mScheduleFragment = ScheduleFragment.getNewInstance();
        mAgendaFragment = AgendaFragment.getNewInstance();
        mNewsFragment = ResourcesFragment.getNewInstance();
        mNetworkingFragment = NetworkingFragment.getNewInstance();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScheduleFragment) mScheduleFragment = (ScheduleFragment) fragment;
            else if (fragment instanceof AgendaFragment) mAgendaFragment = (AgendaFragment) fragment;
            else if (fragment instanceof ResourcesFragment) mNewsFragment = (ResourcesFragment) fragment;
            else if (fragment instanceof NetworkingFragment) mNetworkingFragment = (NetworkingFragment) fragment;
        }
        mCurrentFragment = mNewsFragment;

        mDot = findViewById(R.id.dot);

        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setOffscreenPageLimit(1);
        mPagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
        // A limit of 3 keeps all four pages alive, since from any selected page the other three
        // lie within 3 positions.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // Any selection other than the resources page (index 2) stops that page's videos,
                // so playback does not continue off screen.
                if (index != 2)
                    mNewsFragment.stopVideos();
                setCurrentItem(index);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Sets the initial toolbar state and title for the home page. It needs screenTitle bound
        // and mScheduleFragment assigned above.
        setCurrentItem(0);

        mDb = new DatabaseHandler(this);
        mDb.getNonReadNotifications();
    }

    /**
     * Opens the update dialog and returns true when the session reports an update. onResume then
     * skips the pending URL check.
     */
    private boolean checkServerVersion() {
        if (AppSession.getInstance().checkForUpdate()) {
            openVersionDialog();
            return true;
        } else {
            return false;
        }
    }

    public int getCurrentTabIndex() {
        return mViewPager.getCurrentItem();
    }

    private void initTabs() {
        // Item order must match the adapter positions 0 to 3, because setupWithViewPager maps each
        // tab index to the page with the same index.
        navigationController = ((PageNavigationView) findViewById(R.id.tab)).custom()
                .addItem(newTabItem(R.drawable.ic_home, R.string.home))
                .addItem(newTabItem(R.drawable.ic_agenda, R.string.agenda))
                .addItem(newTabItem(R.drawable.ic_resources, R.string.resources))
                .addItem(newTabItem(R.drawable.ic_network, R.string.network))
                .build();

        // For example, an unread count of 0 gives GONE and a count of 2 gives VISIBLE.
        mDotBell.setVisibility(AppSession.getInstance().getCurrentDepartment().unreadNotifications > 0
                ? View.VISIBLE : View.GONE);
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                setCurrentItem(index);
            }

            @Override
            public void onRepeat(int index) {

            }
        });
        navigationController.setupWithViewPager(mViewPager);
    }

    private BaseTabItem newTabItem(int drawable, int text) {
        TabIconAndText tabIconAndText = new TabIconAndText(this);
        tabIconAndText.initialize(drawable, text);
        return tabIconAndText;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDb = new DatabaseHandler(this);
        mDb.getNonReadNotifications();
        // getItem returns the held field instance rather than a new fragment, so this refreshes
        // the page currently on screen by calling its onResume directly.
        mPagerAdapter.getItem(mViewPager.getCurrentItem()).onResume();
        mDot.setVisibility(AppSharedPreferences.getInstance(this).isProfileChanged() ? View.GONE : View.VISIBLE);
        // Loads the user's image into the toolbar avatar, cropped to a circle, with a placeholder
        // shown while it loads.
        Glide.with(this)
                .load(AppSession.getInstance().getUserInfo().userImage)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_user_r))
                .into(mProfileView);
         // The && means an update check that opens the dialog stops the URL request from being
         // sent.
         if (!checkServerVersion() && AppSession.getInstance().getUrlToCheck() != null) {
            if (NetworkConnection.isConnection(this)) {
                showProgressDialog(R.string.please_wait);
                NetworkController.getInstance().getAgendaByURL(AppSession.getInstance().getUserInfo().userEmail,
                        AppSharedPreferences.getInstance(this).getStudentToken(), AppSession.getInstance().getCurrentDepartment().departmentId,
                        AppSession.getInstance().getUrlToCheck().toString());
                // Marks the request as ours so the EventBusData handler accepts the
                // REQUEST_AGENDA_ID_BY_URL reply.
                urlRequested = true;
            } else {
                // The URL to check is left set here, so the next onResume tries the request again.
                showAlertDialog(getString(R.string.something_went_wrong), getString(R.string.ok));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home menu is inflated only on page 0. setCurrentItem calls invalidateOptionsMenu, so
        // the menu is rebuilt on every page change.
        if (mViewPager.getCurrentItem() == 0) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.home_menu, menu);
        }

        // Return true to display menu
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.friendProfilePicture:
                goToProfile();
                break;
        }
    }

    /**
     * These four handlers must stay at least package-private because MainActivity_ViewBinding
     * calls them from its click listeners.
     */
    void onHelpButtonClicked() {
        openHelpDialog();
    }

    void onUserProfileClicked() {
        goToProfile();
    }

    void onListbuttonClicked() {
        launchActivity(WebinarsListActivity.class, false);
    }

    void onAlertsButtonClicked() {
        launchActivity(AlertsActivity.class, false);
    }

    public void setCurrentItem(int position) {
        // Passing false jumps straight to the page without a smooth scroll.
        mViewPager.setCurrentItem(position, false);
        // INVISIBLE keeps each button's layout space. Page 0 shows the list and alert buttons and
        // hides help; pages 1 to 3 show the reverse.
        listBtn.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        helpBtn.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        alertBtn.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        invalidateOptionsMenu();
        setTitleByCurrentItem(position);
    }

    private void setTitleByCurrentItem(int position) {
        switch (position) {
            case 0:
                // The home title depends on the schedule's selected day rather than a fixed
                // string.
                screenTitle.setText(mScheduleFragment.getTitleFromSelectedDay());
                break;
            case 1:
                screenTitle.setText(getString(R.string.agenda));
                break;
            case 2:
                screenTitle.setText(getString(R.string.student_resources));
                break;
            case 3:
                screenTitle.setText(getString(R.string.network));
                break;
        }
    }

    /**
     * The title set here lasts only until the next page change, when setTitleByCurrentItem
     * overwrites it.
     */
    public void setActivityTitle(final String title) {
        screenTitle.setText(title);
    }

    private void goToProfile() {
        startActivity(new Intent(this, MyProfileActivity.class));
    }

    private class SlidePagerAdapter extends FragmentStatePagerAdapter {
        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this when it needs the fragment for a position. It hands back the
            // held instances, and the default branch covers position 3.
            switch (position) {
                case 0:
                    return MainActivity.this.mScheduleFragment;
                case 1:
                    return mAgendaFragment;
                case 2:
                    return mNewsFragment;
                default:
                    return mNetworkingFragment;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    @Override
    public void onMessageReceived(final BaseMessage message) {
        super.onMessageReceived(message);
    }

    /**
     * Delivered on the main thread. It sets or clears the badge on tab 3 from the unread count but
     * does not touch the bell dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralNotification bean) {
        navigationController.setHasMessage(3,
                AppSession.getInstance().getCurrentDepartment().unreadNotifications > 0);
    }

    @Subscribe
    public void onEvent(EventBusData bean) {
        // Marking a notification read updates both the tab 3 badge and the bell dot from the same
        // unread count.
        if (bean.getResponseCode() == EventBusKeys.MARK_READ_NOTIFICATION) {
            navigationController.setHasMessage(3,
                    AppSession.getInstance().getCurrentDepartment().unreadNotifications > 0);
            mDotBell.setVisibility(AppSession.getInstance().getCurrentDepartment().unreadNotifications > 0
                    ? View.VISIBLE : View.GONE);
        } else if (bean.getResponseCode() == EventBusKeys.REQUEST_AGENDA_ID_BY_URL && urlRequested) {
            // The flag is cleared first, so a second reply of the same kind is ignored.
            urlRequested = false;
            dismissProgress();
            // For example, a successful reply with agendaId 42 opens the detail screen with
            // CourseId 42. A failure, no data or agendaId -1 falls through to the web page,
            // provided the URL is still set.
            if (bean.isStatus() && bean.getExtraData() != null && ((EventScheduleDetail) bean.getExtraData()).agendaId != -1) {
                Intent i = new Intent(this, EventScheduleDetailActivity.class);
                i.putExtra("CourseId", ((EventScheduleDetail) bean.getExtraData()).agendaId);
                startActivity(i);
            } else if(AppSession.getInstance().getUrlToCheck() != null){
                Intent i = new Intent(this, WebActivity.class);
                i.putExtra("url", AppSession.getInstance().getUrlToCheck().toString());
                i.putExtra("title", getString(R.string.event));
                startActivity(i);
            }
            // Clearing the URL stops the next onResume from sending the same request again.
            AppSession.getInstance().setUrlToCheck(null);
        }
    }

    private void openHelpDialog() {
        final Dialog helpDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_help, null);
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> helpDialog.dismiss());
        view.findViewById(R.id.emailBtn).setOnClickListener(v -> {
            // The message/rfc822 type limits the chooser to email apps. The help dialog closes
            // once the chooser has been started.
            ShareCompat.IntentBuilder.from(MainActivity.this)
                    .setType("message/rfc822")
                    .addEmailTo(getResources().getString(R.string.email_to_contact))
                    .setSubject("USD IN App - help")
                    .setChooserTitle("Send email...")
                    .startChooser();
            helpDialog.dismiss();
        });

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeAllViews();
        }

        helpDialog.setContentView(view);
        helpDialog.show();
        // The size is set after show(), so the dialog spans the full width and its height wraps
        // the content.
        helpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void openVersionDialog() {
        final Dialog versionDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the help layout, relabeling its title, message and button text for the update
        // prompt.
        View view = inflater.inflate(R.layout.dialog_help, null);

        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.update_available));
        ((TextView) view.findViewById(R.id.message)).setText(getString(R.string.download_new_version));
        ((TextView) view.findViewById(R.id.ok_button_text)).setText(getString(R.string.download_now));


        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> versionDialog.dismiss());
        // Here the email button opens the app URL with ACTION_VIEW instead. This listener does not
        // dismiss the dialog.
        view.findViewById(R.id.emailBtn).setOnClickListener(v -> {
            String url = getString(R.string.app_url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeAllViews();
        }

        versionDialog.setContentView(view);
        versionDialog.show();
        versionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void updateDotForFragment() {
        // Only the resources page (index 2) has a dot to refresh; the other pages do nothing.
        switch (mViewPager.getCurrentItem()) {
            case 2:
                mNewsFragment.updateDotView();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
