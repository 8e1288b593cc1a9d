/*
 * Connects the tracking screen's fields to views by id and later clears them. The constructor
 * looks up six views in the given root and assigns them to the target, failing if any is missing
 * or has another type. unbind nulls the same fields and can succeed only once.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class DriverTrackingByAnotherDriver_ViewBinding implements Unbinder {
  private DriverTrackingByAnotherDriver target;

  public DriverTrackingByAnotherDriver_ViewBinding(DriverTrackingByAnotherDriver target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.assignedMessage = Utils.findRequiredViewAsType(source, R.id.assignedMessage, "field 'assignedMessage'", TextView.class);
    target.adminNote = Utils.findRequiredViewAsType(source, R.id.adminNote, "field 'adminNote'", TextView.class);
    target.backNavigationIcon = Utils.findRequiredViewAsType(source, R.id.backNavigationIcon, "field 'backNavigationIcon'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'toolBarTitle'", TextView.class);
    target.showOnMap = Utils.findRequiredViewAsType(source, R.id.showOnMap, "field 'showOnMap'", Button.class);
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.doneButton, "field 'doneButton'", Button.class);
  }

  @Override
  public void unbind() {
    DriverTrackingByAnotherDriver target = this.target;
    // The target reference is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assignedMessage = null;
    target.adminNote = null;
    target.backNavigationIcon = null;
    target.toolBarTitle = null;
    target.showOnMap = null;
    target.doneButton = null;
  }
}
