/*
 * Fetches the signed-in driver's payment history from the server, groups the jobs into weekly
 * summaries and lists one row per week. Tapping a row opens PaymentHistoryDetails for that week.
 * onCreate binds the views and starts the request. The success callback fills driverAvailableJobs,
 * and setAdapter then rebuilds map and keysList before handing both to the adapter. The adapter
 * shares map and keysList with this activity, and adapterData looks the tapped key up in that same
 * map.
 */
package com.brinetec.driver.jobs.activity.orderpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.AdapterDataListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.driver.account.model.AvailableJobsResponse;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.model.PaymentSummary;
import com.brinetec.driver.jobs.adaptor.PaymentHistoryAdapter;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;

import retrofit2.Call;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PaymentHistoryActivity extends AppCompatActivity implements AdapterDataListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView_paymenthistory)
    RecyclerView recyclerView_payment_history;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.notfound)
    TextView notfound;
    /**
     * Jobs from the last successful response; cleared before each refill so a repeated response
     * does not add the same jobs twice.
     */
    ArrayList<Order> driverAvailableJobs;

    /**
     * Maps each week label to its summary; a HashMap keeps no order, so row order comes from
     * keysList.
     */
    HashMap<String, PaymentSummary> map;
    /**
     * Week labels in the order their first job appeared in the response, which the adapter uses to
     * order rows.
     */
    ArrayList<String> keysList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        // Created before initViews, because initViews starts the request whose callback writes
        // into this list.
        driverAvailableJobs = new ArrayList<>();
        initViews();
        setToolBar();
    }

    private void initViews() {
        // Must run before setToolBar and the request, because both touch the bound views.
        ButterKnife.bind(this);
        setToolBar();
        map = new HashMap<>();
        keysList = new ArrayList<>();
        getDriverPaymentsHistory();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.payment_history);

        toolbar.setBackgroundResource(R.color.colorGreen);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Groups the jobs by the Monday-to-Sunday week their date falls in.
    public void getMap() {
        map.clear();
        // Each job either opens its week, creating a summary seeded with its amount, or joins an
        // existing summary with its amount added; for example, jobs of 20 and 15 in one week give
        // one summary holding both jobs with a total of 35.
        for (Order order : driverAvailableJobs) {
            String formattedDate = order.getDate();
            DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            try {
                Date date = sdf.parse(formattedDate);
                Calendar currentDate = Calendar.getInstance();
                currentDate.setTime(date);
                // Making Monday the first day before moving DAY_OF_WEEK keeps a Sunday job in the
                // week that began six days earlier; setting SUNDAY afterwards moves forward to
                // that week's end rather than back.
                currentDate.setFirstDayOfWeek(Calendar.MONDAY);
                currentDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                String startDate = sdf.format(currentDate.getTime());
                currentDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                String endDate = sdf.format(currentDate.getTime());
                // The same label serves as the map key, the entry in keysList and the toolbar
                // title on the detail screen.
                String key = startDate + " - " + endDate;
                if (!map.containsKey(key)) {
                    PaymentSummary paymentHistoryModel = new PaymentSummary();
                    paymentHistoryModel.setKey(key);
                    paymentHistoryModel.setTotalAmount(order.getAmount());
                    ArrayList<Order> list = new ArrayList<>();
                    list.add(order);
                    paymentHistoryModel.setList(list);
                    map.put(key, paymentHistoryModel);
                    keysList.add(key);
                } else {
                    PaymentSummary paymentHistoryModel = map.get(key);
                    paymentHistoryModel.getList().add(order);
                    paymentHistoryModel.setTotalAmount(paymentHistoryModel.getTotalAmount() + order.getAmount());
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    private void setAdapter() {
        // Grouping must finish before the adapter is built, because the adapter receives the map
        // and key list objects themselves.
        getMap();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView_payment_history.setLayoutManager(layoutManager);
        // The activity is passed twice: once as context and once as the listener that receives row
        // taps in adapterData.
        PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(this, map, keysList, this);
        recyclerView_payment_history.setAdapter(adapter);
    }

    private void getDriverPaymentsHistory() {
        Call call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class)
                .getDriverPaymentsHistory(new DriverLocation(AppUtils.getInstance().getStringFromUserDefaults(this, "Id")));
        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse obj) {

                driverAvailableJobs.clear();
                // A status of 0 means there is no history: the not-found text is shown and no
                // adapter is set, so the list stays empty.
                if (obj.getStatus() == 0) {
                    notfound.setVisibility(View.VISIBLE);
                } else {
                    // Any other status is treated as a job list, and the response is cast to
                    // AvailableJobsResponse.
                    AvailableJobsResponse response = (AvailableJobsResponse) obj;
                    driverAvailableJobs.addAll(Arrays.asList(response.getDriverAvailableJobs()));
                    setAdapter();
                }
            }

        }, true, true);
    }

    @Override
    public void adapterData(String data, int pos) {

        Intent intent = new Intent(this, PaymentHistoryDetails.class);
        intent.putExtra("object", map.get(data));
        startActivity(intent);
    }
}
