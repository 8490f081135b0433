/*
 * Checks the profile screen, the student resources menus and the network tab, each reached by
 * signing a student in through app.main. sheet, web and assertMail verify what a tap leads to:
 * sheet opens an advisor bottom sheet and taps one row, web checks the WebActivity reached for its
 * title and loaded URL and then closes it, and assertMail unwraps the chooser intent of an email.
 * The resources layout depends on the student: ALEX gets the two-button menu, CASEY the three-item
 * one with tutoring and declare-major buttons. Because web waits for each WebActivity to finish,
 * the next sheet call runs on the main screen again.
 */
package events.momento.usd.feed;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.SingleRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import events.momento.usd.AppRunner;
import events.momento.usd.R;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.MyProfileActivity;
import events.momento.usd.ui.activities.WebActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 my profile, J14 student resources and J16 the network tab, from the launcher through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndResourcesTest extends FeedTestBase {

    @Test
    public void profileButtonShowsOwnPhotoNameAndEmail() {
        MainActivity main = app.main(ALEX, ALEX_TOKEN);
        main.findViewById(R.id.userProfileBtn).performClick();
        MyProfileActivity profile = app.reach(MyProfileActivity.class);
        ImageView photo = profile.findViewById(R.id.imvUserPhoto);
        // The photo the backend serves for Alex reached the view: Glide's request on it completed for that URL.
        String served = app.backend.getBaseUrl() + "media/alex.png";
        // Glide keeps its request as the ImageView's tag; a complete SingleRequest whose model is
        // the served URL shows the backend's photo for this student was loaded into this view.
        waitFor(() -> photo.getTag() instanceof SingleRequest && ((SingleRequest<?>) photo.getTag()).isComplete()
                && served.equals(model((SingleRequest<?>) photo.getTag())));
        assertTrue(AppRunner.visibleText(profile).containsAll(java.util.Arrays.asList("Alex Rivera", ALEX)));
        // The action button is hidden on the student's own profile.
        assertEquals(View.GONE, profile.findViewById(R.id.actionButton).getVisibility());
        profile.findViewById(R.id.iBtnBack).performClick();
        waitFor(profile::isFinishing);
    }

    /**
     * Reads the private model field of Glide's request through reflection; if SingleRequest has no
     * such field the test fails with an AssertionError rather than an unchecked exception.
     */
    static Object model(SingleRequest<?> request) {
        try {
            Field model = SingleRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the advisor sheet from a menu button and taps one of its two rows. */
    void sheet(MainActivity main, int menuButton, int row) {
        // dialog returns the newest shown non-progress dialog, so the menu button must show the
        // sheet during the click.
        main.findViewById(menuButton).performClick();
        dialog().findViewById(row).performClick();
    }

    WebActivity web(String title, String url) {
        // Besides title and URL, closing with action_button1 and waiting for isFinishing returns
        // the app to the main screen for the next step.
        WebActivity web = app.reach(WebActivity.class);
        assertEquals(title, ((TextView) web.findViewById(R.id.barTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.action_button1).performClick();
        waitFor(web::isFinishing);
        return web;
    }

    static void assertMail(Intent chooser, String to, String subject) {
        // The chooser wraps the mail intent in EXTRA_INTENT; the recipients must be exactly a
        // one-element array holding the given address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertArrayEquals(new String[]{to}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void undergraduateGetsTwoButtonMenuWithAdvisorLinkAndEmails() {
        MainActivity main = app.main(ALEX, ALEX_TOKEN);
        tab(main, 2);
        // The undergraduate layout shows the two-button menu and hides both the three-item menu
        // and the blur view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_two_items).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.menu_three_items).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.blurView).getVisibility());

        sheet(main, R.id.academic2Btn, R.id.appointmentBtn);
        // The academic appointment URL comes from the student's advisor data, while the career one
        // comes from a string resource.
        web("Academic Advisor Appointment", "https://calendar.sandiego.example/pat-morgan");
        sheet(main, R.id.carreerBtn2, R.id.appointmentBtn);
        web("Career Advisor Appointment", main.getString(R.string.career_advisor_appointment_url));

        sheet(main, R.id.academic2Btn, R.id.emailBtn);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertMail(chooser, "pat.morgan@sandiego.edu", "USD IN app - Academic Advisor");
        // The mail body addresses the advisor by name, followed by one newline.
        assertEquals("Dear Pat Morgan,\n", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        sheet(main, R.id.carreerBtn2, R.id.emailBtn);
        assertMail(shadowOf(main).getNextStartedActivity(), "bus-careers@sandiego.example", "USD IN app - Career Advisor");
    }

    @Test
    public void otherProgramGetsTutoringDeclareMajorAndDefaultAdvisor() {
        MainActivity main = app.main(CASEY, CASEY_TOKEN);
        tab(main, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_three_items).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.blurView).getVisibility());

        main.findViewById(R.id.tutoringBtn).performClick();
        web("Tutoring", main.getString(R.string.undergraduate_tutoring_url));
        sheet(main, R.id.academicBtn, R.id.appointmentBtn);
        web("Academic Advisor Appointment", main.getString(R.string.undergraduate_academic_advisor_appointment_url));

        sheet(main, R.id.academicBtn, R.id.emailBtn);
        assertMail(shadowOf(main).getNextStartedActivity(), "bus-advising@sandiego.example", "USD IN app - Academic Advisor");
        main.findViewById(R.id.graduatesBtn).performClick();
        // Both declare-major buttons use the same subject, spelled "App" where the advisor
        // subjects use "app", so each string is checked as is.
        assertMail(shadowOf(main).getNextStartedActivity(), "bus-grad@sandiego.example", "USD IN App - Declare a business major");
        main.findViewById(R.id.undergraduatesBtn).performClick();
        assertMail(shadowOf(main).getNextStartedActivity(), "bus-undergrad@sandiego.example", "USD IN App - Declare a business major");
    }

    @Test
    public void networkTabShowsItsWebPage() {
        MainActivity main = app.main(ALEX, ALEX_TOKEN);
        // The tab at index 3 replaces the resources screen: its title, a shown WebView on the
        // network URL, and no student resources label in sight.
        tab(main, 3);
        assertEquals("Network", ((TextView) main.findViewById(R.id.screenTitle)).getText().toString());
        WebView page = main.findViewById(R.id.webview);
        assertTrue(page.isShown());
        assertEquals(main.getString(R.string.network_url), shadowOf(page).getLastLoadedUrl());
        assertFalse(AppRunner.visibleText(main).contains(main.getString(R.string.student_resources)));
    }
}
