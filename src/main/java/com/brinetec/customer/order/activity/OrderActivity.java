/*
 * Hosts the customer's ordering flow: a navigation drawer plus one container into which the
 * order-step fragments are swapped, starting with SelectLocationFragment. The activity records
 * which step is showing in currentFragment, and the "refreshOrderType" local broadcast and the
 * checkImmediateOrder server call both branch on that field when immediate ordering is switched
 * off or back on. showPopUp and confirmOrderLaterFragment carry that state between those two
 * handlers, the back-press handler and the notice dialog's OK button. On creation it may open an
 * order's details, warn about the default card, check the app version, and ask the application to
 * connect its socket.
 */
package com.brinetec.customer.order.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.AdapterDataListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.commactivites.MainActivity;
import com.brinetec.commactivites.NewVersionAvailable;
import com.brinetec.commactivites.TermsPrivacy;
import com.brinetec.customer.account.activity.ChangePasswordCustomer;
import com.brinetec.customer.account.activity.PaymentActivity;
import com.brinetec.customer.account.activity.SettingsActivityCustomer;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.activity.FAQ;
import com.brinetec.customer.order.adapters.NavigationAdapter;
import com.brinetec.customer.order.fragment.ConfirmOrderNowFragment;
import com.brinetec.customer.order.fragment.ItemImageFragment;
import com.brinetec.customer.order.fragment.ReviewConfirmOrder;
import com.brinetec.customer.order.fragment.ReviewOrderFragment;
import com.brinetec.customer.order.fragment.SelectLocationFragment;
import com.brinetec.driver.account.model.AppConfig;
import com.brinetec.driver.account.model.AppConfigResponse;
import com.brinetec.helper.AppUtils;
import com.brinetec.socket.SocketManager;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.brinetec.utils.ConstantsKeys;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import zendesk.chat.Chat;
import zendesk.chat.ChatEngine;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

/**
 * Implements AdapterDataListener so the drawer's NavigationAdapter can report which row was tapped
 * back through adapterData.
 */
public class OrderActivity extends AppCompatActivity implements AdapterDataListener {

