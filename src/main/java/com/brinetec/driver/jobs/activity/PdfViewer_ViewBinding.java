/*
 * Assigns PdfViewer's progress bar, close icon and main layout from its content view by id when
 * ButterKnife.bind runs in onCreate, and sets them to null on unbind.
 */
package com.brinetec.driver.jobs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class PdfViewer_ViewBinding implements Unbinder {
  private PdfViewer target;

  public PdfViewer_ViewBinding(PdfViewer target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.cross = Utils.findRequiredViewAsType(source, R.id.cross, "field 'cross'", ImageView.class);
    // Each lookup throws when an id is missing or has another type; mainLayout is the container
    // the PDF pager is added to later.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  public void unbind() {
    PdfViewer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.cross = null;
    target.mainLayout = null;
  }
}
