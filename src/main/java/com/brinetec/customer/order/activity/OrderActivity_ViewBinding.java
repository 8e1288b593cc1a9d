/*
 * Fills the view fields of an OrderActivity from its layout and clears them again on unbind.
 * Unlike the rating screen's binding, it wires no click listeners, so unbind only has to null out
 * fields. Calling unbind a second time throws IllegalStateException because the target reference
 * is already gone.
 */
package com.brinetec.customer.order.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of some other class stops
    // binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.navigationRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigationRecyclerView, "field 'navigationRecyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationdrawerheader = Utils.findRequiredViewAsType(source, R.id.navigationdrawerheader, "field 'navigationdrawerheader'", RelativeLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.privacyPolicyText = Utils.findRequiredViewAsType(source, R.id.privacyPolicyText, "field 'privacyPolicyText'", TextView.class);
    // initialsTextView and nameTextView are gathered into one two-element list; listFilteringNull
    // skips null entries, though both lookups here are required.
    target.nameTextViews = Utils.listFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.initialsTextView, "field 'nameTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextViews'", TextView.class)});
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.toolBarTitle = null;
    target.navigationRecyclerView = null;
    target.drawerLayout = null;
    target.navigationdrawerheader = null;
    target.versionName = null;
    target.privacyPolicyText = null;
    target.nameTextViews = null;
  }
}
