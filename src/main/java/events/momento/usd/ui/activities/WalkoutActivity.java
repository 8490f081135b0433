/*
 * Acts as the entry screen: it records any incoming link, logs the app's signing key hashes and
 * then routes the user. A logged-in user goes to the splash screen, and a user who has seen the
 * tutorial goes to email verification. Everyone else gets a four-page tutorial in a ViewPager with
 * a circle indicator. The continue button advances through the pages, and on the last page it
 * marks the tutorial as seen and opens email verification.
 */
package events.momento.usd.ui.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.data.AppSharedPreferences;
import events.momento.usd.ui.activities.base.BaseActivity;
import events.momento.usd.ui.fragments.WalkoutFragment;

import java.security.MessageDigest;

import me.relex.circleindicator.CircleIndicator;

public class WalkoutActivity extends BaseActivity {
    protected final String TAG = "TutorialActivity";
    private ViewPager mPager;
    private ScreenSlidePagerAdapter mPagerAdapter;

    protected Button btnContinue;

    /**
     * Page count used by both the adapter and the last-page checks; the last page index is
     * NUMBER_PAGES - 1, that is 3.
     */
    static final int NUMBER_PAGES = 4;


    private Fragment fragmentIntro1;

    private Fragment fragmentIntro2;

    private Fragment fragmentIntro3;

    private Fragment fragmentIntro4;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkout);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.usd_dark_color));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // A link that launched the app is stored in AppSession before routing, so the screen
        // reached next can read it.
        if(getIntent() != null && getIntent().getData() != null) {
            Uri urlToCheck = getIntent().getData();
            AppSession.getInstance().setUrlToCheck(urlToCheck);
        }

        getKeyHash();
        // Routing order matters: the login state is checked before the tutorial flag, so a
        // logged-in user skips both the tutorial and email verification.
        if (AppSharedPreferences.getInstance(this).getIsLoggedIn()) {
            launchActivity(SplashActivity.class, true);
        }else
        if (AppSharedPreferences.getInstance(this).isTutorialViewed()) {
            launchActivity(EmailVerificationActivity.class, true);
        } else {

            // All four pages are created up front and kept in fields; the adapter returns these
            // same instances.
            fragmentIntro1 = WalkoutFragment.getNewInstance(getString(R.string.title_1), getResources().getString(R.string.msg_1), R.drawable.tuto1_img);
            fragmentIntro2 = WalkoutFragment.getNewInstance(getResources().getString(R.string.title_2), getResources().getString(R.string.msg_2), R.drawable.tuto2_img);
            fragmentIntro3 = WalkoutFragment.getNewInstance(getResources().getString(R.string.title_3), getResources().getString(R.string.msg_3), R.drawable.tuto3_img);
            fragmentIntro4 = WalkoutFragment.getNewInstance(getResources().getString(R.string.title_4), getResources().getString(R.string.msg_4), R.drawable.tuto4_img);


            mPager = findViewById(R.id.view_pager);
            mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            mPager.setAdapter(mPagerAdapter);
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Only the last page (index 3) shows the button, labelled start; on other
                    // pages it gets the next label but stays invisible.
                    btnContinue.setText((position == NUMBER_PAGES - 1) ? R.string._start : R.string._next);
                    btnContinue.setVisibility((position == NUMBER_PAGES - 1) ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }


            });

            CircleIndicator indicator = findViewById(R.id.indicator);
            indicator.setViewPager(mPager);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void onClickBtnContinue() {

        // On the last page the button finishes the tutorial; on any other page it moves forward
        // one page with animation.
        if (mPager.getCurrentItem() == NUMBER_PAGES - 1) {

            goToMain();

        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
        }

    }

    private void goToMain() {
        // The tutorial flag is saved before leaving, so the next launch routes straight to email
        // verification.
        AppSharedPreferences.getInstance(this).setIsTutorialViewed(true);
        launchActivity(EmailVerificationActivity.class, true);
    }

 private void welcomeUserAndLeave(String name) {
        Toast.makeText(this, getString(R.string.welcome) + " " + name, Toast.LENGTH_LONG).show();
        goToMain();
    }


    /**
     * Logs a Base64 SHA digest of each certificate the app is signed with; any exception is caught
     * and ignored, so onCreate continues either way.
     */
    private void getKeyHash() {

        try {
            PackageInfo info = getPackageManager().getPackageInfo(

                    getPackageName(),

                    PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {

                MessageDigest md = MessageDigest.getInstance("SHA");

                md.update(signature.toByteArray());

                Log.e(TAG, "KeyHash  -->>" + new String(Base64.encode(md.digest(), Base64.DEFAULT)));

            }

        } catch (Exception e) {

        }
    }

    //Adapters
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to the first three pages, and any other position, including 3,
            // returns the fourth.
            if (position == 0) {
                return fragmentIntro1;
            } else if (position == 1) {
                return fragmentIntro2;
            } else if (position == 2) {
                return fragmentIntro3;
            } else  {
                return fragmentIntro4;
            }
        }

        @Override
        public int getCount() {
            return NUMBER_PAGES;
        }
    }
}
