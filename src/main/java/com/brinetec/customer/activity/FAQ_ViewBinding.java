/*
 * Fills the three view fields of FAQ by looking each id up in the source view, and clears them on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
 * field name appears in that error.
 */
package com.brinetec.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class FAQ_ViewBinding implements Unbinder {

    private FAQ target;

    public FAQ_ViewBinding(FAQ target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.faqWebView, "field 'webView'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FAQ target = this.target;
        // Because target is set to null, a second unbind call fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
        target.toolbar = null;
        target.toolBarTitle = null;
    }
}
