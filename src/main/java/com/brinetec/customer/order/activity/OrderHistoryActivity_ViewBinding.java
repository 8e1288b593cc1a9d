/*
 * Connects OrderHistoryActivity to its layout: the constructor looks up four required views by id
 * in source and stores them in the activity's fields, then routes taps on loadMore to the
 * activity's onClick through a debouncing listener. unbind undoes both steps.
 */
package com.brinetec.customer.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
    private OrderHistoryActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View viewLoadMore;

    public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.orderHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderHistoryRecyclerView, "field 'orderHistoryRecyclerView'", RecyclerView.class);
        target.ordersnotfoundtext = Utils.findRequiredViewAsType(source, R.id.ordersNotFoundText, "field 'ordersnotfoundtext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loadMore, "method 'onClick'");
        viewLoadMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderHistoryActivity target = this.target;
        // unbind may run once: target is cleared right after this check, so a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolBarTitle = null;
        target.orderHistoryRecyclerView = null;
        target.ordersnotfoundtext = null;

        viewLoadMore.setOnClickListener(null);
        viewLoadMore = null;
    }
}
