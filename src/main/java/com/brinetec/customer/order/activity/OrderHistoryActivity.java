/*
 * Shows a customer's orders as a list fetched from the server one page at a time and kept current
 * by local broadcasts. apiGetOrderHistory sends the stored customerId and an offset; a reply that
 * arrives while the list is null or empty becomes orderHistoryModelList with a fresh adapter, and
 * later replies are appended to it. pageNumber holds the next offset, rising after each status-1
 * reply and reset to 0 before every full reload. The five receivers live from onCreate to
 * onDestroy, so they also fire while paused; two patch one order's status in place, the rest lead
 * to a reload.
 */
package com.brinetec.customer.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.OrderHistoryItem;
import com.brinetec.customer.account.model.OrderHistoryResponse;
import com.brinetec.customer.order.adapters.OrderHistoryAdapter;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class OrderHistoryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.orderHistoryRecyclerView)
    RecyclerView orderHistoryRecyclerView;
    @BindView(R.id.ordersNotFoundText)
    TextView ordersnotfoundtext;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    /**
     * Null until the first successful reply; afterwards it is the same list object the adapter was
     * built over, so in-place edits followed by notifyDataSetChanged show on screen. A reply that
     * finds it empty replaces it rather than appending.
     */
    List<OrderHistoryItem> orderHistoryModelList;
    OrderHistoryAdapter adapterHistory;
    /**
     * Offset for the next request, counted in pages rather than rows: with every reply succeeding,
     * onResume asks for 0 and leaves it at 1, then two load-more taps ask for 1 and 2 and leave it
     * at 3.
     */
    private int pageNumber;
    /**
     * Handles "orderStatusChange": finds the first row whose orderId matches and whose customerId
     * equals the stored one ignoring case, and copies the payload's "status" into it. A row with
     * the right orderId but another customer is skipped and the search continues. Bad JSON or a
     * missing key is caught and printed, leaving the list untouched.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            try {
                JSONObject jsonObject = new JSONObject(bundle.get("orderStatusChange").toString());
                String orderId = jsonObject.getString("orderId");
                String customerId = jsonObject.getString("customerId");
                if (orderHistoryModelList != null && orderHistoryModelList.size() > 0) {
                    for (int i = 0; i < orderHistoryModelList.size(); i++) {
                        if (orderId.equals(orderHistoryModelList.get(i).getOrderId())) {
                            if (customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(OrderHistoryActivity.this, "customerId"))) {
                                orderHistoryModelList.get(i).setStatus(jsonObject.getString("status"));
                                break;
                            }
                        }
                    }
                    // Runs even when no row matched. The non-empty check above means
                    // setRecyclerView has already run, so adapterHistory is set.
                    adapterHistory.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Same matching as myReceiver for the "orderCancelFromDriver" extra, but the matched row goes
     * back to OPEN and the method returns at once, so the adapter is refreshed only when a row
     * actually changed.
     */
    public BroadcastReceiver orderCancelFromDriver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            try {
                JSONObject jsonObject = new JSONObject(bundle.get("orderCancelFromDriver").toString());
                String orderId = jsonObject.getString("orderId");
                String customerId = jsonObject.getString("customerId");
                if (orderHistoryModelList != null && orderHistoryModelList.size() > 0) {
                    for (int i = 0; i < orderHistoryModelList.size(); i++) {
                        if (orderId.equals(orderHistoryModelList.get(i).getOrderId())) {
                            if (customerId.equalsIgnoreCase(AppUtils.getInstance().getStringFromUserDefaults(OrderHistoryActivity.this, "customerId"))) {
                                orderHistoryModelList.get(i).setStatus(Constants.OrderStatusType.OPEN.name());
                                adapterHistory.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Shows the extra's "message", if present, in the dialog built by
     * cancelOrderFromAdmin(String); the reload waits for the user's OK. Unparseable extras are
     * caught and printed.
     */
    public BroadcastReceiver cancelOrderFromAdmin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getStringExtra("cancelOrderForAdmin");
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("message"))
                    cancelOrderFromAdmin(jsonObject.getString("message"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Drops the shown rows and asks for offset 0; because the list is now empty, the reply takes
     * the replace path in apiGetOrderHistory and builds a new adapter. cancelCustomerOrderFromWeb
     * below does the same for its own action.
     */
    public BroadcastReceiver customerOrderFromWeb = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (orderHistoryModelList != null)
                orderHistoryModelList.clear();
            pageNumber = 0;
            apiGetOrderHistory(0);
        }
    };

    public BroadcastReceiver cancelCustomerOrderFromWeb = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (orderHistoryModelList != null)
                orderHistoryModelList.clear();
            pageNumber = 0;
            apiGetOrderHistory(0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);

        addObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen reloads from offset 0, clearing anything already shown. On the
        // first resume pageNumber is still 0.
        pageNumber = 0;
        // Notifies before the request so the old rows disappear at once instead of staying until
        // the reply arrives.
        if(orderHistoryModelList!=null && orderHistoryModelList.size()>0){
            orderHistoryModelList.clear();
            if(adapterHistory!=null)
                adapterHistory.notifyDataSetChanged();
        }
        apiGetOrderHistory(pageNumber);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setToolBar();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.drawable_back_arrow);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.order_history);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reached only when a reply with rows arrives while the list is null or empty; each call
     * builds a new layout manager and adapter over the given list, replacing whatever the
     * RecyclerView held.
     */
    private void setRecyclerView(List<OrderHistoryItem> orderHistoryModelList) {

        // use a linear layout manager to opne view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        // set a linear layout manager to recycler view
        orderHistoryRecyclerView.setLayoutManager(linearLayoutManager);

        // set a Adapter to recycler view
        adapterHistory = new OrderHistoryAdapter(this, orderHistoryModelList);
        orderHistoryRecyclerView.setAdapter(adapterHistory);
    }

    /**
     * After the default back handling, opens OrderActivity and finishes the activities of this
     * affinity in the task, so leaving the history lands on a fresh OrderActivity; the toolbar's
     * up arrow comes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, OrderActivity.class));
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelOrderFromAdmin);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelCustomerOrderFromWeb);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(customerOrderFromWeb);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderCancelFromDriver);
    }

    /**
     * Ignored until at least one row exists, so the first page always comes from a reload path;
     * otherwise it fetches the page at pageNumber.
     */
    @OnClick(R.id.loadMore) void onClick() {
        if(orderHistoryModelList!=null && orderHistoryModelList.size()>0){
            apiGetOrderHistory(pageNumber);
        }

    }

    private void apiGetOrderHistory(int offSet){
        APIInterface service = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        AccountRequest request  = new AccountRequest();
        request.setCustomerId(AppUtils.getInstance().getStringFromUserDefaults(OrderHistoryActivity.this,"customerId"));
        request.setOffset(offSet);
        Call<OrderHistoryResponse> call = service.getOrderHistoryResponse(request);
        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse result) {

                if(result.getStatus() == 1){
                    // Raised even when the page holds no rows, so the next load-more moves past
                    // it.
                    pageNumber++;
                    ordersnotfoundtext.setVisibility(View.GONE);
                    orderHistoryRecyclerView.setVisibility(View.VISIBLE);
                // Append path: with 10 rows shown and pageNumber 1, a 10-row reply leaves 20 rows
                // and pageNumber 2, reusing the existing adapter.
                if(orderHistoryModelList!=null && orderHistoryModelList.size()>0){
                    orderHistoryModelList.addAll(((OrderHistoryResponse) result).getHistoryModelList());
                    if(adapterHistory!=null)
                    adapterHistory.notifyDataSetChanged();
                    }else {
                    // Replace path for a null or empty list; if the reply is empty too, the
                    // not-found text is shown with whatever text it already holds, since no
                    // message is set here.
                    orderHistoryModelList = ((OrderHistoryResponse) result).getHistoryModelList();
                    if (orderHistoryModelList.size() > 0) {
                        setRecyclerView(orderHistoryModelList);
                    }else {
                        ordersnotfoundtext.setVisibility(View.VISIBLE);
                        orderHistoryRecyclerView.setVisibility(View.GONE);
                    }
                }
                }else {
                    // pageNumber stays as it is, so a later load-more retries the same offset; the
                    // rows are hidden but kept in the list.
                    ordersnotfoundtext.setVisibility(View.VISIBLE);
                    orderHistoryRecyclerView.setVisibility(View.GONE);
                    ordersnotfoundtext.setText(result.getMessage());
                }
            }
        },true);
    }

    /**
     * Each action string must match what the sender broadcasts; the receivers that read extras use
     * a key equal to their action, while the two web reload receivers read nothing from the
     * intent.
     */
    private void addObserver(){
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver,
                new IntentFilter("orderStatusChange"));

        LocalBroadcastManager.getInstance(this).registerReceiver(orderCancelFromDriver,
                new IntentFilter("orderCancelFromDriver"));

        LocalBroadcastManager.getInstance(this).registerReceiver(cancelOrderFromAdmin,
                new IntentFilter("cancelOrderForAdmin"));

        LocalBroadcastManager.getInstance(this).registerReceiver(customerOrderFromWeb,
                new IntentFilter("customerOrderFromWeb"));

        LocalBroadcastManager.getInstance(this).registerReceiver(cancelCustomerOrderFromWeb,
                new IntentFilter("cancelCustomerOrderFromWeb"));
    }

    /**
     * Back presses and outside taps cannot dismiss this dialog, so the list is rebuilt only after
     * OK: rows cleared, pageNumber reset, offset 0 fetched.
     */
    void cancelOrderFromAdmin(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    if(orderHistoryModelList!=null && orderHistoryModelList.size()>0) {
                        orderHistoryModelList.clear();
                    }
                    pageNumber = 0;
                    apiGetOrderHistory(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        builder.show();
    }
}
