/*
 * Declares the views of the custom toolbar layout: the Toolbar itself and its title and subtitle
 * text views. ToolbarBindingImpl fills them in from the inflated layout.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  /**
   * The Toolbar is the layout's root, as the subclass passes slot 0 here.
   */
  public final Toolbar toolbar;

  public final TextView toolbarSubtitle;

  public final TextView toolbarTitle;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView toolbarSubtitle, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }
}
