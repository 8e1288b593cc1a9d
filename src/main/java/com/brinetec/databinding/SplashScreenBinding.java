/*
 * Declares the splash screen binding, holding the binding of its included content layout and a
 * protected RetryViewModel slot. SplashScreenBindingImpl forwards that model to the included
 * binding.
 */
package com.brinetec.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brinetec.commactivites.RetryViewModel;

public abstract class SplashScreenBinding extends ViewDataBinding {
  /**
   * A binding object for the included content layout, not a view; the subclass passes it the model
   * and runs its bindings.
   */
  public final SplashContentBinding splashContentLayout;

  protected RetryViewModel mViewModel;

  protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SplashContentBinding splashContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashContentLayout = splashContentLayout;
  }

  public abstract void setViewModel(RetryViewModel viewModel);
}
