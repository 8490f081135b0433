package events.momento.usd.feed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import events.momento.usd.AppRunner;
import events.momento.usd.R;
import events.momento.usd.ui.activities.MainActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;

/** What the feed, resources and alerts tests share: a fresh app and backend stand-in, and ways to drive the screens. */
public abstract class FeedTestBase {

    static final String ALEX = "alex.rivera@sandiego.edu", ALEX_TOKEN = "alex-token-1001";
    static final String CASEY = "casey.nguyen@sandiego.edu", CASEY_TOKEN = "casey-token-1005";
    @Rule
    public final AppRunner app = new AppRunner();

    void waitFor(java.util.function.BooleanSupplier cond) {
        assertTrue(app.runUntil(cond, 10000));
    }

    /** The list the test is on (the feed or the alerts). */
    RecyclerView list;

    View row(int position) {
        list.scrollToPosition(position);
        app.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(index).performClick();
    }

    /** The newest shown dialog that is not the progress dialog (bottom sheets, the image viewer). */
    static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof ProgressDialog) && shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** A pull on the list, as the layout's refresh gesture reports it. */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A call to the backend stand-in from outside the app (another user or device); null body means GET. */
    String api(String path, RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(app.backend.getBaseUrl() + path);
        if (body != null) request.post(body);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
