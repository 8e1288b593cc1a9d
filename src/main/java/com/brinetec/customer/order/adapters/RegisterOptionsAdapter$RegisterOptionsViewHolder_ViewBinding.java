/*
 * Connects a RegisterOptionsViewHolder to its row layout by finding its three views by id and
 * sending rootLayout clicks to onRootLayoutClick. unbind undoes this and can run only once.
 */
package com.brinetec.customer.order.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class RegisterOptionsAdapter$RegisterOptionsViewHolder_ViewBinding implements Unbinder {
  private RegisterOptionsAdapter.RegisterOptionsViewHolder target;

  private View rootLayoutView;

  /**
   * Each required lookup fails if the id is missing from the row layout or the view has the wrong
   * type. The listener is a debouncing one, so clicks that come too quickly after another are
   * dropped.
   */
  public RegisterOptionsAdapter$RegisterOptionsViewHolder_ViewBinding(RegisterOptionsAdapter.RegisterOptionsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.optionTextView = Utils.findRequiredViewAsType(source, R.id.optionTextView, "field 'optionTextView'", TextView.class);
    target.optionEditText = Utils.findRequiredViewAsType(source, R.id.optionEditText, "field 'optionEditText'", EditText.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.ansSelectionRadioButton, "field 'radioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onRootLayoutClick'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOptionsAdapter.RegisterOptionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTextView = null;
    target.optionEditText = null;
    target.radioButton = null;

    // Removes the listener so the row view no longer refers to the holder.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
