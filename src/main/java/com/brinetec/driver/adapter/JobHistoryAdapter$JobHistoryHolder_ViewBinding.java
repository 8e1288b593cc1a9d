/*
 * Attaches the views of a job-history row to its holder fields and releases them. The constructor
 * finds each view by id with ButterKnife's required lookup, which throws if a view is missing or
 * of another type; this includes the RobotoRegularText class used for the text fields. unbind
 * clears the fields and throws if called twice.
 */
package com.brinetec.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoRegularText;
import com.ezerapp.R;

public class JobHistoryAdapter$JobHistoryHolder_ViewBinding implements Unbinder {
    private JobHistoryAdapter.JobHistoryHolder target;

    public JobHistoryAdapter$JobHistoryHolder_ViewBinding(JobHistoryAdapter.JobHistoryHolder target, View source) {
        this.target = target;

        // The three text fields must be RobotoRegularText views in the layout, not plain
        // TextViews, or the typed lookup fails.
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", RobotoRegularText.class);
        target.scheduleDate = Utils.findRequiredViewAsType(source, R.id.scheduleDate, "field 'scheduleDate'", RobotoRegularText.class);
        target.iconNext = Utils.findRequiredViewAsType(source, R.id.iconNext, "field 'iconNext'", ImageView.class);
        target.job_history_row_layout = Utils.findRequiredViewAsType(source, R.id.job_history_row_layout, "field 'job_history_row_layout'", RelativeLayout.class);
        target.earningsValue = Utils.findRequiredViewAsType(source, R.id.earningsValue, "field 'earningsValue'", RobotoRegularText.class);
    }

    @Override
    public void unbind() {
        JobHistoryAdapter.JobHistoryHolder target = this.target;
        // Guards against a second unbind, which would otherwise null fields on a holder already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.orderNumber = null;
        target.scheduleDate = null;
        target.iconNext = null;
        target.job_history_row_layout = null;
        target.earningsValue = null;
    }
}
