package com.brinetec.customer.order.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.customer.activity.RescheduledOrderActivity;
import com.brinetec.customer.activity.TrackDriverByCustomer;
import com.brinetec.customer.order.model.OrderInfo;
import com.brinetec.customer.order.activity.OrderHistoryDetails;
import com.brinetec.customer.order.fragment.SelectLocationFragment;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

import java.util.List;

/***
 * This class is for Current Order adapter
 */

public class CurrentOrderAdapter extends RecyclerView.Adapter<CurrentOrderAdapter.CurrentOrderHolder> {

    /**
     * The caller's list is held here, not copied, so the removals in deleteData also change the
     * list the fragment passed in.
     */
    private List<OrderInfo> currentOrderData;
    private Context context;
    private String[] orderStatus;
    private SelectLocationFragment selectLocationFragment;

    /**
     * selectLocationFragment is used without a null check for calls and deletions, so it must be
     * non-null.
     */
    public CurrentOrderAdapter(Context context, List<OrderInfo> data, SelectLocationFragment selectLocationFragment) {
        currentOrderData = data;
        this.context = context;
        this.selectLocationFragment = selectLocationFragment;
        orderStatus = context.getResources().getStringArray(R.array.order_status);
    }

    @Override
    public CurrentOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return new CurrentOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_current_orders, parent, false));
    }

    @Override
    public void onBindViewHolder(CurrentOrderHolder holder, int position) {
        // The unit number goes on a second line whenever it is non-null, so an empty unit number
        // still adds a trailing line break.
        holder.pickUpAddressText.setText(currentOrderData.get(position).getStartAddressUnitNumber() != null ? currentOrderData.get(position).getStartAddress() + "\n" + currentOrderData.get(position).getStartAddressUnitNumber() : currentOrderData.get(position).getStartAddress());

        // The order label plus a suffix such as " #1045" for order number 1045.
        holder.bottomTextViews.get(1).setText(context.getResources().getString(R.string.order).concat(" #" + currentOrderData.get(position).getOrderNumber()));

        // Draft orders keep their row but collapse it out of view.
        if (currentOrderData.get(position).getStatus().equalsIgnoreCase(Constants.OrderStatusType.DRAFT.toString()))
            holder.currentOrderMainLayout.setVisibility(View.GONE);
        else
            holder.currentOrderMainLayout.setVisibility(View.VISIBLE);

        // An empty status skips orderStatus, so the progress views and label are reset here
        // instead.
        if (!currentOrderData.get(position).getStatus().equals("")) {
            // A status of "Test" (any case) is drawn as ON_THE_WAY with no sub-status.
            if (currentOrderData.get(position).getStatus().equalsIgnoreCase("Test"))
                orderStatus(Constants.OrderStatusType.ON_THE_WAY.toString(), "", holder);
            else
                orderStatus(currentOrderData.get(position).getStatus(), currentOrderData.get(position).getCurrentStatus(), holder);
        } else {
            refreshProgress(holder.orderProgressState.size(), holder);
            holder.orderProgressState.get(0).setText("");
        }

        // the first progress state is only shown once the order is no longer open
        if (!currentOrderData.get(position).getStatus().equalsIgnoreCase(Constants.OrderStatusType.OPEN.toString()))
            holder.orderProgressState.get(0).setVisibility(View.VISIBLE);
        else
            holder.orderProgressState.get(0).setVisibility(View.GONE);

        // This runs after orderStatus, so a timed-out order always ends with the progress bar
        // hidden and the "no driver" text in searchingText. This holds even for OPEN immediate
        // orders that just turned them on.
        if (currentOrderData.get(position).isTimeout()) {
            holder.progressBar.setVisibility(View.GONE);
            holder.bottomTextViews.get(0).setText(context.getString(R.string.no_driver_available));
        } else {
            holder.bottomTextViews.get(0).setText(holder.searchingMessage);
        }
    }

    @Override
    public int getItemCount() {
        return currentOrderData.size();
    }

    class CurrentOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pickUpAddressText)
        TextView pickUpAddressText;
        @BindView(R.id.progress)
        ProgressBar progressBar;
        @BindView(R.id.ic_call)
        ImageView icCall;
        @BindView(R.id.viewOrderButton)
        Button viewOrder;
        /**
         * The list order fixes the indexes used below: 0 is searchingText, 1 is orderNo and 2 is
         * notifiedText.
         */
        @BindViews({R.id.searchingText, R.id.orderNo, R.id.notifiedText})
        List<TextView> bottomTextViews;
        /**
         * Index 0 (acceptedTextView) is reused as the single status label. The four images below
         * are lit from index 0 upward.
         */
        @BindViews({R.id.acceptedTextView, R.id.pickedUpTextView, R.id.onTheWayTextView, R.id.deliveredTextView})
        List<TextView> orderProgressState;
        @BindViews({R.id.acceptedImageView, R.id.pickedUpImageView, R.id.onTheWayImageView, R.id.deliveredImageView})
        List<ImageView> orderProgressStateImages;
        @BindView(R.id.currentOrderMainLayout)
        LinearLayout currentOrderMainLayout;
        final CharSequence searchingMessage;

        CurrentOrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            searchingMessage = bottomTextViews.get(0).getText();
        }

        @OnClick({R.id.ic_call, R.id.viewOrderButton, R.id.trackOrderButton})
        void onViewsClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                case R.id.ic_call:
                    // getAdapterPosition is read at click time, so it follows the row's current
                    // place in the list rather than the place it had when bound.
                    selectLocationFragment.makeCall(currentOrderData.get(getAdapterPosition()).getOrderId());
                    break;

                case R.id.viewOrderButton:
                    // A timed-out order opens the reschedule screen instead of its details.
                    {
                        Intent i = new Intent(context, currentOrderData.get(getAdapterPosition()).isTimeout() ? RescheduledOrderActivity.class : OrderHistoryDetails.class);
                        i.putExtra("OrderId", currentOrderData.get(getAdapterPosition()).getOrderId());
                        i.putExtra("OrderNumber", currentOrderData.get(getAdapterPosition()).getOrderNumber());
                        i.putExtra("from", "TO");
                        i.putExtra("estimatePrice", "visible");
                        context.startActivity(i);
                    }
                    break;

                case R.id.trackOrderButton:
                    Intent i = new Intent(context, TrackDriverByCustomer.class);
                    i.putExtra("OrderNumber", currentOrderData.get(getAdapterPosition()).getOrderNumber());
                    i.putExtra("OrderStatus", currentOrderData.get(getAdapterPosition()).getStatus());
                    i.putExtra("driverName", currentOrderData.get(getAdapterPosition()).getDriverName());
                    i.putExtra("driverId", currentOrderData.get(getAdapterPosition()).getDriverId());
                    i.putExtra("pickUpAddress", currentOrderData.get(getAdapterPosition()).getStartAddress());
                    i.putExtra("OrderId", currentOrderData.get(getAdapterPosition()).getOrderId());
                    context.startActivity(i);
                    break;
            }
        }
    }

    /**
     * this method is used to updated the order status of a current order list item.
     *
     * @param status order status
     */
    private void orderStatus(String status, String currentStatus, CurrentOrderHolder holder) {
        try {
            // valueOf is case-sensitive and throws for unknown names, which the catch below
            // swallows. Because it runs before anything is hidden, an unknown status leaves the
            // bottom texts and progress bar as they were, while the catch resets the progress.
            Constants.OrderStatusType orderStatusType = Constants.OrderStatusType.valueOf(status);
            holder.bottomTextViews.get(0).setVisibility(View.GONE);
            holder.bottomTextViews.get(2).setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);

            switch (orderStatusType) {
                case ACCEPTED:
                case Assigned:
                case ASSIGNED:
                    // will show that driver is assigned to this order
                    holder.orderProgressState.get(0).setText(R.string.accepted);
                    changeImage(1, holder);
                    break;
                case ON_THE_WAY:
                case ONROUTETOORIGIN:
                    // will show that driver is on the way to pickup address
                    holder.orderProgressState.get(0).setText(R.string.on_route_pickup);
                    changeImage(2, holder);
                    break;
                case AT_SOURCE:
                case ARRIVEDATORIGIN:
                    // will show that driver has been arrived at pickup address
                    holder.orderProgressState.get(0).setText(R.string.arrived_pickup);
                    changeImage(2, holder);
                    break;
                case START_LOADING:
                    // loading
                    holder.orderProgressState.get(0).setText(R.string.start_loading);
                    changeImage(2, holder);
                    break;
                case LOADED:
                    // loading complete
                    holder.orderProgressState.get(0).setText(R.string.loaded);
                    changeImage(3, holder);
                    break;
                case IN_TRANSIT:
                case LOADING:
                case ONROUTEDESTINATION:
                    // will show that driver is on the way to drop address
                    holder.orderProgressState.get(0).setText(R.string.on_route_drop);
                    changeImage(3, holder);
                    break;
                case AT_DESTINATION:
                case ARRIVEDATDESTINATION:
                    // will show that driver has been arrived at drop address
                    holder.orderProgressState.get(0).setText(R.string.arrived_at_the_drop);
                    changeImage(4, holder);
                    break;
                case BEFORE_UNLOAD:
                    // before unload
                    holder.orderProgressState.get(0).setText(R.string.before_unload);
                    changeImage(4, holder);
                    break;
                case UNLOADED:
                case Unloaded:
                    // Unloaded
                    holder.orderProgressState.get(0).setText(R.string.unloaded);
                    changeImage(4, holder);
                    break;
                case OPEN:
                    // will show that this order is waiting for driver assignment
                    holder.orderProgressState.get(0).setVisibility(View.GONE);
                    // Resets all four images to inactive and hides the call icon, since no driver
                    // is attached yet.
                    refreshProgress(holder.orderProgressState.size(), holder);

                    // immediate orders show the searching text and progress bar, others the notified text
                    if (currentOrderData.get(holder.getAdapterPosition()).getImmediate()) {
                        holder.bottomTextViews.get(0).setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.bottomTextViews.get(2).setVisibility(View.GONE);
                    } else {
                        holder.bottomTextViews.get(0).setVisibility(View.GONE);
                        holder.bottomTextViews.get(2).setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                    break;
                case DRIVER_REVIEW:
                    holder.orderProgressState.get(0).setText(R.string.assigned);
                    changeImage(1, holder);
                    break;
                case FINISHED:
                case DONE:
                    // Removes the entry during binding and tells the fragment. The row's views are
                    // left as they were.
                    deleteData(holder.getAdapterPosition());
                    break;
                case MULTI_ORDER_PICKUP_IN_TRANSIT:
                    // A null or unknown currentStatus makes valueOf throw. By then the bottom
                    // texts and progress bar are already hidden and stay hidden.
                    Constants.OrderStatusType currentOrderStatusType = Constants.OrderStatusType.valueOf(currentStatus);
                    switch (currentOrderStatusType) {
                        case ON_THE_WAY:
                            // will show that driver is on the way to pickup address
                            holder.orderProgressState.get(0).setText(R.string.on_route_pickup);
                            changeImage(2, holder);
                            break;
                        case START_LOADING:
                            // loading
                            holder.orderProgressState.get(0).setText(R.string.start_loading);
                            changeImage(2, holder);
                            break;
                        case LOADED:
                            // loading complete
                            holder.orderProgressState.get(0).setText(R.string.loaded);
                            changeImage(3, holder);
                            break;
                        // Any other sub-status of a pickup in transit is shown as arrived at
                        // pickup.
                        default:
                            // will show that driver has been arrived at pickup address
                            holder.orderProgressState.get(0).setText(R.string.arrived_pickup);
                            changeImage(2, holder);
                            break;
                    }
                    break;
                case MULTI_ORDER_DROP_IN_TRANSIT:
                    Constants.OrderStatusType orderStatusType1 = Constants.OrderStatusType.valueOf(currentStatus);
                    switch (orderStatusType1) {
                        case AT_DESTINATION:
                            // will show that driver has been arrived at drop address
                            holder.orderProgressState.get(0).setText(R.string.arrived_at_the_drop);
                            changeImage(4, holder);
                            break;
                        case BEFORE_UNLOAD:
                            // before unload
                            holder.orderProgressState.get(0).setText(R.string.before_unload);
                            changeImage(4, holder);
                            break;
                        case UNLOADED:
                            // Unloaded
                            holder.orderProgressState.get(0).setText(R.string.unloaded);
                            changeImage(4, holder);
                            break;
                        // Any other sub-status of a drop in transit is shown as on route to the
                        // drop.
                        default:
                            // will show that driver is on the way to drop address
                            holder.orderProgressState.get(0).setText(R.string.on_route_drop);
                            changeImage(3, holder);
                            break;
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            refreshProgress(holder.orderProgressState.size(), holder);
            holder.orderProgressState.get(0).setText("");
        }
    }

    /**
     * this method is used to delete current order item manually from the list.
     *
     * @param position position of item which is going to delete from the list
     */
    private void deleteData(int position) {
        currentOrderData.remove(position);
        selectLocationFragment.deleteItem();
    }

    /**
     * this method is used to change the icon of order progress status.
     *
     * @param count tells that which state of progress will be changed.
     */
    private void changeImage(int count, CurrentOrderHolder holder) {
        // Resetting first matters because holders are recycled. Without it, a row moving back to
        // an earlier state would keep the extra active images from its previous order.
        refreshProgress(holder.orderProgressState.size(), holder);

        // Set after refreshProgress, which hides it, so the call icon shows for every state that
        // reaches changeImage.
        holder.icCall.setVisibility(View.VISIBLE);

        // Lights the first count images, so count 3 marks accepted, picked up and on the way as
        // active and leaves delivered inactive. count must be between 0 and 4. A larger value
        // throws IndexOutOfBoundsException, which orderStatus catches after the first four images
        // are already lit.
        for (int i = 0; i < count; i++) {
            holder.orderProgressStateImages.get(i).setImageResource(R.mipmap.ic_progress_active);
        }
    }

    /**
     * this method hides the call icon and resets all order progress images to inactive.
     *
     * @param refreshCount number of progress images to reset
     */
    private void refreshProgress(int refreshCount, CurrentOrderHolder holder) {
        holder.icCall.setVisibility(View.GONE);

        for (int i = 0; i < refreshCount; i++) {
            holder.orderProgressStateImages.get(i).setImageResource(R.mipmap.ic_progress_inactive);
        }
    }
}
