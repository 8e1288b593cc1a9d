/*
 * Fills ScheduledJobsActivity's list, tab, counter and button fields from a source view and routes
 * four clickable views to its one onClick through debouncing listeners; unbind clears the seven
 * fields, then detaches those listeners, and can run only once.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class ScheduledJobsActivity_ViewBinding implements Unbinder {
  private ScheduledJobsActivity target;

  private View viewLlAvailable;

  private View viewLlMyJobs;

  private View viewLoadMoreJobs;

  private View viewBackNavigationIcon;

  public ScheduledJobsActivity_ViewBinding(final ScheduledJobsActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_order = Utils.findRequiredViewAsType(source, R.id.recycler_orders, "field 'recycler_order'", RecyclerView.class);
    // The two tab containers are kept as plain View fields with no cast, so any view type in the
    // layout is accepted for them.
    view = Utils.findRequiredView(source, R.id.ll_available, "field 'll_available' and method 'onClick'");
    target.ll_available = view;
    viewLlAvailable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_jobs, "field 'll_myJobs' and method 'onClick'");
    target.ll_myJobs = view;
    viewLlMyJobs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    // Counter labels come from ids job_available_no and job_my_jobs_no, whose names differ from
    // the fields tv_jobsAvailable and tv_myJobs.
    target.tv_jobsAvailable = Utils.findRequiredViewAsType(source, R.id.job_available_no, "field 'tv_jobsAvailable'", TextView.class);
    target.tv_myJobs = Utils.findRequiredViewAsType(source, R.id.job_my_jobs_no, "field 'tv_myJobs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loadMoreJobs, "field 'loadMoreJobs' and method 'onClick'");
    target.loadMoreJobs = Utils.castView(view, R.id.loadMoreJobs, "field 'loadMoreJobs'", Button.class);
    viewLoadMoreJobs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon has no field in the activity, so viewBackNavigationIcon is its only reference
    // and the only way unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.backNavigationIcon, "method 'onClick'");
    viewBackNavigationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduledJobsActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_order = null;
    target.ll_available = null;
    target.ll_myJobs = null;
    target.headerText = null;
    target.tv_jobsAvailable = null;
    target.tv_myJobs = null;
    target.loadMoreJobs = null;

    // Listeners are removed after the fields, through the stored views, so the activity is no
    // longer reachable from the anonymous listeners once unbound.
    viewLlAvailable.setOnClickListener(null);
    viewLlAvailable = null;
    viewLlMyJobs.setOnClickListener(null);
    viewLlMyJobs = null;
    viewLoadMoreJobs.setOnClickListener(null);
    viewLoadMoreJobs = null;
    viewBackNavigationIcon.setOnClickListener(null);
    viewBackNavigationIcon = null;
  }
}
