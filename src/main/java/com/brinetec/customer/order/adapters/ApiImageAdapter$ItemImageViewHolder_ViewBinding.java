/*
 * Binds the progress bar, the web view and the two image views of an image row into the holder,
 * and routes taps on the main image to the holder's showImage. unbind clears the fields and
 * removes the click listener, and it may run only once.
 */
package com.brinetec.customer.order.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class ApiImageAdapter$ItemImageViewHolder_ViewBinding implements Unbinder {
  private ApiImageAdapter.ItemImageViewHolder target;

  private View itemImageView;

  public ApiImageAdapter$ItemImageViewHolder_ViewBinding(final ApiImageAdapter.ItemImageViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.itemImage, "method 'showImage'");
    // Kept in a field so unbind can remove the listener from this same view.
    itemImageView = view;
    // Taps go through ButterKnife's debouncing listener, which drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImage();
      }
    });
    // Index 0 is the item image and index 1 is the delete icon; the adapter relies on this order.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iconDelete, "field 'imageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    ApiImageAdapter.ItemImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.webview = null;
    target.imageViews = null;

    itemImageView.setOnClickListener(null);
    itemImageView = null;
  }
}
