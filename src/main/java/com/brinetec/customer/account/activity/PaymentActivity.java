/*
 * Lists the signed-in customer's saved payment methods and lets them add, delete or make a card
 * the default. On create it reads the customer id from preferences, sets up the list adapter and,
 * unless opened from the login screen, fetches the methods from the server. Adding goes through a
 * chooser dialog and a server call for an authorization token, then either the Braintree PayPal
 * flow, whose nonce arrives in onPaymentMethodNonceCreated, or the drop-in card screen, whose
 * result arrives in onActivityResult under request code 10. Each successful save, default change
 * or delete calls updatePayments again, so the list and the bottom button label are rebuilt from
 * the server response.
 */
package com.brinetec.customer.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JSONAuthrozationToken;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.customer.account.adapter.PaymentListAdapter;
import com.brinetec.customer.account.model.CustomerRequest;
import com.brinetec.customer.account.model.PaymentCard;
import com.brinetec.customer.account.model.PaymentItemsResponse;
import com.brinetec.customer.account.model.PaymentMethodRequest;
import com.brinetec.customer.account.model.PaymentNonceRequest;
import com.brinetec.customer.account.model.PaymentTokenRequest;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.databinding.PaymentAccountBinding;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements the Braintree cancel, error and nonce listeners so that a BraintreeFragment created
 * with this activity delivers the PayPal outcome to onCancel, onError and
 * onPaymentMethodNonceCreated.
 */
