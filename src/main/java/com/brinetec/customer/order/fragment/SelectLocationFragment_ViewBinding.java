/*
 * Connects views in a layout to fields of a SelectLocationFragment, sends their clicks to its
 * handlers, and undoes both in unbind. The constructor looks up each view by id, casts it and
 * stores it on the target. For clickable views it also keeps a private reference so unbind can
 * detach the listener later. Every listener is a DebouncingOnClickListener, so rapid repeat taps
 * are filtered before reaching the fragment. The two radio buttons go to onRadioButtonClicked and
 * the other clickable views go to onViewsClick. unbind may run only once; a second call throws.
 */
package com.brinetec.customer.order.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class SelectLocationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SelectLocationFragment target;

  /**
   * These view references exist only so unbind can remove the click listeners; the pins and the
   * inner layout have no field on the target.
   */
  private View nowRBView;

  private View laterRBView;

  private View rootLayoutView;

  private View getMovingButtonView;

  private View startLocationPinView;

  private View endLocationPinView;

  private View innerRelativeLayoutView;

  public SelectLocationFragment_ViewBinding(final SelectLocationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and uses the description string
    // in the error message.
    view = Utils.findRequiredView(source, R.id.nowRB, "field 'nowButton' and method 'onRadioButtonClicked'");
    target.nowButton = Utils.castView(view, R.id.nowRB, "field 'nowButton'", RadioButton.class);
    nowRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to RadioButton; both radio buttons share this handler,
        // so onRadioButtonClicked must tell them apart by its argument.
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.laterRB, "field 'laterButton' and method 'onRadioButtonClicked'");
    target.laterButton = Utils.castView(view, R.id.laterRB, "field 'laterButton'", RadioButton.class);
    laterRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views with
    // no listener, so no extra reference is kept.
    target.currentOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.currentOrderRecyclerView, "field 'currentOrderRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout' and method 'onViewsClick'");
    target.rootLayout = Utils.castView(view, R.id.rootLayout, "field 'rootLayout'", NestedScrollView.class);
    rootLayoutView = view;
    // onViewsClick gets the raw view and serves several ids, so it must branch on which view was
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.currentOrderText = Utils.findRequiredViewAsType(source, R.id.currentOrderText, "field 'currentOrderText'", TextView.class);
    target.pickUpDateTime = Utils.findRequiredViewAsType(source, R.id.pick_up_date_time, "field 'pickUpDateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getMovingButton, "field 'getMovingButton' and method 'onViewsClick'");
    target.getMovingButton = Utils.castView(view, R.id.getMovingButton, "field 'getMovingButton'", Button.class);
    getMovingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.dateTimeLayout, "field 'scheduleLayout'", LinearLayout.class);
    // Bound only to the handler, with no fragment field.
    view = Utils.findRequiredView(source, R.id.startLocationPin, "method 'onViewsClick'");
    startLocationPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endLocationPin, "method 'onViewsClick'");
    endLocationPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.innerRelativeLayout, "method 'onViewsClick'");
    innerRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    // Because the lookups throw rather than return null, this list always has two entries, in this
    // order: index 0 is the start field and index 1 is the drop field.
    target.unitEditText = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.startUnitEditText, "field 'unitEditText'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.dropUnitEditText, "field 'unitEditText'", EditText.class));
    target.businessEditText = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.startBusinessName, "field 'businessEditText'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.dropBusinessName, "field 'businessEditText'", EditText.class));
    // Order here is startLocationEditText, then pickUpLocationEditText, and the fragment's
    // indexing depends on it.
    target.autoCompleteTextViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.startLocationEditText, "field 'autoCompleteTextViewList'", AutoCompleteTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pickUpLocationEditText, "field 'autoCompleteTextViewList'", AutoCompleteTextView.class));
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so any later call hits the
    // null check and throws.
    SelectLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to the views after unbinding.
    target.nowButton = null;
    target.laterButton = null;
    target.currentOrderRecyclerView = null;
    target.rootLayout = null;
    target.currentOrderText = null;
    target.pickUpDateTime = null;
    target.getMovingButton = null;
    target.scheduleLayout = null;
    target.unitEditText = null;
    target.businessEditText = null;
    target.autoCompleteTextViewList = null;

    // Clearing the listeners stops the views from calling back into the fragment once it is
    // unbound.
    nowRBView.setOnClickListener(null);
    nowRBView = null;
    laterRBView.setOnClickListener(null);
    laterRBView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    getMovingButtonView.setOnClickListener(null);
    getMovingButtonView = null;
    startLocationPinView.setOnClickListener(null);
    startLocationPinView = null;
    endLocationPinView.setOnClickListener(null);
    endLocationPinView = null;
    innerRelativeLayoutView.setOnClickListener(null);
    innerRelativeLayoutView = null;
  }
}
