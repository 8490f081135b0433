/*
 * Binds NetworkingFragment's WebView field to the view with the webview id when constructed, and
 * nulls it on unbind; a second unbind throws because the first one clears the target reference.
 */
package events.momento.usd.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import events.momento.usd.R;

public class NetworkingFragment_ViewBinding implements Unbinder {
  private NetworkingFragment target;

  public NetworkingFragment_ViewBinding(NetworkingFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    NetworkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
