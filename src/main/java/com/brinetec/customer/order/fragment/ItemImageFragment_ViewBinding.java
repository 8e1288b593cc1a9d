/*
 * Connects ItemImageFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and sends clicks on four views to the fragment's single
 * onViewsClick handler. unbind undoes all of this. The constructor needs the layout to exist
 * already, and unbind may run only once. The four clickable views are also held here so their
 * listeners can be removed after the fragment fields are cleared.
 */
package com.brinetec.customer.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class ItemImageFragment_ViewBinding implements Unbinder {

    private ItemImageFragment target;

    /**
     * Held only so unbind can detach the click listener; the other three View fields below follow
     * the same pattern.
     */
    private View iconAddMoreView;

    private View itemImageView;

    private View cancelButtonOuterView;

    private View doneButtonView;

    public ItemImageFragment_ViewBinding(final ItemImageFragment target, View source) {
        this.target = target;

        target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemImagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
        target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.imageProgressBar, "field 'imageProgressBar'", ProgressBar.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
        // A required lookup fails with the quoted description when the id is absent from the
        // layout, so each id used here must exist in the inflated view tree.
        View view = Utils.findRequiredView(source, R.id.iconAddMore, "field 'iconAddMore' and method 'onViewsClick'");
        target.iconAddMore = Utils.castView(view, R.id.iconAddMore, "field 'iconAddMore'", ImageButton.class);
        iconAddMoreView = view;
        // The debouncing listener ignores further clicks until the current one has been handled.
        // All four listeners forward the clicked view, so onViewsClick must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.itemImage, "field 'itemImage' and method 'onViewsClick'");
        target.itemImage = Utils.castView(view, R.id.itemImage, "field 'itemImage'", ImageView.class);
        itemImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelButtonOuter, "method 'onViewsClick'");
        cancelButtonOuterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doneButton, "method 'onViewsClick'");
        doneButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        // List order follows argument order: index 0 is the description field and index 1 the
        // weight field. Required lookups never yield null, so the filter removes nothing here.
        target.editTextList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'editTextList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.weightEditText, "field 'editTextList'", EditText.class));
        // The two views that get click listeners above are also cast to Button here, so both
        // layout entries must be Buttons or this cast fails.
        target.buttonList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cancelButtonOuter, "field 'buttonList'", Button.class), Utils.findRequiredViewAsType(source, R.id.doneButton, "field 'buttonList'", Button.class));
    }

    @Override
    public void unbind() {
        ItemImageFragment target = this.target;
        // A second call finds target null and throws, so the owner must call unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemImagesRecyclerView = null;
        target.imageProgressBar = null;
        target.descriptionText = null;
        target.iconAddMore = null;
        target.rootLayout = null;
        target.itemImage = null;
        target.editTextList = null;
        target.buttonList = null;
        // Removing each listener stops a later click from reaching the fragment through the
        // anonymous listener, which holds a reference to target.
        iconAddMoreView.setOnClickListener(null);
        iconAddMoreView = null;
        itemImageView.setOnClickListener(null);
        itemImageView = null;
        cancelButtonOuterView.setOnClickListener(null);
        cancelButtonOuterView = null;
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;
    }
}
