/*
 * Shows the terms page in a WebView under a toolbar whose back arrow leaves the screen. Touches on
 * the whole window are blocked from before the layout is set until a page finishes loading, while
 * a progress bar is visible. ProgressWebViewClient then hides the bar and lifts the block.
 */
package com.brinetec.commactivites;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ezerapp.R;

public class TermsPrivacy extends AppCompatActivity {

    @BindView(R.id.webview_terms_privacy)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until onPageFinished clears this flag, taps reach neither the page nor the toolbar's
        // back arrow, though the system back key still works because it is a key event.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setContentView(R.layout.activity_terms_privacy);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setToolBar();
        // This plain client is replaced a few lines below; callbacks for the load arrive later on
        // the main thread, so the progress client receives them.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.loadUrl("https://www.appvendor.example/terms.html");
        ProgressWebViewClient progressWebViewClient = new ProgressWebViewClient();

        webView.setWebViewClient(progressWebViewClient);
        // Shown just after the load starts; onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    public class ProgressWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Can be called more than once, for example across redirects; hiding the bar again and
            // clearing a flag already cleared have no further effect.
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }


    private void setToolBar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundResource(R.color.colorBackground);
        toolBarTitle.setText(R.string.title_activity_terms_privacy);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
