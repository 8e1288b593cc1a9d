/*
 * Connects the row holder's fields to the views of one inflated row. The constructor looks up each
 * view by its id in the row and stores it on the holder, and unbind later clears them again. The
 * holder's constructor triggers this binding, so the fields are filled before onBindViewHolder
 * reads them.
 */
package com.brinetec.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class VehicleVerificationRecyclerViewAdaptor$VehicleVerificationRecyclerViewAdaptorHolder_ViewBinding implements Unbinder {
  private VehicleVerificationRecyclerViewAdaptor.VehicleVerificationRecyclerViewAdaptorHolder target;

  public VehicleVerificationRecyclerViewAdaptor$VehicleVerificationRecyclerViewAdaptorHolder_ViewBinding(VehicleVerificationRecyclerViewAdaptor.VehicleVerificationRecyclerViewAdaptorHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, so a
    // layout change shows up when the row is created rather than later as a null field.
    target.insurancePhotoTextView = Utils.findRequiredViewAsType(source, R.id.insurancePhotoTextView, "field 'insurancePhotoTextView'", TextView.class);
    target.vehicleInsuranceImageView = Utils.findRequiredViewAsType(source, R.id.vehicleInsuranceImageView, "field 'vehicleInsuranceImageView'", ImageView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
    target.imageViewParent = Utils.findRequiredViewAsType(source, R.id.imageViewParent, "field 'imageViewParent'", RelativeLayout.class);
    // The field progressBar is filled from the id progress, so the field name and the id differ
    // here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  public void unbind() {
    VehicleVerificationRecyclerViewAdaptor.VehicleVerificationRecyclerViewAdaptorHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insurancePhotoTextView = null;
    target.vehicleInsuranceImageView = null;
    target.deleteImage = null;
    target.imageViewParent = null;
    target.progressBar = null;
  }
}
