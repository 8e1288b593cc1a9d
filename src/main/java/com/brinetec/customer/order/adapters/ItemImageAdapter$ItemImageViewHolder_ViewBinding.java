/*
 * Looks up the views of one image row inside the given root view, stores them in the holder's
 * fields, and attaches debounced click listeners that call the holder's deleteClick and showImage.
 * unbind reverses this by nulling every field and detaching both listeners. The two clickable
 * views are kept in their own fields so unbind can still reach them after the holder's references
 * are cleared.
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

public class ItemImageAdapter$ItemImageViewHolder_ViewBinding implements Unbinder {
  private ItemImageAdapter.ItemImageViewHolder target;

  private View iconDeleteView;

  private View itemImageView;

  public ItemImageAdapter$ItemImageViewHolder_ViewBinding(final ItemImageAdapter.ItemImageViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // that needed it in that error.
    view = Utils.findRequiredView(source, R.id.iconDelete, "field 'iconDelete' and method 'deleteClick'");
    target.iconDelete = Utils.castView(view, R.id.iconDelete, "field 'iconDelete'", ImageView.class);
    iconDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.itemImage, "method 'showImage'");
    itemImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImage();
      }
    });
    // The list order is fixed: itemImage is at index 0 and iconDelete at index 1, and the
    // adapter's bind code relies on index 0 being the main image.
    target.imageViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iconDelete, "field 'imageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    ItemImageAdapter.ItemImageViewHolder target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconDelete = null;
    target.webview = null;
    target.progress = null;
    target.imageViews = null;

    iconDeleteView.setOnClickListener(null);
    iconDeleteView = null;
    itemImageView.setOnClickListener(null);
    itemImageView = null;
  }
}
