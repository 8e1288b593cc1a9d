/*
 * Runs the calls declared in APIInterface asynchronously and turns each outcome into UI feedback:
 * a spinner dialog, blocked touches, toasts, a forced logout on HTTP 401 or 402, and local
 * broadcasts for screens waiting to retry. A single lazily created instance owns one
 * ProgressDialog, so hide() dismisses whatever dialog is currently shown, regardless of which
 * request showed it. retrofitMethods is the general path: it checks connectivity, can show the
 * spinner and block touches, passes a status-1 body to the ResultListener, and otherwise shows the
 * server's message unless the caller's flag asks for the body anyway. The other methods handle
 * uploads, route and map lookups, and silent location pushes.
 */
package com.brinetec.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinetec.EzerApplication;
import com.brinetec.callback.ResponseListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.commactivites.SplashScreen;
import com.brinetec.customer.account.model.UrlResponse;
import com.brinetec.customer.order.model.OrderStatusResponse;
import com.brinetec.customer.order.model.DirectionsResponse;
import com.brinetec.customer.order.model.RoutesResponse;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.Constants;
import com.ezerapp.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The type Api manager.
 */
public class APIMethod {

    /**
     * The constant apiMethod.
     */
    private static APIMethod apiMethod;

    /**
     * The Progress dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * The View.
     */
    private View view;

    /**
     * Instantiates a new Api manager.
     */
    private APIMethod() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static APIMethod getInstance() {
        // Created on first use and kept afterwards, so every caller shares the same progressDialog
        // field.
        if (apiMethod == null) {
            apiMethod = new APIMethod();
        }
        return apiMethod;
    }

    /**
     * Blank view initialization.
     *
     * @param view the view
     */
    public void blankViewInitialization(View view) {
        this.view = view;
    }

    /**
     * Sets progress bar.
     *
     * @param context the context
     */
    public void setProgressBar(Context context) {
        // Replaces any existing dialog with a new one; the context must be an Activity, as
        // explained in showDialog.
        showDialog(context);
    }

    /**
     * Hide.
     */
    public void hide() {
        hideDialog();
    }


