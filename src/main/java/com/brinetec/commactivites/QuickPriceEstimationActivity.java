package com.brinetec.commactivites;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;

public class QuickPriceEstimationActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.pickupzipcode)
    EditText pickupzipcode;
    @BindView(R.id.destinationzipcode)
    EditText destinationzipcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_price_estimation);

        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setToolBar();
        pickupzipcode.addTextChangedListener(new OnTextWatcher(pickupzipcode));
        destinationzipcode.addTextChangedListener(new OnTextWatcher(destinationzipcode));
    }

    private void setToolBar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.price_estimation);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({
            R.id.buttonGetPriceEstimation
    })
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.buttonGetPriceEstimation:
                break;
        }
    }

}
