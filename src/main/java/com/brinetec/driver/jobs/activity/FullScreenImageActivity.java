/*
 * Shows a file full screen, with the mode chosen by the intent extra type. For "image", the path
 * in the extra imageFileName is loaded with Glide into an ImageView that takes pinch gestures. For
 * any other type, the same path is handed to a Google Docs viewer page in a WebView. The window
 * ignores all touches from onCreate until the content has loaded or failed; at that point the
 * listeners clear the flag and hide the progress bar. The cross icon closes the activity, and its
 * drawable differs per mode.
 */
package com.brinetec.driver.jobs.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ezerapp.R;

public class FullScreenImageActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.cross)
    ImageView cross;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.web_view)
    WebView web_view;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;



    public FullScreenImageActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block touches until the content has finished loading
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setContentView(R.layout.activity_full_screen_imageview);
        ButterKnife.bind(this);





        // Gestures on the image go to the pinch-to-zoom library's handler instead of a click
        // listener.
        ImageMatrixTouchHandler imageTouchListener=new ImageMatrixTouchHandler(this);
        image_view.setOnTouchListener(imageTouchListener);



        String imagePath = getIntent().getStringExtra("imageFileName");
        // The type extra must be present, because equalsIgnoreCase is called on it directly and a
        // missing extra throws a NullPointerException here. Case is ignored, so "Image" also
        // selects the image branch.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("image")) {
            image_view.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.GONE);
            cross.setImageResource(R.drawable.ic_close_pop_up);
            Glide.with(this)
                    .load(imagePath)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from either callback lets Glide carry on with its own
                        // handling, so the drawable or error still reaches image_view. Both
                        // callbacks allow touches again, so a failed load does not leave the
                        // screen untouchable.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            return false;
                        }
                    })
                    .apply(new RequestOptions())
                    .into(image_view);
        } else {
            image_view.setVisibility(View.GONE);
            cross.setImageResource(R.drawable.ic_red_cross);
            progress.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.VISIBLE);
            web_view.setWebViewClient(new ToolbarHidingWebClient());
            web_view.getSettings().setDisplayZoomControls(false);
            web_view.getSettings().setBuiltInZoomControls(false);
            web_view.getSettings().setSupportZoom(false);
            // JavaScript must be on for the javascript: URLs loaded by ToolbarHidingWebClient to
            // run, while file access stays switched off.
            web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
            web_view.getSettings().setAllowFileAccess(false);
            web_view.getSettings().setAllowFileAccessFromFileURLs(false);
            web_view.getSettings().setAllowUniversalAccessFromFileURLs(false);
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + imagePath);
        }
        cross.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check means clicks from any other view that uses this listener are ignored.
        if (v.getId() == R.id.cross) {
            finish();
        }
    }

    /**
     * Removes the first element with role toolbar from the viewer page by loading a javascript:
     * URL on both page start and page finish. At start the element may not exist yet; at finish
     * the page has loaded. onPageFinished is also where the progress bar is hidden and touches are
     * allowed again.
     */
    public class ToolbarHidingWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            web_view.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progress.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            web_view.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
