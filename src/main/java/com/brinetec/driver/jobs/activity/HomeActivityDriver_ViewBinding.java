/*
 * Fills ten view fields of HomeActivityDriver from its layout by id: the toolbar and its title,
 * the drawer with its navigation list, the driver's name, number and profile picture, a progress
 * bar, a version label and a privacy-policy text. Unbind sets them all back to null and can run
 * only once.
 */
package com.brinetec.driver.jobs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoMediumText;
import com.ezerapp.R;

public class HomeActivityDriver_ViewBinding implements Unbinder {
  private HomeActivityDriver target;

  public HomeActivityDriver_ViewBinding(HomeActivityDriver target, View source) {
    this.target = target;

    // Lookups throw when an id is missing or its view is not of the stated class, so each of these
    // ids must exist in any layout bound to this activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Several field names differ from their ids (toolBarTitle from toolbar_title, driverName from
    // tv_drivername, driverNumber from tv_driverNumber, progressBar from progress), so search by
    // id when changing the layout.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.navigationRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigationRecyclerView, "field 'navigationRecyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.tv_drivername, "field 'driverName'", TextView.class);
    target.driverNumber = Utils.findRequiredViewAsType(source, R.id.tv_driverNumber, "field 'driverNumber'", TextView.class);
    target.iv_driver_profile_pic = Utils.findRequiredViewAsType(source, R.id.iv_driver_profile_pic, "field 'iv_driver_profile_pic'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    // privacyPolicyText must be a RobotoMediumText, not a plain TextView, or this typed lookup
    // fails.
    target.privacyPolicyText = Utils.findRequiredViewAsType(source, R.id.privacyPolicyText, "field 'privacyPolicyText'", RobotoMediumText.class);
  }

  public void unbind() {
    HomeActivityDriver target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarTitle = null;
    target.navigationRecyclerView = null;
    target.drawerLayout = null;
    target.driverName = null;
    target.driverNumber = null;
    target.iv_driver_profile_pic = null;
    target.progressBar = null;
    target.versionName = null;
    target.privacyPolicyText = null;
  }
}
