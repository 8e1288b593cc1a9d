/*
 * Connects the fragment's view fields to views in its inflated layout and sends clicks from four
 * buttons to one click method. The constructor looks up each view by id, stores it on the target,
 * and attaches click listeners. Views that only carry a click are kept in fields here. unbind
 * clears the target's fields and detaches every listener, and it can run only once per instance.
 */
package com.brinetec.customer.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class ReviewOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ReviewOrderFragment target;

  /**
   * Clicked views are held here so unbind can remove their listeners later.
   */
  private View reviewOrderButtonView;

  private View nowButtonView;

  private View laterButtonView;

  private View backButtonView;

  public ReviewOrderFragment_ViewBinding(final ReviewOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in the message, if the id is absent
    // from the layout or the view has the wrong type.
    target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
    target.descriptionTextValue = Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'descriptionTextValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reviewOrderButton, "field 'reviewOrderButton' and method 'onViewsClick'");
    target.reviewOrderButton = Utils.castView(view, R.id.reviewOrderButton, "field 'reviewOrderButton'", Button.class);
    reviewOrderButtonView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nowButton, "field 'nowButton' and method 'onViewsClick'");
    target.nowButton = Utils.castView(view, R.id.nowButton, "field 'nowButton'", Button.class);
    nowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // The Later and back buttons have no field on the fragment; they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.laterButton, "method 'onViewsClick'");
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onViewsClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    // List order fixes the indexes the fragment uses: line1 is index 0 (Now) and line2 is index 1
    // (Later).
    target.viewLines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.line1, "field 'viewLines'"),
        Utils.findRequiredView(source, R.id.line2, "field 'viewLines'"));
    // pickUpPointValue becomes index 0 and dropOffPointValue index 1.
    target.locationValues = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pickUpPointValue, "field 'locationValues'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.dropOffPointValue, "field 'locationValues'", TextView.class));
  }

  @Override
  public void unbind() {
    ReviewOrderFragment target = this.target;
    // A second call to unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is released.
    target.itemImagesRecyclerView = null;
    target.descriptionTextValue = null;
    target.reviewOrderButton = null;
    target.nowButton = null;
    target.rootLayout = null;
    target.viewLines = null;
    target.locationValues = null;

    // Removing each listener drops the click closures that keep a reference to the fragment.
    reviewOrderButtonView.setOnClickListener(null);
    reviewOrderButtonView = null;
    nowButtonView.setOnClickListener(null);
    nowButtonView = null;
    laterButtonView.setOnClickListener(null);
    laterButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
