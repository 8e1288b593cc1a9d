/*
 * Screen that estimates a price range from two zip codes. A button click checks that both fields
 * are filled, then GeocodeZipTask turns each zip into coordinates off the main thread. If both
 * resolve, apiGetEstimation asks the server for the distance and time between them and feeds those
 * into a second call for the cost. It then writes the minimum and maximum price into the result
 * text. A progress indicator covers the geocoding, and an empty field or unmatched zip marks that
 * field instead.
 */
package com.brinetec.commactivites;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.customer.order.model.CostModel;
import com.brinetec.customer.order.model.CostModelResponse;
import com.brinetec.customer.order.model.DistanceTimeResponse;
import com.brinetec.customer.order.model.GeoLocation;
import com.brinetec.customer.order.model.ScheduledOrder;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;

import java.util.Locale;

import retrofit2.Call;

public class QuickPriceEstimationActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.pickupzipcode)
    EditText pickupzipcode;
    @BindView(R.id.destinationzipcode)
    EditText destinationzipcode;
    @BindView(R.id.expected_price_value)
    TextView estimatedPriceValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_price_estimation);

        // Binding must follow setContentView, because it looks the annotated views up in the
        // layout just inflated; initViews then relies on those fields being set.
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
        // The built-in title is hidden and the text goes into the toolbar_title view instead;
        // getSupportActionBar returns the toolbar here because setSupportActionBar ran just above.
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
                // Converts 10 dp to whole pixels, rounding to nearest: at density 2.625 this is
                // 26.25 + 0.5 = 26.75, cast down to 26.
                int pixels = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
                // Only the first empty field gets the error background; the destination is checked
                // only once pickup has text.
                if (TextUtils.isEmpty(pickupzipcode.getText())) {
                    AppUtils.getInstance().setErrorBackground(pixels, pickupzipcode);
                } else if (TextUtils.isEmpty(destinationzipcode.getText())) {
                    AppUtils.getInstance().setErrorBackground(pixels, destinationzipcode);
                } else {
                    // Pickup is passed first and destination second, and onPostExecute reads the
                    // results by exactly those positions.
                    new GeocodeZipTask().execute(pickupzipcode.getText().toString(), destinationzipcode.getText().toString());
                }
                break;
        }
    }

    /*
     * Geocodes both zip codes off the main thread, as MapConfirmationFragment's ReverseGeocodeTask
     * does its lookup; a zip with no match marks its field
     * and clears the price of the previous search
     * */
    class GeocodeZipTask extends AsyncTask<String, Void, Address[]> {
        @Override
        protected void onPreExecute() {
            // Shows the shared progress indicator, which onPostExecute hides again before acting
            // on the results.
            APIMethod.getInstance().setProgressBar(QuickPriceEstimationActivity.this);
        }

        @Override
        protected Address[] doInBackground(String... zips) {
            // Slots start null; a zip whose lookup throws, including an empty match list where
            // get(0) fails, stays null.
            Address[] found = new Address[zips.length];
            Geocoder geocoder = new Geocoder(QuickPriceEstimationActivity.this, Locale.getDefault());
            for (int i = 0; i < zips.length; i++) {
                try {
                    found[i] = geocoder.getFromLocationName(zips[i], 1).get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return found;
        }

        @Override
        protected void onPostExecute(Address[] found) {
            APIMethod.getInstance().hide();
            int pixels = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
            // Pickup is checked first, so when both zips fail only the pickup field is marked.
            if (found[0] == null) {
                AppUtils.getInstance().setErrorBackground(pixels, pickupzipcode);
                estimatedPriceValue.setText("");
            } else if (found[1] == null) {
                AppUtils.getInstance().setErrorBackground(pixels, destinationzipcode);
                estimatedPriceValue.setText("");
            } else {
                // Coordinates are turned into strings because GeoLocation is built from string
                // values here.
                apiGetEstimation(new GeoLocation(String.valueOf(found[0].getLatitude()), String.valueOf(found[0].getLongitude())),
                        new GeoLocation(String.valueOf(found[1].getLatitude()), String.valueOf(found[1].getLongitude())));
            }
        }
    }

    /*
     * Distance and time, then the price range, through the calls of the order flow
     * */
    private void apiGetEstimation(GeoLocation start, GeoLocation end) {
        // The four-value GeoLocation packs the start and end coordinates into one request body for
        // the distance call.
        Call distanceCall = ApiClient.getClient().create(APIInterface.class).getDistanceTimeResponse(
                new GeoLocation(start.getLat(), start.getLng(), end.getLat(), end.getLng()));
        // Inside these lambdas this still means the activity, which retrofitMethods receives as
        // its context. The cost request is built only after the distance response arrives, since
        // it needs that distance and time.
        APIMethod.getInstance().retrofitMethods(distanceCall, this, distance -> {
            ScheduledOrder order = new ScheduledOrder();
            order.setStartLocation(start);
            order.setDestinationLocation(end);
            // Distance and time are stored as strings on the order beside both locations; the
            // order serves only as the body of the cost request.
            order.setTotalDistance(String.valueOf(((DistanceTimeResponse) distance).getDistanceTime().getDistance()));
            order.setTotalTime(String.valueOf(((DistanceTimeResponse) distance).getDistanceTime().getTime()));
            Call costCall = ApiClient.getClient().create(APIInterface.class).getCostResponse(order);
            APIMethod.getInstance().retrofitMethods(costCall, this, cost -> {
                CostModel costModel = ((CostModelResponse) cost).getCostModel();
                // The text is the dollar string, then the minimum, a dash, and the maximum
                // prefixed with a dollar sign, each to two decimals in the default locale. With a
                // minimum of 12.5 and a maximum of 20, it is the dollar string followed by " 12.50
                // - $ 20.00" where the locale uses a decimal point.
                estimatedPriceValue.setText(getString(R.string.dollar).concat(String.format(Locale.getDefault(), " %.2f", costModel.getMinPrice())
                        .concat(" - ").concat(String.format(Locale.getDefault(), "$ %.2f", costModel.getMaxPrice()))));
            }, true);
        }, true);
    }

}
