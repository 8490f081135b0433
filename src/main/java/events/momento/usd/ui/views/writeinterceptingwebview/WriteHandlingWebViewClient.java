package events.momento.usd.ui.views.writeinterceptingwebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that hands every request the view loads, page loads and form posts alike, to
 * shouldInterceptRequest(WebView, WriteHandlingWebResourceRequest). Like the platform method, that
 * runs on a background thread, and a null answer lets the view load the request itself.
 */
public class WriteHandlingWebViewClient extends WebViewClient {

    /**
     * Takes the view it is set on. Subclasses read only the URL of each request, so nothing is
     * added to the view.
     */
    public WriteHandlingWebViewClient(WebView webView) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, new WriteHandlingWebResourceRequest(request));
    }

    /**
     * Subclasses override this to watch or answer requests. The default lets the view load them.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WriteHandlingWebResourceRequest request) {
        return null;
    }
}
