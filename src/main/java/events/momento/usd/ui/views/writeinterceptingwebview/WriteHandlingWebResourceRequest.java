package events.momento.usd.ui.views.writeinterceptingwebview;

import android.net.Uri;
import android.webkit.WebResourceRequest;

/**
 * A request the web view is about to load, as WriteHandlingWebViewClient hands it on.
 */
public class WriteHandlingWebResourceRequest {

    private final WebResourceRequest mRequest;

    WriteHandlingWebResourceRequest(WebResourceRequest request) {
        mRequest = request;
    }

    public Uri getUrl() {
        return mRequest.getUrl();
    }
}
