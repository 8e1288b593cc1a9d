/*
 * Looks up each view of one item row by its resource id and stores it in the matching field of a
 * MultipleDescriptionListAdapter.SourceLocationHolder. unbind later clears those fields again. The
 * constructor runs once with the inflated row. unbind may then run only once, because a second
 * call finds the target already null and throws.
 */
package com.brinetec.driver.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoMediumText;
import com.ezerapp.R;

public class MultipleDescriptionListAdapter$SourceLocationHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private MultipleDescriptionListAdapter.SourceLocationHolder target;

    public MultipleDescriptionListAdapter$SourceLocationHolder_ViewBinding(MultipleDescriptionListAdapter.SourceLocationHolder target, View source) {
        this.target = target;

        // Each lookup needs the id to exist in the row and the view to be of the given class. The
        // quoted field name is used only in the error raised when that fails.
        target.itemcount = Utils.findRequiredViewAsType(source, R.id.itemcount, "field 'itemcount'", TextView.class);
        target.notesTextValue = Utils.findRequiredViewAsType(source, R.id.notesTextValue, "field 'notesTextValue'", TextView.class);
        target.descriptionTextValue = Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'descriptionTextValue'", TextView.class);
        target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemImagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
        // The weight and dimension views are looked up as RobotoMediumText rather than TextView,
        // matching the holder's field types.
        target.weightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weightValue'", RobotoMediumText.class);
        target.dimensionValue = Utils.findRequiredViewAsType(source, R.id.dimension_value, "field 'dimensionValue'", RobotoMediumText.class);
        target.quantityValue = Utils.findRequiredViewAsType(source, R.id.quantityValue, "field 'quantityValue'", TextView.class);
        target.unitTypeValue = Utils.findRequiredViewAsType(source, R.id.unitTypeValue, "field 'unitTypeValue'", TextView.class);
        target.poValue = Utils.findRequiredViewAsType(source, R.id.poValue, "field 'poValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultipleDescriptionListAdapter.SourceLocationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so any later unbind throws
        // instead of clearing the fields twice.
        this.target = null;

        target.itemcount = null;
        target.notesTextValue = null;
        target.descriptionTextValue = null;
        target.itemImagesRecyclerView = null;
        target.weightValue = null;
        target.dimensionValue = null;
        target.quantityValue = null;
        target.unitTypeValue = null;
        target.poValue = null;
    }
}
