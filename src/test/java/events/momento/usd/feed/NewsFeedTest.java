/*
 * Drives the news feed end to end. feed signs ALEX in, opens the tab at index 2 and waits for the
 * first page; tests then tap likes, comments, images and video, scroll and pull, and compare the
 * rows with what the backend returns when read directly. Backend state that a test needs (another
 * account's like, extra posts, multipart uploads) is created through api before feed, since the
 * list loads once when the tab opens. The last two tests skip the screens and check
 * ImageOverlayView's count texts and Parcel round trips of the timeline beans.
 */
package events.momento.usd.feed;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.allattentionhere.autoplayvideos.AAH_CustomViewHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import events.momento.usd.R;
import events.momento.usd.network.responsebeans.timeline.TimeLinePost;
import events.momento.usd.network.responsebeans.timeline.TimeLinePostAdminUser;
import events.momento.usd.network.responsebeans.timeline.TimeLinePostUser;
import events.momento.usd.ui.activities.MainActivity;
import events.momento.usd.ui.activities.MediaPlayerActivity;
import events.momento.usd.ui.adapters.TimeLineListAdapter;
import events.momento.usd.ui.views.ImageOverlayView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static events.momento.usd.AppRunner.text;
import static events.momento.usd.AppRunner.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 the news feed in the Resources tab, from the launcher through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest extends FeedTestBase {

    /**
     * FAIR is the message of the post at position 1 in the feed as seeded; after paging through
     * more posts it sits last.
     */
    static final String FAIR = "The Spring Career Fair is coming up. Bring your resume!";
    /**
     * A JSON fragment without braces, spliced into request bodies.
     */
    static final String CREDENTIALS = "\"email\": \"" + ALEX + "\", \"student_token\": \"" + ALEX_TOKEN + "\", \"department_id\": 1";

    /** Alex's feed (department 1) once its first page has arrived. */
    MainActivity feed(int rows) {
        // rows is the expected first page: 2 as seeded, 4 after two uploads, 10 when more than a
        // page exists.
        MainActivity main = app.main(ALEX, ALEX_TOKEN);
        tab(main, 2);
        list = main.findViewById(R.id.recyclerview_timeline);
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return main;
    }

    static int heart(View row) {
        // Uses the drawable's Robolectric shadow to learn which resource the like icon was built
        // from, so it can be compared with ic_heart_full or ic_heart_empty.
        return shadowOf(((ImageView) row.findViewById(R.id.imvLike)).getDrawable()).getCreatedFromResId();
    }

    void post(String text) throws Exception {
        // The text is spliced into the JSON unescaped, so a quote or backslash in it would break
        // the body; the tests pass plain words.
        api("api/save/post", json("{" + CREDENTIALS + ", \"post_text\": \"" + text + "\"}"));
    }

    @Test
    public void feedListsPostsAndLikesAndCommentsReachTheBackend() throws Exception {
        // Another account likes post 1 first, so the fair post starts with 2 likes, one of them
        // ALEX's own, and 1 comment.
        api("api/save/like", json("{\"email\": \"dana.brooks@sandiego.edu\", \"student_token\": \"dana-token-1002\", "
                + "\"department_id\": 1, \"timelineID\": 1}"));
        feed(2);
        View fair = row(1);
        assertTrue(texts(fair).containsAll(Arrays.asList("School of Business", FAIR, "2", "1")));
        assertEquals(R.drawable.ic_heart_full, heart(fair));

        // Tapping likes toggles ALEX's own like off: the count goes to 1 and the heart empties.
        fair.findViewById(R.id.likes_layout).performClick();
        waitFor(() -> text(row(1), R.id.tvLikeCount).equals("1"));
        assertEquals(R.drawable.ic_heart_empty, heart(row(1)));

        row(1).findViewById(R.id.comments_layout).performClick();
        Dialog sheet = dialog();
        waitFor(() -> texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("Alex Rivera", "See you there!")));
        // With ALEX's like gone, only the other account's like remains, hence the singular header.
        assertEquals("1 person likes this", text(sheet.getWindow().getDecorView(), R.id.header_text));
        ((EditText) sheet.findViewById(R.id.edt_comment)).setText("Count me in");
        sheet.findViewById(R.id.send_comment_layout).performClick();
        waitFor(() -> texts(sheet.findViewById(R.id.listview)).contains("Count me in"));
        // A successful send clears the input, and the row's comment count rises to 2.
        assertEquals("", ((EditText) sheet.findViewById(R.id.edt_comment)).getText().toString());
        assertEquals("2", text(row(1), R.id.tvCommentsCount));
        sheet.findViewById(R.id.ly_like).performClick();
        // Liking from the sheet restores ALEX's like, so the header counts the one other like
        // after "You and", and the row shows 2.
        waitFor(() -> text(sheet.getWindow().getDecorView(), R.id.header_text).equals("You and 1 people like this"));
        assertEquals("2", text(row(1), R.id.tvLikeCount));
        // A post the student has not liked counts every like.
        TimeLinePost others = new TimeLinePost();
        // Only the like count is set here, so updateCommentHeader has to rewrite the open sheet's
        // header from a post the student has not liked.
        others.noOfLikes = 3;
        ((TimeLineListAdapter) list.getAdapter()).updateCommentHeader(others);
        assertEquals("3 people like this", text(sheet.getWindow().getDecorView(), R.id.header_text));

        // Read from the backend without the app, so the like and the comment must have been sent,
        // not only drawn.
        JSONObject post = new JSONObject(api("api/get/timeline?email=" + ALEX + "&student_token=" + ALEX_TOKEN
                + "&department_id=1&page=1", null)).getJSONObject("data").getJSONArray("posts").getJSONObject(1);
        assertEquals(FAIR, post.getString("message"));
        assertEquals(1, post.getInt("liked_by_me"));
        assertEquals(2, post.getInt("no_of_comments"));
    }

    @Test
    public void imageOpensViewerWithOverlayThatLikesCommentsAndDownloads() {
        MainActivity main = feed(2);
        row(1).findViewById(R.id.aah_image).performClick();
        Dialog viewer = dialog();
        // The overlay's root is found through its like button, since the viewer dialog holds both
        // image and overlay.
        View overlay = viewer.findViewById(R.id.lyLike_bt).getRootView();
        assertTrue(texts(overlay).containsAll(Arrays.asList(FAIR, "You like this", "1 comment", "Like", "Comment", "Download")));

        viewer.findViewById(R.id.lyLike_bt).performClick();
        // Unliking in the viewer updates the overlay text and also the feed row behind it, whose
        // count drops to 0.
        waitFor(() -> texts(overlay).contains("Be the first to like this"));
        assertEquals("0", text(row(1), R.id.tvLikeCount));

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow keeps requests across calls, so it is cleared first and the count then shows
        // exactly one download, for the post's own image URL.
        ShadowDownloadManager.reset();
        viewer.findViewById(R.id.lyDownload_bt).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(app.backend.getBaseUrl() + "media/career-fair.png",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        viewer.findViewById(R.id.lyComment_bt).performClick();
        // The comment sheet opens over the viewer; dialog returns the newest shown dialog, so it
        // picks the sheet.
        Dialog sheet = dialog();
        waitFor(() -> texts(sheet.getWindow().getDecorView()).contains("See you there!"));
    }

    @Test
    public void videoPostOpensThePlayerOnItsUrlAndAGifIsAPicture() throws Exception {
        for (String file : new String[]{"tour.mp4", "flyer.gif"}) {
            // Uploads a video and then a GIF as multipart posts with a small byte body; the newer
            // GIF lands at row 0, the video at row 1.
            api("api/save/post", new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("email", ALEX).addFormDataPart("student_token", ALEX_TOKEN)
                    .addFormDataPart("department_id", "1").addFormDataPart("post_text", file)
                    .addFormDataPart("post_attachment", file, RequestBody.create(MediaType.parse("application/octet-stream"), new byte[64]))
                    .build());
        }
        feed(4);
        // The GIF counts as a picture: no play icon, and tapping it opens the image viewer with
        // Download.
        assertEquals(View.GONE, row(0).findViewById(R.id.imvPlay).getVisibility());
        row(0).findViewById(R.id.aah_image).performClick();
        assertTrue(dialog().findViewById(R.id.lyDownload_bt).isShown());
        dialog().dismiss();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.imvPlay).getVisibility());
        // A row reused from a post without media, then from the video, for the picture: it shows the picture and drops the video.
        TimeLineListAdapter adapter = (TimeLineListAdapter) list.getAdapter();
        // One holder is bound in turn to a post without media, the video and the GIF, so stale
        // state from each bind would show in the last one.
        AAH_CustomViewHolder reused = adapter.onCreateViewHolder(list, 0);
        for (int position : new int[]{2, 1, 0}) adapter.onBindViewHolder(reused, position);
        assertEquals(View.VISIBLE, reused.getAAH_ImageView().getVisibility());
        // The holder's video URL getter is private, so it is called through reflection; an empty
        // string means the video URL was cleared for the picture.
        Method videoUrl = AAH_CustomViewHolder.class.getDeclaredMethod("getVideoUrl");
        videoUrl.setAccessible(true);
        assertEquals("", videoUrl.invoke(reused));
        row(1).findViewById(R.id.aah_image).performClick();
        // Tapping the video opens MediaPlayerActivity, whose VideoView must load the served
        // upload's URL and be started.
        VideoView video = app.reach(MediaPlayerActivity.class).findViewById(R.id.video_view);
        ShadowVideoView player = shadowOf(video);
        assertEquals(app.backend.getBaseUrl() + "media/upload-4-tour.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void feedPagesOnScrollAndReloadsOnPull() throws Exception {
        // Eleven posts plus the two seeded ones make 13; the first page holds 10.
        for (int i = 1; i <= 11; i++) post("Post number " + i);
        feed(10);
        // Showing row 9 loads the rest, and FAIR ends up last at position 12.
        row(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(FAIR, text(row(12), R.id.message));

        post("Fresh news");
        pull((SwipeRefreshLayout) list.getParent());
        // A pull reloads page one only, so the count returns to 10 with the newest post on top,
        // and the refresh spinner must stop.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && text(row(0), R.id.message).equals("Fresh news"));
        assertTrue(!((SwipeRefreshLayout) list.getParent()).isRefreshing());
    }

    /** The like line under a post: own like first, then the others; the comments line hides at zero. */
    @Test
    public void likeAndCommentCountTexts() {
        ImageOverlayView overlay = new ImageOverlayView(RuntimeEnvironment.getApplication());
        TimeLinePost post = new TimeLinePost();
        // Each case is likedByMe, noOfLikes and the expected text; the own like is taken out of
        // the others, e.g. 1 and 3 give "You and 2 people like this", and a zero count shows the
        // same line whoever liked.
        String[][] cases = {{"1", "0", "Be the first to like this"}, {"1", "1", "You like this"},
                {"1", "3", "You and 2 people like this"}, {"0", "0", "Be the first to like this"},
                {"0", "1", "1 person likes this"}, {"0", "3", "3 people like this"}};
        for (String[] c : cases) {
            post.likedByMe = Long.parseLong(c[0]);
            post.noOfLikes = Long.parseLong(c[1]);
            overlay.updateView(post);
            assertEquals(c[2], text(overlay, R.id.tvLikeCount));
        }
        List<String> comments = Arrays.asList("", "1 comment", "2 comments");
        for (int n = 0; n < 3; n++) {
            overlay.setCommentsCount(n);
            // At zero commentsly yields no text, so the empty default is expected; 1 and 2 check
            // singular and plural.
            assertEquals(comments.get(n), texts(overlay.findViewById(R.id.commentsly)).stream().findFirst().orElse(""));
        }
    }

    /** A post and its authors, passed between screens as Parcelables, keep every field. */
    @Test
    public void postAndAuthorsKeepTheirFieldsThroughAParcel() {
        TimeLinePost post = new TimeLinePost();
        post.timestamp = "2019-03-21 09:30:00";
        post.userPosted = new TimeLinePostUser();
        post.userPosted.userId = 7;
        post.userPosted.instagram = "alex.r";
        TimeLinePostAdminUser admin = new TimeLinePostAdminUser();
        admin.userId = 3;
        admin.instagram = "usd";
        // Both objects go into one parcel and are read back in the order they were written; the
        // position is reset to 0 first, since reads continue where writing stopped.
        Parcel parcel = Parcel.obtain();
        post.writeToParcel(parcel, 0);
        admin.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TimeLinePost postRead = TimeLinePost.CREATOR.createFromParcel(parcel);
        TimeLinePostAdminUser adminRead = TimeLinePostAdminUser.CREATOR.createFromParcel(parcel);
        // The nested author object must come back with its fields too, not just the post's own.
        assertEquals("2019-03-21 09:30:00", postRead.timestamp);
        assertEquals(7, postRead.userPosted.userId);
        assertEquals("alex.r", postRead.userPosted.instagram);
        assertEquals(3, adminRead.userId);
        assertEquals("usd", adminRead.instagram);
        parcel.recycle();
    }
}
