/*
 * Connects the activity's views and clicks. The constructor finds each required view in source,
 * assigns it to the matching field of target, and routes clicks on hearAboutEzer, buttonRegister
 * and imageLayout to onViewsClick through ButterKnife's debouncing listener. unbind undoes this by
 * clearing those fields and listeners. A second unbind call throws, because target is already
 * null.
 */
package com.brinetec.driver.account.acivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivityDriver_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private RegisterActivityDriver target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View hearAboutEzerView;

  private View buttonRegisterView;

  private View imageLayoutView;

  public RegisterActivityDriver_ViewBinding(final RegisterActivityDriver target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.hearAboutEzer, "field 'hearAboutEzer' and method 'onViewsClick'");
    target.hearAboutEzer = Utils.castView(view, R.id.hearAboutEzer, "field 'hearAboutEzer'", Button.class);
    hearAboutEzerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.buttonRegister, "method 'onViewsClick'");
    buttonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageLayout, "method 'onViewsClick'");
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    // The list is built in this order, which fixes the indexes 0 to 4 that the activity reads.
    target.editTextFields = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'editTextFields'", EditText.class), Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'editTextFields'", EditText.class), Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'editTextFields'", EditText.class), Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'editTextFields'", EditText.class), Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'editTextFields'", EditText.class));
  }

  @Override
  public void unbind() {
    RegisterActivityDriver target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated unbind fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.toolBarTitle = null;
    target.userImage = null;
    target.hearAboutEzer = null;
    target.progress = null;
    target.editTextFields = null;

    hearAboutEzerView.setOnClickListener(null);
    hearAboutEzerView = null;
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
  }
}
