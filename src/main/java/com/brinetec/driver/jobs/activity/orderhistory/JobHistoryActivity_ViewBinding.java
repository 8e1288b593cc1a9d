/*
 * Connects JobHistoryActivity to its layout by assigning the header text and list views. It routes
 * the load-more and back buttons to the same onViewsClick, which tells them apart by view id.
 * unbind nulls both fields, detaches both listeners, and throws if called a second time.
 */
package com.brinetec.driver.jobs.activity.orderhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class JobHistoryActivity_ViewBinding implements Unbinder {
  private JobHistoryActivity target;

  private View loadMoreView;

  private View backNavigationIconView;

  public JobHistoryActivity_ViewBinding(final JobHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.jobHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.jobHistoryRecyclerView, "field 'jobHistoryRecyclerView'", RecyclerView.class);
    // The load-more button must exist in the layout even though the activity has no field for it,
    // and only its reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_load_more, "method 'onViewsClick'");
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.backNavigationIcon, "method 'onViewsClick'");
    backNavigationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JobHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.jobHistoryRecyclerView = null;

    // Both listeners must be cleared, otherwise either button would still call into the unbound
    // activity.
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    backNavigationIconView.setOnClickListener(null);
    backNavigationIconView = null;
  }
}
