/*
 * Assigns the activity's five view fields from its content view by id and clears them again on
 * unbind. The activity gets this when it calls ButterKnife.bind in onCreate, after setContentView.
 */
package com.brinetec.driver.jobs.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class FullScreenImageActivity_ViewBinding implements Unbinder {
    private FullScreenImageActivity target;

    public FullScreenImageActivity_ViewBinding(FullScreenImageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or names a view of another type,
        // so activity_full_screen_imageview must contain all five.
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.cross = Utils.findRequiredViewAsType(source, R.id.cross, "field 'cross'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    public void unbind() {
        FullScreenImageActivity target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_view = null;
        target.cross = null;
        target.progress = null;
        target.web_view = null;
        target.rootLayout = null;
    }
}