public class PaymentActivity extends AppCompatActivity implements com.braintreepayments.api.interfaces.BraintreeCancelListener,
        com.braintreepayments.api.interfaces.BraintreeErrorListener, PaymentMethodNonceCreatedListener {
    private PaymentAccountBinding binding;
    PaymentListAdapter paymentMethodsAdaptor;
    /**
     * One list reused for every fetch: it is cleared and refilled, then handed to the adapter.
     */
    ArrayList<PaymentCard> paymentItemArray;
    SharedPreferences sharedPreferences;
    /**
     * Set in onCreate before setToolBar runs, because setToolBar reads it to decide whether to
     * show the up arrow.
     */
    Boolean isOpenedFromLoginScreen = false;
    /**
     * Empty string when no id is stored; it is sent as-is in every request this screen makes.
     */
    private String customerId;
    /**
     * A new fragment is created for each PayPal attempt with that attempt's token.
     */
    com.braintreepayments.api.BraintreeFragment braintreeFragment;
    /**
     * The click listeners in alertPopUp refer to this field; they only run after the dialog is
     * created and shown, so it is assigned by then.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        paymentItemArray = new ArrayList<PaymentCard>();
        sharedPreferences = getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
        customerId = sharedPreferences.getString("customerId", "");

        setPaymentRecyclerView();

        // Defaults to -1 when the extra is absent, which matches no ordinal, so the else branch
        // runs and the list is fetched.
        int source = getIntent().getIntExtra(Constants.PAYMENTOPENEDFROM,-1);

        // From the login screen no fetch happens here; the list stays empty until a saved method
        // triggers updatePayments.
        if (source == PaymentOpenedFrom.LOGINSCREEN.ordinal()) {
            isOpenedFromLoginScreen = true;
            binding.logoutButton.setVisibility(View.VISIBLE);
        } else {
            isOpenedFromLoginScreen = false;
            binding.logoutButton.setVisibility(View.GONE);
            updatePayments();
        }

        // Must follow the flag assignment above, since the toolbar setup depends on it.
        setToolBar();

        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is set by updatePayments: logout when the server returned no methods,
                // done when it returned one or more. Logout ends the session; any other label goes
                // on to OrderActivity.
                if (binding.logoutButton.getText().toString().equals(getString(R.string.logout))) {
                    backToMainActivity();
                } else {
                    Intent intent = new Intent(PaymentActivity.this, OrderActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void setPaymentRecyclerView() {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        paymentMethodsAdaptor = new PaymentListAdapter(this);
        binding.recyclerView.setAdapter(paymentMethodsAdaptor);
    }

    /**
     * Posts the customer id and, on status 1, replaces the list contents. For example, two cards
     * set the button to done and an empty array sets it to logout. A response that is not a
     * PaymentItemsResponse, or a null item array, throws inside the try and is only printed.
     */
    private void updatePayments() {
        retrofit2.Call call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class)
                .getPaymentMethods(new CustomerRequest(customerId));

        APIMethod.getInstance().retrofitMethods(call, PaymentActivity.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {

                if (response.getStatus() == 1) {
                    try {
                        paymentItemArray.clear();
                        paymentItemArray.addAll(Arrays.asList(((PaymentItemsResponse) response).getPaymentItem()));
                        if (paymentItemArray.size() > 0) {
                            binding.logoutButton.setText(R.string.done);
                        } else {
                            binding.logoutButton.setText(R.string.logout);
                        }
                        paymentMethodsAdaptor.updateArrayList(paymentItemArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

    private void setToolBar() {

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // From the login screen the up arrow is hidden, but the navigation click still routes to
        // onBackPressed.
        if(!isOpenedFromLoginScreen) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.toolbarTitle.setText(R.string.payment);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Signals exit to the application, clears every stored preference including the customer id,
     * then opens MainActivity and finishes all activities in this task with finishAffinity.
     */
    private void backToMainActivity() {
        ((EzerApplication) getApplicationContext()).exitEvent();
        sharedPreferences.edit().clear().apply();
        Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Opens the drop-in card screen with the server token; PayPal is turned off there because
     * PayPal has its own path in getAuthorizationToken. Request code 10 is the one
     * onActivityResult checks.
     */
    private void onBrainTreeSubmit(String authrizationToken) {
        com.braintreepayments.api.dropin.DropInRequest dropInRequest = new com.braintreepayments.api.dropin.DropInRequest()
                .clientToken(authrizationToken);
        dropInRequest.disablePayPal();
        startActivityForResult(dropInRequest.getIntent(PaymentActivity.this), 10);

    }

    /**
     * A card already marked default only gets a snackbar and no request; any other card asks for
     * confirmation first.
     */
    public void updatePaymentMethod(PaymentCard paymentItem) {
        if(paymentItem.get_default()) {
            AppUtils.getInstance().showSnackBar(this, binding.recyclerView, getString(R.string.alreadydefault_card));
        }

        else {
            openDialog(paymentItem, "default_card");
        }
    }

    public void deleteClicked(PaymentCard paymentItem) {
        openDialog(paymentItem, "delete_card");
    }

    public void addNewPaymentClicked() {
        alertPopUp();
    }

    /**
     * Builds the add-method chooser; each button dismisses it before requesting a token, so it
     * cannot be tapped twice.
     */
    private void alertPopUp() {

        View view = getLayoutInflater().inflate(R.layout.layout_custom_payment, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        Button paypalbutton = view.findViewById(R.id.paypalButton);
        Button cardbutton = view.findViewById(R.id.creditCardButton);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        paypalbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getAuthorizationToken(true);
            }
        });

        cardbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getAuthorizationToken(false);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Clears the dim flag so the screen behind the dialog stays undimmed.
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(layoutParams);
            // The dialog is only shown when it has a window to configure.
            dialog.show();
        }
    }

    /**
     * Asks the server for a token of type PAYPAL or CREDITCARD for this customer, then starts the
     * matching client flow.
     */
    private void getAuthorizationToken(Boolean isPayPal){

        PaymentMethodRequest paymentMethodRequest;
        if(isPayPal) {
            paymentMethodRequest = new PaymentMethodRequest("PAYPAL",customerId);
        }

        else {
            paymentMethodRequest = new PaymentMethodRequest("CREDITCARD",customerId);
        }

        retrofit2.Call call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class)
                .getAuthorizationToken(paymentMethodRequest);

        APIMethod.getInstance().retrofitMethods(call, PaymentActivity.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {

                if (response.getStatus() == 1) {
                    try {
                        String token = ((JSONAuthrozationToken) response).getAuthorizationToken();

                        // The PayPal path shows a progress bar that stays up until onCancel,
                        // onError or onPaymentMethodNonceCreated hides it.
                        if(isPayPal) {
                            APIMethod.getInstance().setProgressBar(PaymentActivity.this);
                            braintreeFragment = com.braintreepayments.api.BraintreeFragment.newInstance(PaymentActivity.this, token);
                            com.braintreepayments.api.PayPal.authorizeAccount(braintreeFragment);
                        }

                        else {
                            onBrainTreeSubmit(token);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Only the PayPal path has shown the progress bar, so only it is routed to
                        // onError, which hides the bar and shows a toast.
                        if (isPayPal) {
                            onError(e);
                        }
                    }
                }
            }
        }, true);

    }

    /**
     * PayPal authorization was cancelled; only the progress bar is hidden.
     */
    @Override
    public void onCancel(int requestCode) {
        Log.v("","");
        APIMethod.getInstance().hide();
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // The progress bar is hidden first, then the nonce is sent to the server.
        APIMethod.getInstance().hide();
        savePaymentMethod(paymentMethodNonce.getNonce());
    }

    @Override
    public void onError(Exception error) {
        APIMethod.getInstance().hide();
        Toast.makeText(PaymentActivity.this, R.string.paypal_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Shared by the PayPal and drop-in paths: sends the nonce with the customer id and, on status
     * 1, reloads the list so the new method appears.
     */
    public void savePaymentMethod(String nonce) {

        retrofit2.Call<JsonObjectResponse> call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class)
                .savePaymentMethod(new PaymentNonceRequest(nonce, customerId));

        APIMethod.getInstance().retrofitMethods(call, PaymentActivity.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {

                if (response.getStatus() == 1) {
                    try {
                        updatePayments();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code passed in onBrainTreeSubmit; other codes are ignored.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                com.braintreepayments.api.dropin.DropInResult result = (com.braintreepayments.api.dropin.DropInResult) data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                // A result without a nonce saves nothing.
                if(result.getPaymentMethodNonce() != null) {
                    savePaymentMethod(result.getPaymentMethodNonce().getNonce());
                }


            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.v("","");
                // user canceled the operation

            } else {
                // Result codes other than OK and CANCELED are read as drop-in failures, and the
                // error message is shown when present.
                Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                if (error != null) {
                    Toast.makeText(PaymentActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The ordinal is what callers put in the PAYMENTOPENEDFROM extra, so LOGINSCREEN is 0 and
     * LANDINGSCREEN is 1; reordering the constants changes what onCreate matches.
     */
    public enum PaymentOpenedFrom {
        LOGINSCREEN,
        LANDINGSCREEN
    }

    /**
     * Confirmation dialog whose option string picks both the header and the action. Both checks
     * ignore case, so an option matching neither shows the layout's own header and Yes only
     * dismisses. The local dialog hides the field of the same name.
     */
    private void openDialog(PaymentCard paymentItem, String option) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_custom_cancel_dialog);
        Button cancelButton = dialog.findViewById(R.id.noButton);
        Button yesButton = dialog.findViewById(R.id.yesButton);
        cancelButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        yesButton.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        TextView headerText = dialog.findViewById(R.id.headerText);
        if(option.equalsIgnoreCase("default_card")) {
            headerText.setText(R.string.make_default_card);
        }
        else if(option.equalsIgnoreCase("delete_card")) {
            headerText.setText(R.string.delete_card);
        }
        // The dialog is shown before the listeners are attached; this works because a tap can only
        // be handled after this method returns on the main thread.
        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(option.equalsIgnoreCase("default_card")) {
                    makeCardDefault(paymentItem);
                }
                else if(option.equalsIgnoreCase("delete_card")) {
                    deleteCard(paymentItem);
                }

            }
        });

    }

    /**
     * Sends the card's token with the customer id. On status 1 the list is fetched again, so the
     * default marker shown comes from the server.
     */
    private void makeCardDefault(PaymentCard paymentItem) {
        retrofit2.Call<JsonObjectResponse> call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class)
                .updatePaymentMethods(new PaymentTokenRequest(paymentItem.getToken(), customerId));

        APIMethod.getInstance().retrofitMethods(call, PaymentActivity.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {

                if (response.getStatus() == 1) {
                    try {
                        updatePayments();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

    /**
     * Deletes by card token and customer id. On status 1 the list is fetched again, which can
     * switch the button back to logout when the last card is removed.
     */
    private void deleteCard(PaymentCard paymentItem) {
        retrofit2.Call<JsonObjectResponse> call = ApiClient.getClientWithHeader(this)
                .create(APIInterface.class)
                .deletePaymentMethods(new PaymentTokenRequest(paymentItem.getToken(), customerId));

        APIMethod.getInstance().retrofitMethods(call, PaymentActivity.this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {

                if (response.getStatus() == 1) {
                    try {
                        updatePayments();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

}
