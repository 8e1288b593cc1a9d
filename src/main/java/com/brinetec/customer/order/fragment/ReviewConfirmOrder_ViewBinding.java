/*
 * Binds ReviewConfirmOrder to its layout. The constructor stores each required view in the
 * fragment's fields and lists and sends clicks on five views to the fragment's onViewsClick, which
 * must tell them apart by id. Several views are bound more than once, so a field and a list entry
 * can refer to the same widget, and a change made through either shows in that one view. unbind
 * nulls every field and list and then detaches the five listeners; it may run only once.
 */
package com.brinetec.customer.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class ReviewConfirmOrder_ViewBinding implements Unbinder {

    private ReviewConfirmOrder target;

    /**
     * Click targets are held only so unbind can remove their listeners.
     */
    private View dateTimeLayoutView;

    private View reviewOrderButtonView;

    private View clearPromoCodeView;

    private View cancelButtonView;

    private View applyButtonView;

    public ReviewConfirmOrder_ViewBinding(final ReviewConfirmOrder target, View source) {
        this.target = target;

        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        // The same view is also the first entry of textViewList.
        target.estimatedPriceValue = Utils.findRequiredViewAsType(source, R.id.estimatedPriceValue, "field 'estimatedPriceValue'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.dateTimeLayout, "field 'dateTimeLayout' and method 'onViewsClick'");
        target.dateTimeLayout = Utils.castView(view, R.id.dateTimeLayout, "field 'dateTimeLayout'", LinearLayout.class);
        dateTimeLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap does not reach the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        // Also the second entry of confirmTextViews.
        target.textNotified = Utils.findRequiredViewAsType(source, R.id.textNotified, "field 'textNotified'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reviewOrderButton, "field 'reviewOrderButton' and method 'onViewsClick'");
        target.reviewOrderButton = Utils.castView(view, R.id.reviewOrderButton, "field 'reviewOrderButton'", Button.class);
        reviewOrderButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        // Bound from the promoCodeEditText id under the couponCodeEditText name, so the code and
        // the layout use different names for one widget.
        target.couponCodeEditText = Utils.findRequiredViewAsType(source, R.id.promoCodeEditText, "field 'couponCodeEditText'", EditText.class);
        target.notesEditText = Utils.findRequiredViewAsType(source, R.id.notesEditText, "field 'notesEditText'", EditText.class);
        // rootLayout is cast to RelativeLayout here, so the layout must use that type or the cast
        // fails.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.promoLayout = Utils.findRequiredViewAsType(source, R.id.promoLayout, "field 'promoLayout'", LinearLayout.class);
        target.promoCodeTextView = Utils.findRequiredViewAsType(source, R.id.promoCodeTextView, "field 'promoCodeTextView'", TextView.class);
        target.additionalNotesText = Utils.findRequiredViewAsType(source, R.id.additionalNotesTextView, "field 'additionalNotesText'", TextView.class);
        // The clear icon is both a field and a click target sent to the shared handler.
        view = Utils.findRequiredView(source, R.id.iv_clear_promocode, "field 'clearPromoCode' and method 'onViewsClick'");
        target.clearPromoCode = Utils.castView(view, R.id.iv_clear_promocode, "field 'clearPromoCode'", ImageView.class);
        clearPromoCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        target.promoCodeTextView_layout = Utils.findRequiredViewAsType(source, R.id.promoCodeTextView_layout, "field 'promoCodeTextView_layout'", RelativeLayout.class);
        target.noteText = Utils.findRequiredViewAsType(source, R.id.noteText, "field 'noteText'", TextView.class);
        // Cancel and apply have no fields here; the handler sees them only through the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewsClick'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.applyButton, "method 'onViewsClick'");
        applyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        // Index 0 holds the date value and index 1 the day value.
        target.dateTextViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dateValue, "field 'dateTextViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.dayValue, "field 'dateTextViewList'", TextView.class));
        // Index 0 is the format-type view and index 1 the time value.
        target.timeTextViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.formatType, "field 'timeTextViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeTextViewList'", TextView.class));
        // Three entries in order: estimated price, pick-up point value and drop-off point value;
        // the last two also make up locationTextViews.
        target.textViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.estimatedPriceValue, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.pickUpPointValue, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.dropOffPointValue, "field 'textViewList'", TextView.class));
        target.locationTextViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.pickUpPointValue, "field 'locationTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.dropOffPointValue, "field 'locationTextViews'", TextView.class));
        // Index 0 is the order number view and index 1 the same textNotified view bound above.
        target.confirmTextViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.orderNoValue, "field 'confirmTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textNotified, "field 'confirmTextViews'", TextView.class));
    }

    @Override
    public void unbind() {
        ReviewConfirmOrder target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // List fields are set to null as whole lists rather than emptied.
        target.scrollview = null;
        target.estimatedPriceValue = null;
        target.dateTimeLayout = null;
        target.textNotified = null;
        target.reviewOrderButton = null;
        target.couponCodeEditText = null;
        target.notesEditText = null;
        target.rootLayout = null;
        target.promoLayout = null;
        target.promoCodeTextView = null;
        target.additionalNotesText = null;
        target.clearPromoCode = null;
        target.promoCodeTextView_layout = null;
        target.noteText = null;
        target.dateTextViewList = null;
        target.timeTextViewList = null;
        target.textViewList = null;
        target.locationTextViews = null;
        target.confirmTextViews = null;
        // Removing each listener stops a later click on a view from reaching the fragment through
        // the captured target.
        dateTimeLayoutView.setOnClickListener(null);
        dateTimeLayoutView = null;
        reviewOrderButtonView.setOnClickListener(null);
        reviewOrderButtonView = null;
        clearPromoCodeView.setOnClickListener(null);
        clearPromoCodeView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
    }
}
