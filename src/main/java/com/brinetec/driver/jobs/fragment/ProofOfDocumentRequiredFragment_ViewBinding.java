/*
 * Connects ProofOfDocumentRequiredFragment to the views of an inflated layout. The constructor
 * looks up required views under source by id and stores eight of them in the fragment's fields. It
 * routes clicks on seven views to the fragment's single onViewsClick handler through ButterKnife
 * debouncing listeners. The seven clickable views are also kept here so that unbind can detach
 * their listeners later. unbind clears the fragment's view fields and those listeners once, and a
 * second call throws.
 */
package com.brinetec.driver.jobs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoBoldText;
import com.ezerapp.R;

public class ProofOfDocumentRequiredFragment_ViewBinding implements Unbinder {

  /**
   * Fragment whose fields this object fills; unbind sets it to null, and that null is what marks
   * the bindings as already cleared.
   */
  private ProofOfDocumentRequiredFragment target;

  /**
   * Each clickable view is held here only so unbind can remove its listener, because the fragment
   * has no field for most of them (done, cancel, call, add more, item image).
   */
  private View viewBackNavigationIcon;

  private View viewItemImageExtra;

  private View viewDoneButton;

  private View viewCancelButton;

  private View viewCallImageView;

  private View viewIconAddMore;

  private View viewItemImage;

  /**
   * Precondition: source must contain every id used below, since ButterKnife's required lookups
   * fail with an exception quoting the description string when a view is missing, so the layout
   * and this class have to change together.
   */
  public ProofOfDocumentRequiredFragment_ViewBinding(
      ProofOfDocumentRequiredFragment target, View source) {
    this.target = target;

    target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemImagesRecyclerView,
        "field 'itemImagesRecyclerView'", RecyclerView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    // The back icon is both a field and a click target, so it is found once untyped, cast for the
    // field, kept for unbind and then given its listener.
    View view = Utils.findRequiredView(source, R.id.backNavigationIcon, "field 'backNavigationIcon' and method 'onViewsClick'");
    target.backNavigationIcon = Utils.castView(view, R.id.backNavigationIcon, "field 'backNavigationIcon'", ImageView.class);
    viewBackNavigationIcon = view;
    // Every listener forwards to the same onViewsClick, so the fragment must tell the views apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    // The extra item image follows the same pattern as the back icon: a fragment field plus a
    // click target.
    view = Utils.findRequiredView(source, R.id.itemImageExtra, "field 'itemImageExtra' and method 'onViewsClick'");
    target.itemImageExtra = Utils.castView(view, R.id.itemImageExtra, "field 'itemImageExtra'", ImageView.class);
    viewItemImageExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.cameraLayoutTop = Utils.findRequiredViewAsType(source, R.id.cameraLayoutTop, "field 'cameraLayoutTop'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.subHeaderText, "field 'subHeaderText'", RobotoBoldText.class);
    // The done button gets only a click listener; the fragment keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.doneButton, "method 'onViewsClick'");
    viewDoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewsClick'");
    viewCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.callImageView, "method 'onViewsClick'");
    viewCallImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconAddMore, "method 'onViewsClick'");
    viewIconAddMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemImage, "method 'onViewsClick'");
    viewItemImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
  }

  /**
   * Clears the fragment's view references and detaches the listeners so the views can be released
   * with the layout.
   */
  @Override
  public void unbind() {
    ProofOfDocumentRequiredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later call hit the exception above instead of
    // clearing twice.
    this.target = null;

    target.itemImagesRecyclerView = null;
    target.orderNo = null;
    target.headerText = null;
    target.backNavigationIcon = null;
    target.itemImageExtra = null;
    target.cameraLayoutTop = null;
    target.progress = null;
    target.subHeaderText = null;

    // Listeners are removed through the views stored in this object, because the fragment no
    // longer holds or never held references to them.
    viewDoneButton.setOnClickListener(null);
    viewDoneButton = null;
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
    viewCallImageView.setOnClickListener(null);
    viewCallImageView = null;
    viewIconAddMore.setOnClickListener(null);
    viewIconAddMore = null;
    viewItemImage.setOnClickListener(null);
    viewItemImage = null;
    viewItemImageExtra.setOnClickListener(null);
    viewItemImageExtra = null;
    viewBackNavigationIcon.setOnClickListener(null);
    viewBackNavigationIcon = null;
  }
}
