/*
 * Looks up TermsPrivacy's four annotated views under a given root and assigns them to the
 * activity's package-visible fields; it wires no listeners.
 */
package com.brinetec.commactivites;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class TermsPrivacy_ViewBinding implements Unbinder {
  private TermsPrivacy target;

  public TermsPrivacy_ViewBinding(TermsPrivacy target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_terms_privacy,
        "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title,
        "field 'toolBarTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  public void unbind() {
    // Only drops the activity reference: the view fields keep their values, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
