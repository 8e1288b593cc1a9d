/*
 * Shows an option list passed in by the caller in a RecyclerView and returns a choice as text and
 * position in the result intent. A pick reported by the adapter through adapterData returns the
 * picked values. The toolbar back button returns the choice the screen was opened with, so leaving
 * without picking keeps the earlier answer. userType is passed on to the adapter unchanged.
 */
package com.brinetec.customer.account.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.callback.AdapterDataListener;
import com.brinetec.customer.account.model.RegisterOption;
import com.brinetec.customer.order.adapters.RegisterOptionsAdapter;
import com.brinetec.databinding.HearAboutBinding;
import com.ezerapp.R;

import java.util.ArrayList;
import java.util.List;

public class RegisterOptionsActivity extends AppCompatActivity implements AdapterDataListener {

    private HearAboutBinding binding;
    /**
     * Choice the caller passed in, returned as-is on toolbar back; empty text and -1 mean none.
     */
    private String previousText;
    private int previousPosition = -1;
    private List<RegisterOption> optionsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_options);
        initViews();
    }

    private void initViews() {
        setToolBar();
        optionsList = new ArrayList<>();
        optionsList.clear();
        Intent intent = getIntent();
        // The list, the prior text and the prior position all come from the Bundle the caller
        // nested under "arrayList".
        Bundle args = intent.getBundleExtra("arrayList");
        optionsList = args.getParcelableArrayList("categories");
        previousText = args.getString("rbValue", "");
        previousPosition = args.getInt("rbPosition", -1);
        setOptionsRecyclerView();
    }

    private void setToolBar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.toolbar.setBackgroundResource(R.color.colorBackground);
        // Returns RESULT_OK with the previous choice, so the caller treats a back press like
        // re-picking the same option.
        binding.toolbar.toolbar.setNavigationOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("rbValue", previousText);
            intent.putExtra("rbPosition", previousPosition);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void setOptionsRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        binding.optionsRecyclerView.setLayoutManager(layoutManager);

        RegisterOptionsAdapter registerOptionAdapter = null;
        // The adapter gets the prior choice only when both a position and non-empty text were
        // passed; otherwise it is built without one.
        if (previousPosition != -1 && !previousText.equalsIgnoreCase("")) {
            registerOptionAdapter = new RegisterOptionsAdapter(this,
                    optionsList, this,  previousText,
                    previousPosition, getIntent().getStringExtra("userType"));
        } else {
            registerOptionAdapter = new RegisterOptionsAdapter(this,
                    optionsList, this, getIntent().getStringExtra("userType"));
        }
        binding.optionsRecyclerView.setAdapter(registerOptionAdapter);
    }

    /**
     * Called by the adapter with the chosen text and position; the result is set to RESULT_OK and
     * the screen closes at once.
     */
    @Override
    public void adapterData(String value, int position) {
        Intent intent = new Intent();
        intent.putExtra("rbValue", value);
        intent.putExtra("rbPosition", position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
