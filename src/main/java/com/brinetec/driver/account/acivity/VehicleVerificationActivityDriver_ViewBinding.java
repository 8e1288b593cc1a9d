/*
 * Binds the activity's layout views to its fields and wires its two click handlers, then undoes
 * this on unbind. The constructor looks up each view in source, and a missing view or one of the
 * wrong type fails with a message naming the field. The type selector and the Complete button both
 * call onViewsClick through debouncing listeners, which ignore rapid repeat taps. unbind nulls
 * every bound field and detaches both listeners.
 */
package com.brinetec.driver.account.acivity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class VehicleVerificationActivityDriver_ViewBinding implements Unbinder {
  private VehicleVerificationActivityDriver target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View viewSpinnedClicked;

  private View viewButtonComplete;

  @UiThread
  public VehicleVerificationActivityDriver_ViewBinding(final VehicleVerificationActivityDriver target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vehicle_type_text = Utils.findRequiredViewAsType(source, R.id.vehicle_type_text, "field 'vehicle_type_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinnedClicked, "field 'spinnedView' and method 'onViewsClick'");
    target.spinnedView = Utils.castView(view, R.id.spinnedClicked, "field 'spinnedView'", RelativeLayout.class);
    viewSpinnedClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonComplete, "method 'onViewsClick'");
    viewButtonComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    // The list order matches the indexes the activity reads: make, model, year, license plate.
    target.editTextFields = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.makeEditText, "field 'editTextFields'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.modelEditText, "field 'editTextFields'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.yearEditText, "field 'editTextFields'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.licenseEditText, "field 'editTextFields'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleVerificationActivityDriver target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarTitle = null;
    target.recyclerView = null;
    target.vehicle_type_text = null;
    target.spinnedView = null;
    target.rootView = null;
    target.editTextFields = null;

    viewSpinnedClicked.setOnClickListener(null);
    viewSpinnedClicked = null;
    viewButtonComplete.setOnClickListener(null);
    viewButtonComplete = null;
  }
}