    /**
     * Uploads the image file at the given path and passes the server response to the listener.
     *
     * @param context          the image path, possibly prefixed with "file:"
     * @param type             the activity
     * @param result           the role part
     * @param retrofitResponse the image type part
     * @param listener         the listener
     */
    public void uploadMultipart(final String context, final Activity type, final String result, final String retrofitResponse, final ResultListener listener) {

        // The spinner plus FLAG_NOT_TOUCHABLE stop interaction until a callback runs; both
        // onResponse and onFailure clear the flag.
        setProgressBar(type);

        type.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        String fileName = context;
        // Strips the URI-style prefix so File gets a plain path, e.g. "file:/sdcard/a.jpg" becomes
        // "/sdcard/a.jpg"; replace removes every occurrence, not only a leading one.
        if (context.contains("file:")) {
            fileName = context.replace("file:", "");
        }

        File file = new File(fileName);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        // The server receives the file under the form field imageCode, with the last path segment
        // as the filename, a.jpg in the example above.
        MultipartBody.Part filepart = MultipartBody.Part.createFormData("imageCode", file.getName(), requestFile);

        // There is no connectivity check here, unlike retrofitMethods; an upload with no network
        // ends in onFailure.
        ApiClient.getClientWithHeader(type).create(APIInterface.class).postImage(filepart, result, retrofitResponse).enqueue((Callback<UrlResponse>) (Callback) new Callback<JsonObjectResponse>() {
            @Override
            public void onResponse(Call<JsonObjectResponse> call, Response<JsonObjectResponse> response) {
                hide();
                type.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // Codes 401 and 402 end the session through AppUtils.logout with different
                // messages, and the listener is not called in either case.
                if (response.code() == 401) {
                    AppUtils.getInstance().logout(type, "You have been logged out from the App.");
                } else if (response.code() == 402) {
                    AppUtils.getInstance().logout(type, "Your account is disabled. Please contact Haulio.");
                } else if (response.body() != null) {
                    try {
                        // Status 1 means success, and both branches below pass the body on, so a
                        // null data field still reaches the listener as a success.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData() != null) {
                                listener.resultSuccess(response.body());
                            } else {
                                listener.resultSuccess(response.body());
                            }
                        } else {
                            // Any other status only shows the server's message; the listener is
                            // never told, so callers cannot rely on it for failure handling.
                            Toast.makeText(type, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(type, "Please try again...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObjectResponse> call, Throwable t) {
                // A transport failure only unlocks the window and toasts; the listener is not
                // called.
                hide();
                t.printStackTrace();
                type.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(type, "Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Retrofit methods.
     *
     * @param call             the call
     * @param activity         the activity
     * @param retrofitResponse the retrofit response
     * @param setFocus         the set focus
     * @param changeStatus     the change status
     */
    public void retrofitMethods(final Call<? extends JsonObjectResponse> call, final Activity activity, final ResultListener retrofitResponse, boolean setFocus, final boolean... changeStatus) {
        Log.e("Acitivity,", "" + activity);

        // Offline requests are never enqueued: the final else branch only broadcasts, and the
        // listener is not called.
        if (EzerApplication.isNetworkConnected()) {

            // With setFocus false the call runs with no spinner, but hide() in the callbacks still
            // dismisses any dialog the shared instance holds.
            if (setFocus) {
                setProgressBar(activity);
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            ((Call<JsonObjectResponse>) call).enqueue(new Callback<JsonObjectResponse>() {
                @Override
                public void onResponse(Call<JsonObjectResponse> call, Response<JsonObjectResponse> response) {
                    hide();
                    if (activity != null) {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    if (response.code() == 401) {
                        AppUtils.getInstance().logout(activity, "You have been logged out from the App.");
                    } else if (response.code() == 402) {
                        AppUtils.getInstance().logout(activity, "Your account is disabled. Please contact Haulio.");
                    } else if (response.body() != null) {
                        try {
                            if (response.body().getStatus() == 1) {
                                if (response.body().getData() != null) {
                                    retrofitResponse.resultSuccess(response.body());
                                } else {
                                    retrofitResponse.resultSuccess(response.body());
                                }
                            } else {
                                // Varargs turn an omitted flag into a zero-length array, so this
                                // check passes, changeStatus[0] throws, and the catch reads that
                                // as false. Passing true hands a failed body, e.g. status 0 with
                                // its message, to the listener instead of showing a toast.
                                if (changeStatus != null) {
                                    boolean stauts;
                                    try {
                                        stauts = changeStatus[0];
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        stauts = false;
                                    }
                                    if (stauts) {
                                        retrofitResponse.resultSuccess(response.body());
                                    } else {
                                        Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions thrown by the listener are caught here, so they only
                            // dismiss the dialog and get printed.
                            hide();
                            e.printStackTrace();
                        }
                    } else {

                        // Retrofit leaves body null for non-2xx codes, so a 500 lands here, as
                        // does an empty 2xx reply. enableButtonClicked lets screens re-enable
                        // their buttons, and the splash screen is also asked to retry.
                        Intent sendingBackgroundState = new Intent("enableButtonClicked");
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(sendingBackgroundState);

                        Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show();
                        if (activity instanceof SplashScreen) {
                            Intent sendingInternetRetryState = new Intent("retryNetworkCall");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(sendingInternetRetryState);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObjectResponse> call, Throwable t) {
                    hide();
                    t.printStackTrace();
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // This path also checks for the empty array explicitly, so an omitted flag
                    // reaches the toast branch without an index error.
                    if (changeStatus != null && changeStatus.length != 0) {
                        boolean stauts;
                        try {
                            stauts = changeStatus[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                            stauts = false;
                        }
                        if (stauts) {
                            // With the flag set, a transport failure becomes a synthetic response
                            // with status -1 and the retry message, so the caller gets one
                            // callback for both outcomes and tells them apart by status;
                            // OrderStatusResponse serves as the concrete subtype.
                            JsonObjectResponse orderStatusResponse = new OrderStatusResponse();
                            orderStatusResponse.setStatus(-1);
                            orderStatusResponse.setMessage("Please try again...");
                            retrofitResponse.resultSuccess(orderStatusResponse);
                        } else {
                            if (activity instanceof SplashScreen) {
                                Intent sendingInternetRetryState = new Intent("retryNetworkCall");
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(sendingInternetRetryState);
                            }
                            Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        if (activity instanceof SplashScreen) {
                            Intent sendingInternetRetryState = new Intent("retryNetworkCall");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(sendingInternetRetryState);
                        }

                        Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {

            // The splash screen gets retryNetworkCall with internetProblem=yes, which separates a
            // missing connection from a failed request (failures send the same action without the
            // extra); other screens only get enableButtonClicked.
            if (activity instanceof SplashScreen) {
                Intent sendingInternetRetryState = new Intent("retryNetworkCall");
                sendingInternetRetryState.putExtra("internetProblem", "yes");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(sendingInternetRetryState);
            } else {

                Intent sendingBackgroundState = new Intent("enableButtonClicked");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(sendingBackgroundState);
            }
        }
    }


    /**
     * Retrofit routes.
     *
     * @param call             the call
     * @param activity         the activity
     * @param retrofitResponse the retrofit response
     */
    public void retrofitRoutes(final Call<RoutesResponse> call, final Activity activity, final ResponseListener retrofitResponse) {

        // Offline calls are dropped with no callback, toast or broadcast.
        if (EzerApplication.isNetworkConnected()) {

            // The spinner appears only if some dialog was created earlier and is not visible now;
            // before the first showDialog call progressDialog is null and no spinner appears.
            if (progressDialog != null && !progressDialog.isShowing()) {
                setProgressBar(activity);
            }

            Log.v("Request", call.toString());

            call.enqueue(new Callback<RoutesResponse>() {
                @Override
                public void onResponse(Call<RoutesResponse> call, Response<RoutesResponse> response) {
                    hide();
                    try {
                        // Apart from 401 and 402 the body goes straight to the listener; for a
                        // non-2xx code it is null, so the listener must handle null itself.
                        if (response.code() == 401) {
                            AppUtils.getInstance().logout(activity, "You have been logged out from the App.");
                        } else if (response.code() == 402) {
                            AppUtils.getInstance().logout(activity, "Your account is disabled. Please contact Haulio.");
                        } else {
                            retrofitResponse.onResponse(response.body());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<RoutesResponse> call, Throwable t) {
                    hide();
                    Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public void retrofitGoogleMethods(final Call<DirectionsResponse> call, final Activity activity, final ResponseListener retrofitResponse) {

        // Same flow as retrofitRoutes for DirectionsResponse calls, but with no try/catch here, so
        // an exception from the listener is not caught by this method.
        if (EzerApplication.isNetworkConnected()) {

            if (progressDialog != null && !progressDialog.isShowing()) {
                setProgressBar(activity);
            }

            Log.v("Request", call.toString());

            call.enqueue(new Callback<DirectionsResponse>() {
                @Override
                public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                    hide();
                    if (response.code() == 401) {
                        AppUtils.getInstance().logout(activity, "You have been logged out from the App.");
                    } else if (response.code() == 402) {
                        AppUtils.getInstance().logout(activity, "Your account is disabled. Please contact Haulio.");
                    } else {
                        retrofitResponse.onResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                    hide();
                    Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Retrofit methods for driver location update.
     *
     * @param call             the call
     * @param activity         the activity
     * @param retrofitResponse the retrofit response
     * @param changeStatus     the change status
     */
    public void retrofitMethodsForDriverLocationUpdate(final Call<JsonObjectResponse> call, final Activity activity, final ResultListener retrofitResponse, final boolean... changeStatus) {
        // Shows no spinner and blocks no touches; offline calls are dropped silently.
        if (EzerApplication.isNetworkConnected()) {
            Log.v("Request", call.toString());
            call.enqueue(new Callback<JsonObjectResponse>() {
                @Override
                public void onResponse(Call<JsonObjectResponse> call, Response<JsonObjectResponse> response) {
                    hide();
                    if (response.code() == 401) {
                        AppUtils.getInstance().logout(activity, "You have been logged out from the App.");
                    } else if (response.code() == 402) {
                        AppUtils.getInstance().logout(activity, "Your account is disabled. Please contact Haulio.");
                    } else if (response.body() != null) {
                        try {
                            if (response.body().getStatus() == 1) {
                                Log.v("Response", "" + response.body().getMessage());
                                if (response.body().getData() != null) {
                                    retrofitResponse.resultSuccess(response.body());
                                } else {
                                    retrofitResponse.resultSuccess(response.body());
                                }
                            } else {
                                // Same flag rule as retrofitMethods: an omitted changeStatus flag becomes
                                // a zero-length array and reads as false.
                                if (changeStatus != null) {
                                    boolean stauts;

                                    try {
                                        stauts = changeStatus[0];
                                    } catch (Exception e) {
                                        Log.v("", "" + e);
                                        stauts = false;
                                    }
                                    if (stauts) {
                                        retrofitResponse.resultSuccess(response.body());
                                    } else {
                                        Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObjectResponse> call, Throwable t) {
                    hide();
                    // Clearing FLAG_NOT_TOUCHABLE lets this failure path also unlock a window that
                    // another request locked.
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Show dialog.
     *
     * @param context the context
     */
    private void showDialog(Context context) {
        // Any exception is caught and printed, including the ClassCastException when context is
        // not an Activity. In that case the new dialog is stored but never shown, so
        // retrofitRoutes will later treat it as hidden.
        try {
            // Only one dialog is tracked, so the old one is dismissed before the field is
            // overwritten; otherwise it would stay on screen with nothing left to dismiss it.
            if (progressDialog != null) {
                hideDialog();
                progressDialog = null;
            }

            progressDialog = new ProgressDialog(context, R.style.MyTheme);

            // ColorDrawable(0) is fully transparent, so only the spinner drawable is visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // A stored profileType equal to the DRIVER name selects the driver spinner; any other
            // value, including a missing one, selects the customer spinner.
            if (Constants.LoginType.DRIVER.name().equals(AppUtils.getInstance().getStringFromUserDefaults((Activity) context, "profileType"))) {
                progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_custome_driver));
            } else {
                progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progressbar_custom));
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(null);
            // Not cancelable, so the back key cannot close it; only hideDialog or a replacement in
            // showDialog removes it.
            progressDialog.setCancelable(false);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hide dialog.
     */
    private void hideDialog() {
        try {
            // Does nothing when no dialog exists or it is already hidden. The field keeps the
            // dismissed dialog, and retrofitRoutes and retrofitGoogleMethods read it to decide
            // whether to show a spinner again.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
