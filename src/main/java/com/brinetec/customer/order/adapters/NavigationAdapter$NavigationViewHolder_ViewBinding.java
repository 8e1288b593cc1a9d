/*
 * Stores the icon and title views of one menu row in the holder and sends debounced clicks on
 * rootLayout to onRootLayoutClick. unbind nulls both fields and detaches the listener, and a
 * second unbind throws because target is already null.
 */
package com.brinetec.customer.order.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class NavigationAdapter$NavigationViewHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.NavigationViewHolder target;

  private View rootLayoutView;

  public NavigationAdapter$NavigationViewHolder_ViewBinding(final NavigationAdapter.NavigationViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.navIcon = Utils.findRequiredViewAsType(source, R.id.navIcon, "field 'navIcon'", ImageView.class);
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.navTitle, "field 'navTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onRootLayoutClick'");
    // Kept so unbind can remove the listener after the holder's own fields are cleared.
    rootLayoutView = view;
    // The debounced listener ignores rapid repeat taps, so one tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationAdapter.NavigationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navIcon = null;
    target.navTitle = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
