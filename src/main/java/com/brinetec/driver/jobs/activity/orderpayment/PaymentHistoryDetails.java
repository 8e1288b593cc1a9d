/*
 * Shows the jobs of one week's payment summary passed in by PaymentHistoryActivity, with the week
 * label as the title. onCreate binds the views, reads the summary from the "object" extra, sets up
 * the toolbar and then the list adapter, in that order. The order matters because both the toolbar
 * title and the adapter read paymentHistoryModel.
 */
package com.brinetec.driver.jobs.activity.orderpayment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.driver.jobs.adaptor.PaymentHistoryDetailAdapter;
import com.brinetec.driver.model.PaymentSummary;
import com.ezerapp.R;

public class PaymentHistoryDetails  extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView_paymentdetails)
    RecyclerView recyclerView_paymentdetails;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    /**
     * The summary delivered through the intent; it must be present, since the toolbar and the
     * adapter both use it without a null check.
     */
    PaymentSummary paymentHistoryModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history_details);
        initViews();
        setToolBar();
        setAdapter();
    }

    private void initViews() {
        ButterKnife.bind(this);
        // Read here, before setToolBar runs, because the toolbar title is this summary's key.
        paymentHistoryModel = getIntent().getParcelableExtra("object");
        setToolBar();

    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(paymentHistoryModel.getKey());

        toolbar.setBackgroundResource(R.color.colorGreen);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView_paymentdetails.setLayoutManager(layoutManager);
        // The adapter receives the whole summary, including its list of orders for the week.
        PaymentHistoryDetailAdapter adapter = new PaymentHistoryDetailAdapter(this,paymentHistoryModel);
        recyclerView_paymentdetails.setAdapter(adapter);
    }
}
