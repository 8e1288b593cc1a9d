/*
 * Gives typed access to the addNewPayment RelativeLayout of the add-payment layout; it declares no
 * bound variables.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AddNewPaymentBinding extends ViewDataBinding {
  public final RelativeLayout addNewPayment;

  protected AddNewPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addNewPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewPayment = addNewPayment;
  }
}
