/*
 * Gives WebView JavaScript a processHTML callback that ignores the HTML it is passed.
 */
package events.momento.usd.ui.activities;

import android.webkit.JavascriptInterface;

class MyJavaScriptInterface {
    @JavascriptInterface
    public void processHTML(String html) {
    }
}
