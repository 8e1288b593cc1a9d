/*
 * Binds and unbinds the single pickup-address text view of a source-location row holder. It fails
 * at construction if the row lacks that view, and fails on a second unbind.
 */
package com.brinetec.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class AvailableJobsAdapter$SourceLocation$SourceLocationHolder_ViewBinding implements Unbinder {
    private AvailableJobsAdapter.SourceLocation.SourceLocationHolder target;

    public AvailableJobsAdapter$SourceLocation$SourceLocationHolder_ViewBinding(AvailableJobsAdapter.SourceLocation.SourceLocationHolder target, View source) {
        this.target = target;

        target.pick_fromTextView = Utils.findRequiredViewAsType(source, R.id.pick_fromTextView, "field 'pick_fromTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AvailableJobsAdapter.SourceLocation.SourceLocationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the field, so a repeated call throws instead of nulling the
        // field twice.
        this.target = null;
        target.pick_fromTextView = null;
    }
}
