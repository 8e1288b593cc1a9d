/*
 * Binds a DriverPicUploadController to the views of an inflated layout and releases them again.
 * The constructor looks up each view by resource id and stores it in one of the target's fields.
 * For seven clickable views it also keeps its own reference and installs a debounced listener that
 * passes each click to onViewsClick, together with the view that was clicked. unbind must run
 * once, after the views are no longer used: it clears the target's fields and removes the
 * listeners, and a second call throws.
 */
package com.brinetec.driver.jobs.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoBoldText;
import com.ezerapp.R;

public class DriverPicUploadController_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private DriverPicUploadController target;

  /**
   * This and the six View fields below are kept only so that unbind can detach each click
   * listener.
   */
  private View cancelButtonView;

  private View doneButtonView;

  private View backNavigationIconView;

  private View itemImageExtraView;

  private View iconAddMoreView;

  private View itemImageView;

  private View callImageView;

  public DriverPicUploadController_ViewBinding(final DriverPicUploadController target, View source) {
    this.target = target;

    View view;
    // Each Utils.findRequired call throws if source lacks the id, so the layout must contain every
    // id used here. The quoted string only names the field or method in that error message.
    target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemImagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.loadingStatus = Utils.findRequiredViewAsType(source, R.id.textPicture, "field 'loadingStatus'", TextView.class);
    // The view is fetched untyped first, so that one reference can be cast into the target's field
    // and also kept here for its listener.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelOrderButton' and method 'onViewsClick'");
    target.cancelOrderButton = Utils.castView(view, R.id.cancelButton, "field 'cancelOrderButton'", Button.class);
    cancelButtonView = view;
    // The debounced listener drops further clicks on any debounced view until it is re-enabled on
    // the main thread, so a quick double tap reaches onViewsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call this same method, so onViewsClick must tell the views apart by
        // the id of v.
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doneButton, "field 'nextButton' and method 'onViewsClick'");
    target.nextButton = Utils.castView(view, R.id.doneButton, "field 'nextButton'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backNavigationIcon, "field 'backNavigationIcon' and method 'onViewsClick'");
    target.backNavigationIcon = Utils.castView(view, R.id.backNavigationIcon, "field 'backNavigationIcon'", ImageView.class);
    backNavigationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.subHeaderText, "field 'subHeaderText'", RobotoBoldText.class);
    target.llPictureText = Utils.findRequiredViewAsType(source, R.id.ll_picture_text, "field 'llPictureText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.itemImageExtra, "field 'itemImageExtra' and method 'onViewsClick'");
    target.itemImageExtra = Utils.castView(view, R.id.itemImageExtra, "field 'itemImageExtra'", ImageView.class);
    itemImageExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.cameraLayoutTop = Utils.findRequiredViewAsType(source, R.id.cameraLayoutTop, "field 'cameraLayoutTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iconAddMore, "field 'iconAddMore' and method 'onViewsClick'");
    target.iconAddMore = Utils.castView(view, R.id.iconAddMore, "field 'iconAddMore'", ImageButton.class);
    iconAddMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemImage, "field 'itemImage' and method 'onViewsClick'");
    target.itemImage = Utils.castView(view, R.id.itemImage, "field 'itemImage'", ImageButton.class);
    itemImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.loadingStatus1 = Utils.findRequiredViewAsType(source, R.id.textPicture1, "field 'loadingStatus1'", TextView.class);
    // callImageView is bound only for its click; no field on target receives it.
    view = Utils.findRequiredView(source, R.id.callImageView, "method 'onViewsClick'");
    callImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverPicUploadController target = this.target;
    // A second unbind finds target null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields below, so the binding counts as spent as soon as unbind
    // starts.
    this.target = null;

    target.itemImagesRecyclerView = null;
    target.orderNo = null;
    target.loadingStatus = null;
    target.cancelOrderButton = null;
    target.nextButton = null;
    target.headerText = null;
    target.backNavigationIcon = null;
    target.progress = null;
    target.subHeaderText = null;
    target.llPictureText = null;
    target.itemImageExtra = null;
    target.cameraLayoutTop = null;
    target.iconAddMore = null;
    target.itemImage = null;
    target.loadingStatus1 = null;

    // The anonymous listeners capture target, so they are removed from the views before the stored
    // views are dropped; otherwise the views would still reference the controller.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    backNavigationIconView.setOnClickListener(null);
    backNavigationIconView = null;
    itemImageExtraView.setOnClickListener(null);
    itemImageExtraView = null;
    iconAddMoreView.setOnClickListener(null);
    iconAddMoreView = null;
    itemImageView.setOnClickListener(null);
    itemImageView = null;
    callImageView.setOnClickListener(null);
    callImageView = null;
  }
}
