/*
 * Declares the views of one payment card item: the card-type and payment-type texts, the
 * payment-type image, tick and cross images, and the root layout. The constructor stores each view
 * it is given, and PaymentCardItemBindingImpl supplies them from the inflated layout.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brinetec.fonts.RobotoRegularText;

public abstract class PaymentCardItemBinding extends ViewDataBinding {
  public final RobotoRegularText cardType;

  public final ImageView cross;

  public final RobotoRegularText paymentType;

  public final ImageView paymentTypeImage;

  /**
   * Root of the item layout, as the subclass passes slot 0 here.
   */
  public final RelativeLayout rootView;

  public final ImageView tick;

  protected PaymentCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularText cardType, ImageView cross, RobotoRegularText paymentType,
      ImageView paymentTypeImage, RelativeLayout rootView, ImageView tick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardType = cardType;
    this.cross = cross;
    this.paymentType = paymentType;
    this.paymentTypeImage = paymentTypeImage;
    this.rootView = rootView;
    this.tick = tick;
  }
}
