/*
 * Looks up the three views PausedActivity marks with BindView and assigns them to its fields,
 * throwing if a view is missing or of another type; unbind nulls those fields and the stored
 * target.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class PausedActivity_ViewBinding implements Unbinder {
  private PausedActivity target;

  public PausedActivity_ViewBinding(PausedActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.pausedText = Utils.findRequiredViewAsType(source, R.id.pausedText, "field 'pausedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PausedActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarTitle = null;
    target.pausedText = null;
  }
}
