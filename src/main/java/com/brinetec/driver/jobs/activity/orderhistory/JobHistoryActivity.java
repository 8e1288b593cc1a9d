/*
 * Shows the signed-in driver's past orders as a list that grows one page at a time. Each start
 * clears the list and asks the server for page 0 through getJobHistory. Every response with status
 * 1 appends its orders, bumps pageNumber, and either refreshes the adapter or creates it on the
 * first page. The load-more button requests the page held in pageNumber. Tapping a row opens
 * JobHistoryActivityDetails with that order and the same header mode.
 */
package com.brinetec.driver.jobs.activity.orderhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.driver.account.model.AvailableJobsResponse;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.adapter.JobHistoryAdapter;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Arrays;

public class JobHistoryActivity extends AppCompatActivity implements JobHistoryAdapter.JobClickListener {

    ArrayList<Order> driverAvailableJobs;
    /**
     * Offset for the next request. It counts pages loaded with status 1 since the last reset, so
     * after two such loads it is 2.
     */
    private int pageNumber = 0;

    @BindView(R.id.jobHistoryRecyclerView)
    RecyclerView jobHistoryRecyclerView;

    @BindView(R.id.headerText)
    TextView headerText;

    JobHistoryAdapter jobHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_history);
        ButterKnife.bind(this);

        // Any "paymentHistory" extra, whatever its value, switches the header, and the same check
        // in onJobClick decides whether the details screen gets the flag.
        if (getIntent() != null && getIntent().hasExtra("paymentHistory")) {
            headerText.setText(R.string.payment_history);
        } else {
            headerText.setText(R.string.job_history);
        }
        ((EzerApplication) getApplicationContext()).isNeedToConnectSocket = true;
        ((EzerApplication) getApplicationContext()).connectSocketDriver();
        driverAvailableJobs = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is emptied before the fetch so the page loaded here is not appended after a
        // copy of itself. The fetch starts again from the first page.
        if (driverAvailableJobs != null && driverAvailableJobs.size() > 0) {
            driverAvailableJobs.clear();
            if (jobHistoryAdapter != null)
                jobHistoryAdapter.notifyDataSetChanged();
        }
        pageNumber = 0;
        getJobHistory(pageNumber);
    }

    @OnClick({R.id.btn_load_more, R.id.backNavigationIcon})
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.btn_load_more:

                // Load more only runs once at least one order is shown, so an empty or rejected
                // first page leaves the button doing nothing until the screen starts again.
                if (driverAvailableJobs != null && driverAvailableJobs.size() > 0) {
                    getJobHistory(pageNumber);
                }

                break;
            case R.id.backNavigationIcon:
                finish();
                break;
        }
    }

    private void setAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        jobHistoryRecyclerView.setLayoutManager(layoutManager);

        // Created only when the first page arrives, with the same list that later pages are added
        // to, so those pages need just a data-set-changed notice.
        jobHistoryAdapter = new JobHistoryAdapter(this, driverAvailableJobs, this);
        jobHistoryRecyclerView.setAdapter(jobHistoryAdapter);
    }

    private void getJobHistory(int pageNumber) {
        APIInterface apiInterface = ApiClient.getClientWithHeader(this).create(APIInterface.class);
        final DriverLocation driverLocation = new DriverLocation();
        // The driver id comes from the stored "Id" value, and the offset is sent as a string, e.g.
        // "3" when pageNumber is 3.
        driverLocation.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
        driverLocation.setOffset(String.valueOf(pageNumber));
        Call call = apiInterface.getJobHistory(driverLocation);
        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                if (jsonObjectResponse.getStatus() == 1) {
                    // The counter moves only on status 1, so a rejected request leaves the offset
                    // as it was and the next load asks for the same page again.
                    JobHistoryActivity.this.pageNumber++;
                    driverAvailableJobs.addAll(Arrays.asList(((AvailableJobsResponse) jsonObjectResponse).getDriverAvailableJobs()));
                    if (jobHistoryAdapter != null) {
                        jobHistoryAdapter.notifyDataSetChanged();
                    } else {
                        setAdapter();
                    }
                }
            }
        }, true);
    }

    @Override
    public void onJobClick(int position) {
        // The list is reloaded from the first page when this screen starts again
        pageNumber = 0;
        Intent intent = new Intent(JobHistoryActivity.this, JobHistoryActivityDetails.class);
        // The position is an index into driverAvailableJobs, and the Order goes across as a
        // parcelable extra under the key the details screen reads.
        intent.putExtra("JobHistoryModel", driverAvailableJobs.get(position));
        if (getIntent().hasExtra("paymentHistory")) {
            intent.putExtra("paymentHistory", true);
        }
        startActivity(intent);
    }
}
