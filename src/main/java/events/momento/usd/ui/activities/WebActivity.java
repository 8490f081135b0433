package events.momento.usd.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import events.momento.usd.R;
import events.momento.usd.ui.activities.base.BaseActivity;

/**
 * Shows one web page inside the app. Extras: "url", the page to load, and "title", the bar text.
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    WebView webview;
    TextView barTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        barTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));

        webview.getSettings().setJavaScriptEnabled(true);
        // Links the page follows open here too, not in a browser.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    void onClickBack() {
        finish();
    }
}