    /**
     * Static, so it is shared by every instance and can be set without a reference to the
     * activity. While it is true, the next back press rebuilds a fresh location screen instead of
     * popping one step, and that press resets it to false.
     */
    public static boolean trackOrder = false;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.toolBarTitle)
    public TextView toolBarTitle;

    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.navigationRecyclerView)
    RecyclerView navigationRecyclerView;

    @BindView(R.id.privacyPolicyText)
    TextView privacyPolicyText;

    /**
     * Bound in the order the ids are listed: index 0 shows the initials and index 1 shows the full
     * name.
     */
    @BindViews({R.id.nameInitialsTextView, R.id.nameTextView})
    List<TextView> nameTextViews;

    @BindView(R.id.navigationdrawerheader)
    RelativeLayout navigationdrawerheader;

    @BindView(R.id.versionName)
    TextView versionName;

    SharedPreferences sharedPreferences;

    /**
     * Read from the "isCalledFromCache" launch extra. When it is true, onCreate also runs the
     * app-version check.
     */
    boolean calledFromCache = false;
    /**
     * 1 means immediate ordering is off and a notice is still due or showing. 0 means it is on, or
     * the user has acknowledged the notice with OK.
     */
    public int showPopUp = 0;
    /**
     * Holds the most recent notice dialog built by immediateOrderEnable, so that a later disable
     * event can dismiss one that is still showing before it opens another.
     */
    Dialog immediateOrderEnableDialogOtions;

    /**
     * Filled only when the activity is launched for a specific order. Otherwise they stay -1 and
     * null.
     */
    int orderNumber = -1;
    String orderId = null;
    /**
     * Set to true when a disable event arrives while ReviewConfirmOrder is showing. Backing out to
     * ReviewOrderFragment then clears that fragment's flag and asks the server for the status
     * again.
     */
    boolean confirmOrderLaterFragment;

    /**
     * Kept up to date by hand in changeFragment, changeFragmentWithoutStack and onBackPressed
     * rather than read from the fragment manager. Both disable handlers decide what to update from
     * its type.
     */
    public Fragment currentFragment;

    /**
     * Registered in onResume and unregistered in onPause, so it only changes the UI while the
     * activity is in the foreground. Of the JSON payload, only the immediateOrderEnable key is
     * acted on.
     */
    public BroadcastReceiver refreshOrderType = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle b = intent.getExtras();

            try {
                // A missing bundle, a missing extra or malformed JSON throws here and ends in the
                // catch below, so the event is dropped.
                JSONObject obj = new JSONObject(b.get("refreshOrderType").toString());

                if (obj.has("immediateOrderEnable")) {
                    // A value of 0 means immediate ordering was switched off. Any other value is
                    // handled as switched on.
                    if (obj.getInt("immediateOrderEnable") == 0) {
                        confirmOrderLaterFragment = false;
                        // This is set before the branches run, so the showPopUp check in the
                        // ReviewOrderFragment branch below always passes on this path.
                        showPopUp = 1;
                        // Closing an earlier notice first keeps repeated events from stacking
                        // dialogs.
                        if (immediateOrderEnableDialogOtions != null &&
                                immediateOrderEnableDialogOtions.isShowing())
                            immediateOrderEnableDialogOtions.dismiss();

                        // ItemImageFragment and ReviewOrderFragment show the notice only when
                        // their order type is 1. SelectLocationFragment and
                        // ConfirmOrderNowFragment always show it. ReviewConfirmOrder gets no
                        // notice here.
                        if (currentFragment instanceof ItemImageFragment) {
                            int orderType = ((ItemImageFragment) currentFragment).getOrderType();
                            if (orderType == 1) {
                                // Every call in this class passes status 0, so tapping OK always
                                // takes the reset path in immediateOrderEnable.
                                immediateOrderEnable(obj.getInt("immediateOrderEnable"), obj.getString("message"));
                            }
                        } else if (currentFragment instanceof ReviewOrderFragment) {
                            ((ReviewOrderFragment) currentFragment).dismissDialog();
                            int orderType = ((ReviewOrderFragment) currentFragment).getOrderType();
                            if (orderType == 1) {
                                immediateOrderEnable(obj.getInt("immediateOrderEnable"), obj.getString("message"));
                            } else {
                                if (showPopUp == 1) {
                                    ((ReviewOrderFragment) currentFragment).immediateOrderEnableFromHome(obj.getInt("immediateOrderEnable"), obj.getString("message"));
                                }
                            }

                        } else if (currentFragment instanceof SelectLocationFragment) {
                            ((SelectLocationFragment) currentFragment).disableNowButton(false);
                            immediateOrderEnable(obj.getInt("immediateOrderEnable"), obj.getString("message"));
                        } else if (currentFragment instanceof ConfirmOrderNowFragment) {
                            immediateOrderEnable(obj.getInt("immediateOrderEnable"), obj.getString("message"));
                        }

                        // This second chain clears each fragment's own immediate-order flag. For
                        // ReviewConfirmOrder it only records state, so that going back from it
                        // triggers a fresh server check.
                        if (currentFragment instanceof ItemImageFragment) {
                            ((ItemImageFragment) currentFragment).immediateOrderEnable = false;
                        } else if (currentFragment instanceof ReviewOrderFragment) {
                            ((ReviewOrderFragment) currentFragment).immediateOrderEnable = false;
                        } else if (currentFragment instanceof SelectLocationFragment) {
                            ((SelectLocationFragment) currentFragment).immediateOrderEnableDisable = false;
                        } else if (currentFragment instanceof ConfirmOrderNowFragment) {
                            ((ConfirmOrderNowFragment) currentFragment).dismissDialog();
                        } else if (currentFragment instanceof ReviewConfirmOrder) {
                            confirmOrderLaterFragment = true;
                            showPopUp = 1;
                        }

                    } else {
                        // Re-enabled: any pending notice is cancelled and the Now controls are
                        // reactivated on the location or review screen. Other fragments are left
                        // as they are.
                        showPopUp = 0;
                        if (currentFragment instanceof SelectLocationFragment) {
                            ((SelectLocationFragment) currentFragment).immediateOrderEnableDisable = true;
                            ((SelectLocationFragment) currentFragment).disableNowButton(true);
                        } else if (currentFragment instanceof ReviewOrderFragment) {
                            ((ReviewOrderFragment) currentFragment).nowButtonActivate();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, because the bound views are looked up in the layout inflated
        // there.
        ButterKnife.bind(this);
        calledFromCache = getIntent().getBooleanExtra("isCalledFromCache", false);

        // When an orderId is supplied, the details screen is started on top at once. This activity
        // still initialises underneath, so pressing back there returns to the location screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("orderId")) {
            orderId = getIntent().getExtras().getString("orderId");
            // Bundle.getInt returns 0 when the key is absent, so orderNumber becomes 0 rather than
            // staying -1 if only orderId is sent.
            orderNumber = getIntent().getExtras().getInt("orderNumber");
            Intent intent = new Intent(OrderActivity.this, OrderHistoryDetails.class);
            intent.putExtra("OrderId", orderId);
            intent.putExtra("OrderNumber", orderNumber);
            intent.putExtra("from", "TO");
            intent.putExtra("estimatePrice", "visible");
            startActivity(intent);
        }

        if (getIntent().getExtras() != null) {
            // An expired card takes precedence over one about to expire. At most one of the two
            // popups is shown.
            if (getIntent().getBooleanExtra(Constants.IS_DEFAULT_CARD_EXPIRED, false)) {
                showCardExpiredPopup(true, false);
            } else if (getIntent().getBooleanExtra(Constants.IS_DEFAULT_CARD_EXPECTED_TO_EXPIRED, false)) {
                showCardExpiredPopup(false, true);
            }
        }

        if (calledFromCache) {
            getAppConfig();
        }

        // Connects now, and again each time a "connectToSocketAfterInternetOn" local broadcast
        // arrives. That receiver stays registered for the whole life of the activity until
        // onDestroy.
        connectSocket();
        LocalBroadcastManager.getInstance(this).registerReceiver(connectToSocketAfterInternetOn, new IntentFilter("connectToSocketAfterInternetOn"));

        // The label shows a fixed literal. It is not the installed versionName that getAppConfig
        // reads.
        versionName.setText(getString(R.string.version_text) + " 2.60");
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderActivity.this, TermsPrivacy.class);
                startActivity(intent);
            }
        });
        // Runs last. It installs the first fragment and fills the drawer.
        initViews();

    }

    /**
     * The application's flag is set before the connect request, so the application object sees
     * that a connection is wanted.
     */
    private void connectSocket() {
        ((EzerApplication) getApplicationContext()).isNeedToConnectSocket = true;
        ((EzerApplication) getApplicationContext()).connectSocketClient();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The refreshOrderType receiver is handled
        // separately in onPause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectToSocketAfterInternetOn);
    }

    private BroadcastReceiver connectToSocketAfterInternetOn = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            connectSocket();
        }
    };

    /**
     * Asks the server for the minimum and current app versions and compares both, as floats, with
     * the installed versionName. Example: min 2.5, current 2.7, installed 2.6 gives min not
     * greater and current greater, so the optional update dialog appears. If installed is 2.4, min
     * is greater and NewVersionAvailable is started instead.
     */
    private void getAppConfig() {

        Call call = ApiClient.getClient().create(APIInterface.class).getCurrentVersion();
        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {
                    AppConfig getAppConfigue = ((AppConfigResponse) response).getGetAppConfigue();
                    float getAndroidMinAppVersion = Float.parseFloat(getAppConfigue.getAndroidMinAppVersion());
                    float getAndroidCurrentAppVersion = Float.parseFloat(getAppConfigue.getAndroidCurrentAppVersion());
                    String version = "";
                    PackageInfo pInfo;
                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        version = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    float currentVersionCode = Float.parseFloat(version);
                    // Float.compare above 0 means the server value is higher than the installed
                    // one. The minimum is checked first, so an update below the minimum never gets
                    // the optional dialog.
                    if (Float.compare(getAndroidMinAppVersion, currentVersionCode) > 0) {
                        startActivity(new Intent(OrderActivity.this, NewVersionAvailable.class));
                    } else if (Float.compare(getAndroidCurrentAppVersion, currentVersionCode) > 0) {
                        setMessageDialog(OrderActivity.this.getString(R.string.new_app_update), getAppConfigue.getLinkAndroid());
                    }

                } else {
                    // A non-1 status only produces a toast with the server's message, and no
                    // version action is taken.
                    AppUtils.getInstance().showToast(OrderActivity.this, response.getMessage());
                }
            }
        }, false);
    }

    /**
     * Cancel only closes the dialog. OK opens the store listing for this package through the
     * market scheme and falls back to the web listing when no activity can handle that URI.
     */
    private void setMessageDialog(String message, String path) {
        AlertDialog.Builder Dialog = new AlertDialog.Builder(this);
        Dialog.setTitle(R.string.app_name);
        Dialog.setMessage(message);
        Dialog.setNegativeButton("Cancel", (dialog, which) -> {

        });
        Dialog.setPositiveButton("OK", (dialog, which) -> {
            final String appName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
            }
        });
        Dialog.show();
    }

    private void initViews() {
        // Loaded here, so onResume can use it. onCreate runs before the first onResume.
        sharedPreferences = getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        setNavigationAdapter();

        // The root screen is added without a back-stack entry, so pressing back on it falls
        // through to the default and leaves the activity.
        changeFragmentWithoutStack(new SelectLocationFragment());

        String firstName = sharedPreferences.getString("firstName", "");
        String lastName = sharedPreferences.getString("lastName", "");
        // The initials are the first character of each stored name. Example: "Ana" and "Lee" give
        // "AL" and "Ana Lee".
        nameTextViews.get(0).setText(String.valueOf(firstName.charAt(0)).concat(String.valueOf(lastName.charAt(0))));
        nameTextViews.get(1).setText(firstName.concat(" ").concat(lastName));
        // Tags crash reports with the stored customerId. The try keeps a failure here from
        // stopping startup.
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(AppUtils.getInstance()
                    .getStringFromUserDefaults(this, "customerId"));
            crashlytics.setCustomKey("CustomerID", AppUtils.getInstance()
                    .getStringFromUserDefaults(this, "customerId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces whatever is in the container and adds no back-stack entry. It is used for root
     * screens.
     */
    public void changeFragmentWithoutStack(Fragment _fragment) {
        currentFragment = _fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.containerFrame, currentFragment);
        ft.commit();
    }

    /**
     * Adds the fragment on top and pushes a back-stack entry. The previous fragment stays in the
     * container underneath, so back reveals it again.
     */
    public void changeFragment(Fragment _fragment) {
        currentFragment = _fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.containerFrame, currentFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first ItemImageFragment in the manager's list receives the result. The loop
        // variable shadows the field, so currentFragment is not changed here.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment currentFragment : fragmentList) {
            if (currentFragment instanceof ItemImageFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the fragment actually in the container, not the tracked field, and forwards the
        // result only when that fragment is a SelectLocationFragment.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.containerFrame);
        if (currentFragment instanceof SelectLocationFragment)
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void clearAllFragments() {
        // A null name with flag 1 (FragmentManager.POP_BACK_STACK_INCLUSIVE) pops every back-stack
        // entry. The new location screen is then installed with immediate ordering marked enabled.
        getSupportFragmentManager().popBackStack(null, 1);
        SelectLocationFragment selectLocationFragment = new SelectLocationFragment();
        selectLocationFragment.immediateOrderEnableDisable = true;
        changeFragmentWithoutStack(selectLocationFragment);
    }

    public void clearAllFragmentsImmediateOrder() {
        // Same reset, but immediate ordering is marked disabled. It is used after the user
        // acknowledges the disable notice.
        getSupportFragmentManager().popBackStack(null, 1);
        SelectLocationFragment selectLocationFragment = new SelectLocationFragment();
        selectLocationFragment.immediateOrderEnableDisable = false;
        changeFragmentWithoutStack(selectLocationFragment);
    }

    @Override
    public void onBackPressed() {
        APIMethod.getInstance().hide();
        // One less than the entry count. Example: with 2 entries it is 1, so the fragment at index
        // 1 of the manager's list becomes currentFragment before super pops. With 0 entries it is
        // -1, and the default back runs.
        int backstackCount = getSupportFragmentManager().getBackStackEntryCount() - 1;
        if (trackOrder) {
            trackOrder = false;
            clearAllFragments();
        } else if (backstackCount >= 0) {
            currentFragment = getSupportFragmentManager().getFragments().get(backstackCount);
            // onResume is called by hand on the fragment being returned to, because it was never
            // paused when the next fragment was added over it.
            getSupportFragmentManager().getFragments().get(backstackCount).onResume();

            // Going back to the location screen rechecks the immediate-order status with the
            // server.
            if (currentFragment instanceof SelectLocationFragment)
                checkImmediateOrder();

            if (currentFragment instanceof ReviewOrderFragment) {
                // Only after a disable event arrived during ReviewConfirmOrder. The review
                // screen's flag is cleared and the status is checked again.
                if (confirmOrderLaterFragment) {
                    ((ReviewOrderFragment) currentFragment).immediateOrderEnable = false;
                    checkImmediateOrder();
                }
            }

            super.onBackPressed();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sub-accounts get the same menu without Payment, so every later row moves up one position.
     * adapterData must use the same ordering. Each icon array matches its label array in length
     * and order.
     */
    private void setNavigationAdapter() {
        if (!AppUtils.getInstance().getBooleanFromUserDefaults(this, "isSubAccount")) {
            String navigationItems[] = {getResources().getString(R.string.payment),
                    getResources().getString(R.string.order_history),
                    getResources().getString(R.string.settings),
                    getResources().getString(R.string.change_password),
                    getResources().getString(R.string.faq),
                    getResources().getString(R.string.live_support),
                    getResources().getString(R.string.help),
                    getResources().getString(R.string.logout)};

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
            navigationRecyclerView.setLayoutManager(linearLayoutManager);

            NavigationAdapter navigationAdapter = new NavigationAdapter(OrderActivity.this, navigationItems,
                    new int[]{R.mipmap.ic_nav_payment, R.mipmap.ic_nav_order_history,
                            R.mipmap.ic_nav_settings, R.mipmap.ic_change_password, R.mipmap.ic_faq,
                            R.mipmap.ic_nav_support, R.drawable.ic_help, R.mipmap.ic_nav_logout}, this);
            navigationRecyclerView.setAdapter(navigationAdapter);
        } else {
            String navigationItems[] = {getResources().getString(R.string.order_history),
                    getResources().getString(R.string.settings),
                    getResources().getString(R.string.change_password),
                    getResources().getString(R.string.faq),
                    getResources().getString(R.string.live_support),
                    getResources().getString(R.string.help),
                    getResources().getString(R.string.logout)};

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
            navigationRecyclerView.setLayoutManager(linearLayoutManager);

            NavigationAdapter navigationAdapter = new NavigationAdapter(OrderActivity.this, navigationItems,
                    new int[]{R.mipmap.ic_nav_order_history,
                            R.mipmap.ic_nav_settings, R.mipmap.ic_change_password, R.mipmap.ic_faq,
                            R.mipmap.ic_nav_support, R.drawable.ic_help, R.mipmap.ic_nav_logout}, this);
            navigationRecyclerView.setAdapter(navigationAdapter);
        }
    }

    /**
     * Builds a help dialog at full width and half the device height. It cannot be dismissed with
     * back or by tapping outside. The cross closes it, and the button first opens an email client
     * addressed to the help address, then closes it.
     */
    public void showPopup(final OrderActivity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_help_customer);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        int deviceHeight = getDeviceHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a 1920-pixel-tall display gives a 960-pixel dialog.
        lp.height = deviceHeight / 2;
        dialog.show();
        // Applied after show, to the window the dialog is using.
        dialog.getWindow().setAttributes(lp);
        Button btn_close = dialog.findViewById(R.id.close_popup);
        ImageView cancelImage = dialog.findViewById(R.id.crossimage);
        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new CommonMethods(OrderActivity.this).openEmailClient(OrderActivity.this, getString(R.string.help_customer_email));
                dialog.dismiss();

            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The positions match the arrays in setNavigationAdapter: 0 to 7 for a full account and 0 to 6
     * for a sub-account. isSubAccount is read again on every tap, so it must still hold the value
     * that was used when the adapter was built.
     */
    @Override
    public void adapterData(String data, int position) {
        if (!AppUtils.getInstance().getBooleanFromUserDefaults(this, "isSubAccount")) {
            switch (position) {
                case 0:
                    Intent intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra(Constants.PAYMENTOPENEDFROM, PaymentActivity.PaymentOpenedFrom.LANDINGSCREEN.ordinal());
                    startActivity(intent);

                    break;
                case 1:
                    startActivity(new Intent(OrderActivity.this, OrderHistoryActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(OrderActivity.this, SettingsActivityCustomer.class));
                    break;
                case 3:
                    startActivity(new Intent(OrderActivity.this, ChangePasswordCustomer.class));
                    break;

                case 4:
                    startActivity(new Intent(OrderActivity.this, FAQ.class));
                    break;
                case 5:
                    initializeChat();
                    break;

                case 6:
                    showPopup(this);
                    break;

                case 7:
                    apiLogout();
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    startActivity(new Intent(OrderActivity.this, OrderHistoryActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(OrderActivity.this, SettingsActivityCustomer.class));
                    break;
                case 2:
                    startActivity(new Intent(OrderActivity.this, ChangePasswordCustomer.class));
                    break;

                case 3:
                    startActivity(new Intent(OrderActivity.this, FAQ.class));
                    break;
                case 4:
                    initializeChat();
                    break;

                case 5:
                    showPopup(this);
                    break;

                case 6:
                    apiLogout();
                    break;
            }
        }
        // Runs after every row, including logout and chat.
        drawerLayout.closeDrawers();

    }

    /**
     * Sends the stored customerId and device token to the logout endpoint. Only a status of 1
     * tears down the session. Any other result leaves the user signed in on this screen.
     */
    private void apiLogout() {
        // This local shadows the field, but both read the same "EzerPreferences" store.
        SharedPreferences sharedPreferences = getSharedPreferences("EzerPreferences", MODE_PRIVATE);
        String customerId = sharedPreferences.getString("customerId", "");
        AccountRequest logoutRequest = new AccountRequest(customerId, AppUtils.getInstance().getStringFromUserDefaults(this, "deviceToken"));
        Call call = ApiClient.getClientWithHeader(this).create(APIInterface.class).getLogoutResponse(logoutRequest);
        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {

                    UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
                    // Local cleanup runs in this order: unfinished orders are deleted, the socket
                    // is disconnected, the static receiver flag is cleared, and every preference
                    // entry is wiped.
                    unfinishedOrderManage.deleteUnfinishedOrder(OrderActivity.this);
                    SocketManager.getInstance().disConnect(OrderActivity.this, "Customer");
                    EzerApplication ezerApplication = (EzerApplication) getApplicationContext();
                    EzerApplication.isSocketReceiversOn = false;

                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.clear();
                    editor.apply();

                    Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Closes every activity in this task below and including this one, so back
                    // cannot return to the signed-in screens.
                    finishAffinity();
                }
            }
        }, true);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The names are re-read on every resume, so values saved while another screen was open
        // appear here.
        String firstName = sharedPreferences.getString("firstName", "");
        String lastName = sharedPreferences.getString("lastName", "");
        nameTextViews.get(0).setText(String.valueOf(firstName.charAt(0)).concat(String.valueOf(lastName.charAt(0))));
        nameTextViews.get(1).setText(firstName.concat(" ").concat(lastName));

        // Rechecks immediate ordering only while the location screen is the tracked fragment.
        if ( currentFragment!=null && (currentFragment instanceof SelectLocationFragment)) {
            checkImmediateOrder();
        }
        // Pairs with the unregistration in onPause, so the receiver is registered once per resume.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshOrderType, new IntentFilter("refreshOrderType"));
    }


    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshOrderType);
    }

    /**
     * Height in pixels of the default display. It is used to size the help dialog.
     */
    int getDeviceHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        OrderActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }


    /**
     * Asks the server whether immediate ordering is available. A status of -1 is ignored, 0 means
     * it is off, and any other value means it is on. The per-fragment handling mirrors the
     * broadcast receiver, with these differences: ItemImageFragment shows the notice for any order
     * type, SelectLocationFragment disables its Now button first, and a non-1 ReviewOrderFragment
     * calls disable() first.
     */
    public void checkImmediateOrder() {

        Call call = ApiClient.getClientWithHeader(this).create(APIInterface.class).checkImmediateOrder();
        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() != -1) {
                    //Home Screen : Now Button Status: Disable
                    if (response.getStatus() == 0) {
                        // Because this is set first, every showPopUp == 1 check below passes on
                        // this path.
                        showPopUp = 1;
                        confirmOrderLaterFragment = false;
                        if (immediateOrderEnableDialogOtions != null && immediateOrderEnableDialogOtions.isShowing())
                            immediateOrderEnableDialogOtions.dismiss();

                        if (currentFragment instanceof ItemImageFragment) {
                            int orderType = ((ItemImageFragment) currentFragment).getOrderType();
                            if (orderType == 1) {
                                immediateOrderEnable(response.getStatus(), response.getMessage());
                            } else {
                                if (showPopUp == 1) {
                                    immediateOrderEnable(response.getStatus(), response.getMessage());
                                }
                            }
                        } else if (currentFragment instanceof ReviewOrderFragment) {
                            ((ReviewOrderFragment) currentFragment).dismissDialog();
                            int orderType = ((ReviewOrderFragment) currentFragment).getOrderType();
                            if (orderType == 1) {
                                immediateOrderEnable(response.getStatus(), response.getMessage());
                            } else {
                                ((ReviewOrderFragment) currentFragment).disable();
                                if (showPopUp == 1) {
                                    ((ReviewOrderFragment) currentFragment).immediateOrderEnableFromHome(response.getStatus(), response.getMessage());
                                }
                            }
                        } else if (currentFragment instanceof SelectLocationFragment) {
                            int orderType = ((SelectLocationFragment) currentFragment).getOrderType();
                            if (orderType == 1) {
                                if (currentFragment instanceof SelectLocationFragment) {
                                    ((SelectLocationFragment) currentFragment).disableNowButton(false);
                                }
                                immediateOrderEnable(response.getStatus(), response.getMessage());
                            } else {
                                if (currentFragment instanceof SelectLocationFragment) {
                                    ((SelectLocationFragment) currentFragment).disableNowButton(false);
                                }

                                if (showPopUp == 1) {
                                    immediateOrderEnable(response.getStatus(), response.getMessage());
                                }
                            }
                        } else if (currentFragment instanceof ConfirmOrderNowFragment) {
                            immediateOrderEnable(response.getStatus(), response.getMessage());
                        }

                        // As in the receiver, each fragment's own flag is cleared. For
                        // ReviewConfirmOrder, state is recorded so that back triggers a recheck.
                        if (currentFragment instanceof ItemImageFragment) {
                            ((ItemImageFragment) currentFragment).immediateOrderEnable = false;
                        } else if (currentFragment instanceof ReviewOrderFragment) {
                            ((ReviewOrderFragment) currentFragment).immediateOrderEnable = false;
                        } else if (currentFragment instanceof SelectLocationFragment) {
                            ((SelectLocationFragment) currentFragment).immediateOrderEnableDisable = false;
                        } else if (currentFragment instanceof ConfirmOrderNowFragment) {
                            ((ConfirmOrderNowFragment) currentFragment).dismissDialog();
                        } else if (currentFragment instanceof ReviewConfirmOrder) {
                            confirmOrderLaterFragment = true;
                            showPopUp = 1;
                        }

                    }
                    //Now button status:Enable
                    else {
                        // Enabled: the pending notice flag is cleared and the Now controls are
                        // restored on the location or review screen.
                        showPopUp = 0;
                        if (currentFragment instanceof SelectLocationFragment) {
                            ((SelectLocationFragment) currentFragment).immediateOrderEnableDisable = true;
                            ((SelectLocationFragment) currentFragment).disableNowButton(true);
                        } else if (currentFragment instanceof ReviewOrderFragment) {
                            ((ReviewOrderFragment) currentFragment).nowButtonActivate();
                        }

                    }
                }
            }
        }, false, true);

    }

    /**
     * A new dialog is built on each call and replaces the stored reference. With status 0, OK
     * resets showPopUp and, unless the location screen is already showing, clears the stack to a
     * location screen with immediate ordering disabled.
     */
    private void immediateOrderEnable(int status, String messageToShow) {
        immediateOrderEnableDialogOtions = new Dialog(this);
        immediateOrderEnableDialogOtions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        immediateOrderEnableDialogOtions.setContentView(R.layout.layout_order_completed);
        Button okay = immediateOrderEnableDialogOtions.findViewById(R.id.confirmButton);
        TextView orderText = immediateOrderEnableDialogOtions.findViewById(R.id.orderText);
        orderText.setText(messageToShow);

        immediateOrderEnableDialogOtions.show();
        // Set after show. Back and outside taps cannot close it, only OK.
        immediateOrderEnableDialogOtions.setCancelable(false);
        okay.setOnClickListener(v -> {
            if (status == 0) {
                showPopUp = 0;
                if (!(currentFragment instanceof SelectLocationFragment)) {
                    clearAllFragmentsImmediateOrder();
                }
            }
            immediateOrderEnableDialogOtions.dismiss();
        });
    }

    /**
     * Initialises the chat SDK with the configured key on every tap, fills visitor info from the
     * stored email and names, sets the department, and opens the messaging screen with the chat
     * engine.
     */
    private void initializeChat() {
        Chat.INSTANCE.init(this, ConstantsKeys.chat());
        Chat.INSTANCE.providers()
                .profileProvider()
                .setVisitorInfo(VisitorInfo.builder().withEmail(AppUtils.getInstance().getStringFromUserDefaults(this, "email"))
                        .withName(AppUtils.getInstance().getStringFromUserDefaults(this, "firstName") + " "
                                + AppUtils.getInstance().getStringFromUserDefaults(this, "lastName")).build(), null);
        Chat.INSTANCE.providers().chatProvider().setDepartment("android mobile_app", null);

        MessagingActivity.builder().withEngines(ChatEngine.engine()).withToolbarTitle("Chat").show(this);
    }

    /**
     * Only the header text differs between the two cases: expired, or expected to expire. The OK
     * button only closes the dialog.
     */
    private void showCardExpiredPopup(boolean isDefaultCardExpired, boolean isDefaultCardExpectedToExpire) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_card_expired);
        Button btnOk = dialog.findViewById(R.id.okButton);
        // The button's background and text are set in code, overriding whatever the layout
        // defines.
        btnOk.setBackgroundResource(R.drawable.drawable_rectangle_orange_background);
        btnOk.setText(getString(R.string.ok));
        TextView header = dialog.findViewById(R.id.headerText);
        if (isDefaultCardExpired) {
            header.setText(R.string.card_expired_error_text);
        } else {
            header.setText(R.string.card_expected_to_expire_error_text);
        }
        dialog.show();

        btnOk.setOnClickListener(v -> dialog.dismiss());

    }

}
