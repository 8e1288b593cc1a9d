/*
 * Declares the retry button and content layout of the splash content layout along with a protected
 * RetryViewModel slot. SplashContentBindingImpl fills in the views and implements setViewModel.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brinetec.commactivites.RetryViewModel;
import com.brinetec.fonts.RobotoRegularButton;

public abstract class SplashContentBinding extends ViewDataBinding {
  public final RobotoRegularButton buttonRetry;

  public final RelativeLayout splashContent;

  /**
   * Stored by setViewModel and read at click time by the subclass.
   */
  protected RetryViewModel mViewModel;

  protected SplashContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularButton buttonRetry, RelativeLayout splashContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRetry = buttonRetry;
    this.splashContent = splashContent;
  }

  /**
   * SplashScreenBindingImpl calls this to hand its own model down to the included content.
   */
  public abstract void setViewModel(RetryViewModel viewModel);
}
