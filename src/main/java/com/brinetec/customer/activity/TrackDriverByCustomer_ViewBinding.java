/*
 * Binds nine views of TrackDriverByCustomer's layout to its fields by id, with no click handlers.
 * Each lookup is required, so a missing id or the wrong view type throws IllegalStateException
 * naming the field. unbind nulls every field and throws if called a second time.
 */
package com.brinetec.customer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class TrackDriverByCustomer_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private TrackDriverByCustomer target;

  public TrackDriverByCustomer_ViewBinding(TrackDriverByCustomer target, View source) {
    this.target = target;

    target.estimatetime = Utils.findRequiredViewAsType(source, R.id.estimatetime, "field 'estimatetime'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.orderNumberText = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumberText'", TextView.class);
    target.estimatedLayout = Utils.findRequiredViewAsType(source, R.id.estimatedLayout, "field 'estimatedLayout'", LinearLayout.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", TextView.class);
    // The id nodriverassigned is stored in the field noDiverAssigned; the names differ but refer
    // to one view.
    target.noDiverAssigned = Utils.findRequiredViewAsType(source, R.id.nodriverassigned, "field 'noDiverAssigned'", TextView.class);
    target.estimatetimeText = Utils.findRequiredViewAsType(source, R.id.estimatetimeText, "field 'estimatetimeText'", TextView.class);
    target.progressStatus = Utils.findRequiredViewAsType(source, R.id.progressStatus, "field 'progressStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TrackDriverByCustomer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of touching
    // the activity again.
    this.target = null;

    target.estimatetime = null;
    target.toolbar = null;
    target.toolBarTitle = null;
    target.orderNumberText = null;
    target.estimatedLayout = null;
    target.driverName = null;
    target.noDiverAssigned = null;
    target.estimatetimeText = null;
    target.progressStatus = null;
  }
}
