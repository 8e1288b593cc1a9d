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

/**
 * Fills OrderActivity's views by layout id. Those fields must not be private, because they are
 * assigned directly from this class.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.a(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.navigationRecyclerView = Utils.a(source, R.id.navigationRecyclerView, "field 'navigationRecyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.a(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationdrawerheader = Utils.a(source, R.id.navigationdrawerheader, "field 'navigationdrawerheader'", RelativeLayout.class);
    target.versionName = Utils.a(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.privacyPolicyText = Utils.a(source, R.id.privacyPolicyText, "field 'privacyPolicyText'", TextView.class);
    // nameTextViews receives the initials view first and the name view second. Code indexing the
    // array depends on this order.
    target.nameTextViews = Utils.b(new TextView[]{
        Utils.a(source, R.id.initialsTextView, "field 'nameTextViews'", TextView.class),
        Utils.a(source, R.id.nameTextView, "field 'nameTextViews'", TextView.class)});
  }
}
