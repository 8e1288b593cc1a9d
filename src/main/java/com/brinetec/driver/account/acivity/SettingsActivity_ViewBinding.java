/*
 * Binds SettingsActivity to a source view: the constructor looks up each required view by id,
 * fills the activity's fields, and connects three views to onViewsClick. Those clicks go through
 * DebouncingOnClickListener, which drops a rapid repeat click. unbind nulls the activity's fields,
 * removes the listeners, and may run only once.
 */
package com.brinetec.driver.account.acivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewButtonSaveDetail;

  private View viewIcCamera;

  private View viewUserImage;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'headerText'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // userImage is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.userImage, "field 'userImage' and method 'onViewsClick'");
    target.userImage = Utils.castView(view, R.id.userImage, "field 'userImage'", CircleImageView.class);
    viewUserImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.textMessagesToggle = Utils.findRequiredViewAsType(source, R.id.textMessagesToggle, "field 'textMessagesToggle'", SwitchCompat.class);
    // buttonSaveDetail and ic_camera are click targets only and get no activity field.
    view = Utils.findRequiredView(source, R.id.buttonSaveDetail, "method 'onViewsClick'");
    viewButtonSaveDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_camera, "method 'onViewsClick'");
    viewIcCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    // The array order sets indexes 0 to 3 in the list that SettingsActivity uses for first name,
    // last name, email and mobile.
    target.editTextFields = Utils.listFilteringNull(new EditText[] {Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'editTextFields'", EditText.class), Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'editTextFields'", EditText.class), Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'editTextFields'", EditText.class), Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'editTextFields'", EditText.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call to unbind hits the check above.
    this.target = null;

    target.headerText = null;
    target.tv_username = null;
    target.toolbar = null;
    target.userImage = null;
    target.progress = null;
    target.textMessagesToggle = null;
    target.editTextFields = null;

    viewUserImage.setOnClickListener(null);
    viewUserImage = null;
    viewButtonSaveDetail.setOnClickListener(null);
    viewButtonSaveDetail = null;
    viewIcCamera.setOnClickListener(null);
    viewIcCamera = null;
  }
}
