/*
 * Inflates a layout that holds a WebView and binds it with ButterKnife. It then turns JavaScript
 * on and loads the URL from the network_url string resource. setTag sets the tag to the class's
 * simple name.
 */
package events.momento.usd.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import events.momento.usd.R;

/**
 * Network tab: the network web page inside the tab.
 */
public class NetworkingFragment extends BaseFragment {

    WebView mWebView;

    public static NetworkingFragment getNewInstance() {
        return new NetworkingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_networking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before the WebView is used, because mWebView stays null until ButterKnife
        // fills it. The returned Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links the page follows stay in the tab instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getString(R.string.network_url));
    }

    @Override
    public void setTag() {
        tag = NetworkingFragment.class.getSimpleName();
    }
}
