/*
 * Shows a remote FAQ page in a WebView inside an activity whose toolbar has a back arrow and a
 * custom title. ButterKnife binds the views, then setToolBar configures the toolbar and the shared
 * APIMethod progress bar is set up for this activity. The WebView stays hidden until the first
 * page finishes loading, and at that point the progress bar is hidden. Links open inside the same
 * WebView, except mailto: links, which are handed to an email app through a chooser.
 */
package com.brinetec.customer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.api.APIMethod;
import com.ezerapp.R;

public class FAQ extends AppCompatActivity {

    @BindView(R.id.faqWebView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Binding has to come after setContentView so the ids resolve, and before setToolBar and
        // the WebView setup, which use the bound fields.
        ButterKnife.bind(this);
        setToolBar();
        APIMethod.getInstance().setProgressBar(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Hiding the view keeps the empty or half-drawn page off screen; onPageFinished makes it
        // visible again.
        webView.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
                // A mailto: link is not a page the WebView can show, so MailTo splits it into
                // recipient and subject and the intent from newEmailIntent is offered through a
                // chooser.
                if (urlStr.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(urlStr);
                    Intent i = newEmailIntent(mt.getTo(), mt.getSubject());
                    startActivityForResult(Intent.createChooser(i, "Email via..."), 101);
                    view.reload();
                    return true;
                } else {
                    // Any other link loads in this WebView rather than an external browser, and
                    // returning true tells the WebView the app has handled the navigation.
                    view.loadUrl(urlStr);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after each finished load, including the reload after a mailto link, so
                // the view is made visible and the progress bar hidden every time.
                webView.setVisibility(View.VISIBLE);
                APIMethod.getInstance().hide();
            }
        });

        webView.loadUrl("https://help.example/faqs-mobile.html");

    }

    /**
     * The bare "mailto:" data with ACTION_SENDTO limits the choices to apps that handle mailto,
     * and EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
     */
    private Intent newEmailIntent(String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return intent;
    }

    /**
     * After setSupportActionBar, the default title is turned off so the custom toolBarTitle
     * TextView shows the FAQ text, and the up arrow acts as back.
     */
    private void setToolBar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.faq);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
