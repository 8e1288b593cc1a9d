/*
 * Collects a driver's address, city, state, zip, license, issuing state, social security number,
 * phone and birth date, then submits them as a profile. The text fields are validated in one pass
 * that marks every bad field. Both states come from a bottom-sheet number picker filled from a
 * resource list, and the birth date comes from a date dialog capped before today. The picker
 * indices and the selection flags are fields shared by the click handler, the sheet and its Done
 * button. After a successful save, an intent flag decides whether to move on to vehicle
 * verification or to return a result to the calling screen.
 */
package com.brinetec.driver.account.acivity;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.driver.account.model.DriverProfile;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PersonalVerificationActivityDriver extends AppCompatActivity implements View.OnClickListener {

    /*Widgets*/
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolBarTitle;
    /**
     * checkValidations reads these by index: 0 address, 1 city, 2 zip, 3 license, 4 social
     * security number, 5 phone.
     */
    @BindViews({R.id.addressEditText,R.id.cityEditText,R.id.zipcode,R.id.licenseEditText
            ,R.id.social_security_no,R.id.phoneEditText}) List<EditText> editTextFields;
    @BindView(R.id.dateOfBirthPicker) Button dateOfBirthPicker;
    @BindView(R.id.spinnedClicked) RelativeLayout spinnedView;
    @BindView(R.id.spinnedClickedIssuingState) RelativeLayout spinnedClickedIssuingState;
    @BindView(R.id.issuing_state_text) TextView issuing_state_text;
    @BindView(R.id.state_text) TextView state_text;

    /*Variables*/
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Set only by the sheet's Done button; validation fails until both are true.
     */
    private boolean isStateSelected, isIssueStateSelected;
    /**
     * Raw entries of the states array; the name shown and sent is the text before the first comma.
     */
    private List<String> lines;
    /*
     * Bottom Sheet for selecting the user with their preference.
     * State picker with State List needed for selecting the state
     * to communicate with server
     */
    private BottomSheetDialog bottomDialog;
    // state listener
    private int selectedStateIndex = 0, selectedIssuingStateIndex = 0;
    /**
     * Record which list the sheet was last opened for, so onClick knows which text Done should
     * fill. The picker indices start at 0 and persist between openings.
     */
    boolean isIssuingStateList, isStateList;
    /*
     * Vehicle Information Saved - to detect for complete registration
     */
    private boolean isDateOfBirthProvided = false, VehicleInformationSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_verification_driver);
        ButterKnife.bind(this);

        setToolBar();

        Intent getIntent = getIntent();
        if (getIntent != null) {
            try {
                // getCallingActivity is non-null only when this screen was started for a result.
                // In that case a caller from any package other than com.ezerapp finishes the
                // screen before anything else is set up.
                ComponentName componentName = getCallingActivity();
                if (componentName != null) {
                    String callingPackage = componentName.getPackageName();
                    if (!callingPackage.equals("com.ezerapp")) {
                        Log.w("TAG", "Calling activity" + callingPackage + " is not trusted. Not forwarding intent.");
                        finish();
                        return;
                    }
                }
                // Vehicle Information Submitted - identify if previous submission exist
                VehicleInformationSaved = getIntent.getBooleanExtra("VehicleInformationSaved", false);
            } catch (ActivityNotFoundException e) {
                Log.e("TAG", "Can't find activity: ");
                finish();
                return;
            }
        }


        // Locale.US keeps the month abbreviation in English whatever the device language is.
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        // Each field gets its own watcher built around that same field.
        for (int textWatcher = 0; textWatcher < editTextFields.size(); textWatcher++) {
            editTextFields.get(textWatcher).addTextChangedListener(new OnTextWatcher(editTextFields.get(textWatcher)));
        }

        // Loaded once; both pickers and the Done handler index into this list, so picker positions
        // equal list positions.
        lines = Arrays.asList(getResources().getStringArray(R.array.us_states));

        //date picker
        setDateTimeField();
    }

    /*
     * Implement the datePicker for select the date
     * the latest selectable date is one day before the current date
     */
    private void setDateTimeField() {
        // The dialog first opens on today's date.
        final Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // The month arrives zero-based from the picker, which matches Calendar, so it passes
            // straight through.
            newDate.set(year, month, dayOfMonth);
            dateOfBirthPicker.setText(dateFormatter.format(newDate.getTime()));
            // Marking the date as given and restoring the normal background clears any error
            // border that validation put on the button.
            isDateOfBirthProvided = true;
            dateOfBirthPicker.setBackgroundResource(R.drawable.drawable_edit_text_background);
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        long currentDatePlus18YearsMillie = System.currentTimeMillis() - 1000;
        // The latest selectable instant is now minus 1,000 ms minus 86,400,000 ms, one day in all,
        // so today cannot be picked and the newest possible birth date is yesterday.
        datePickerDialog.getDatePicker().setMaxDate(currentDatePlus18YearsMillie - (1000 * 60 * 60 * 24));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /*
     * configuring toolbar with required changes and features
     * make sure to Set Title after setSupportActionbar
     */
    private void setToolBar() {
        // The built-in title is hidden, so the sign-up title goes into the toolbar's own text view
        // instead.
        toolbar.setBackgroundResource(R.color.colorGreen);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.sign_up);
    }

    /*
     * Overriding the OnOptionItemSelected for the backFuntionality
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the screen without saving anything; the item is still passed on to the
                // superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
    * Implementing butternknife for onclicks
    */
    @OnClick({R.id.buttonComplete, R.id.spinnedClicked, R.id.spinnedClickedIssuingState, R.id.dateOfBirthPicker})
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.buttonComplete:
                checkValidations();
                break;

            case R.id.spinnedClicked:
                // The flags are set before the sheet opens so that the shared Done handler knows
                // which state to fill.
                isStateList = true;
                isIssuingStateList = false;
                showStateListBottomSheet(isStateList, isIssuingStateList);
                break;

            case R.id.spinnedClickedIssuingState:
                isStateList = false;
                isIssuingStateList = true;
                showStateListBottomSheet(isStateList, isIssuingStateList);
                break;

            case R.id.dateOfBirthPicker:
                // Shows the single dialog built in setDateTimeField.
                datePickerDialog.show();
                break;
        }
    }

    /*
     * Checking whether the validation are satisfied for the sign up to work
     * without any exception
     */
    private void checkValidations() {
        try {
            String addressString = editTextFields.get(0).getText().toString().trim();
            String cityString = editTextFields.get(1).getText().toString().trim();
            String zipCodeString = editTextFields.get(2).getText().toString().trim();
            String licenseNumberString = editTextFields.get(3).getText().toString().trim();
            String socialSecurityNumberString = editTextFields.get(4).getText().toString().trim();
            String phoneNumberString = editTextFields.get(5).getText().toString().trim();

            // 10 dp in pixels, rounded: at density 3.0, 30 + 0.5 = 30.5 truncates to 30.
            final int errorBackgroundBorder = (int) ((10 * getResources().getDisplayMetrics().density) + 0.5f);
            // Every check runs even after one fails, so all invalid fields are marked at once; a
            // field that fails two checks is simply marked twice.
            boolean validationSuccess = true;

            if (addressString.isEmpty()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(0));
                validationSuccess = false;
            }
            if (cityString.isEmpty()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(1));
                validationSuccess = false;
            }
            if (zipCodeString.isEmpty()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(2));
                validationSuccess = false;
            }
            // An empty zip fails this check as well; only exactly five characters pass, so four or
            // six fail.
            if (zipCodeString.length() != 5) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(2));
                validationSuccess = false;
            }
            if (licenseNumberString.isEmpty()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(3));
                validationSuccess = false;
            }
            if (socialSecurityNumberString.isEmpty()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(4));
                validationSuccess = false;
            }
            // Length counts every character after trimming, so nine digits with two hyphens make
            // 11 and pass, while nine bare digits fail.
            if (socialSecurityNumberString.length() < 11) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(4));
                validationSuccess = false;
            }
            if (!isStateSelected) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, spinnedView);
                validationSuccess = false;
            }
            if (!isIssueStateSelected) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, spinnedClickedIssuingState);
                validationSuccess = false;
            }
            if (!isDateOfBirthProvided){
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, dateOfBirthPicker);
                validationSuccess = false;
            }
            if (phoneNumberString.isEmpty()) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(5));
                validationSuccess = false;
            }
            // Needs at least 14 characters: "(555) 123-4567" is exactly 14 and passes, while ten
            // bare digits fail.
            if (phoneNumberString.length() < 14) {
                AppUtils.getInstance().setErrorBackground(errorBackgroundBorder, editTextFields.get(5));
                validationSuccess = false;
            }

            // The profile uses the id stored under "Id", the state names as shown in the two text
            // views, and the birth date text on the button in dd-MMM-yyyy form.
            if (validationSuccess) {
                // Initiate Personal Information addition API to the server

                DriverProfile driverProfile = new DriverProfile(AppUtils.getInstance().getStringFromUserDefaults(this,"Id"),
                        addressString,cityString,state_text.getText().toString(),zipCodeString,licenseNumberString,
                        issuing_state_text.getText().toString(),socialSecurityNumberString,phoneNumberString,
                        dateOfBirthPicker.getText().toString());

                Call<JsonObjectResponse> addPersonalInformationResponse = ApiClient.getClientWithHeader(this).create(APIInterface.class)
                        .addPersonalInfo(driverProfile);

                // Only status 1 is acted on; any other status leaves the form filled in for
                // another attempt.
                APIMethod.getInstance().retrofitMethods(addPersonalInformationResponse, this, new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse response) {
                        int code = response.getStatus();
                        if (code == 1) {
                            // Without saved vehicle information, registration continues to vehicle
                            // verification and this screen closes. Otherwise the caller receives
                            // RESULT_OK with PersonalInformationSaved set.
                            if (!VehicleInformationSaved) {
                                Intent intent = new Intent(PersonalVerificationActivityDriver.this,VehicleVerificationActivityDriver.class);
                                intent.putExtra("IsPersonalInfoSubmitted",true);
                                intent.putExtra("IsOpenFromVerificationActivity",false);
                                intent.putExtra("startActivityForResult",false);
                                startActivity(intent);
                                finish();
                            }else {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("PersonalInformationSaved",true);
                                setResult(RESULT_OK,returnIntent);
                                finish();
                            }
                        }
                    }
                },true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Function to show the bottomSheet for the particular parsed View
     */
    private void showStateListBottomSheet(boolean stateList, boolean issuingStateList) {
        // A new sheet is built on every opening; the field keeps the latest one so that onClick
        // can dismiss it.
        bottomDialog = new BottomSheetDialog(this);
        bottomDialog.setContentView(R.layout.layout_custom_dialog_vehicle_type);
        TextView textModeSelection = bottomDialog.findViewById(R.id.selectModeText);
        Button doneButton = bottomDialog.findViewById(R.id.okButton);
        Button cancelButton = bottomDialog.findViewById(R.id.cancelButton);
        // Both buttons send their clicks to this activity's onClick.
        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Not cancelable, so only Done or Cancel closes the sheet.
        bottomDialog.setCancelable(false);
        bottomDialog.show();

        // State picker
        final NumberPicker statePicker = bottomDialog.findViewById(R.id.vehicle_picker);


        final String[] stateListValues = getStateName();
        // The range runs from 0 to the count minus one so that each shown name maps to a list
        // index; three names would give 0 to 2.
        statePicker.setMaxValue(stateListValues.length - 1);
        statePicker.setDisplayedValues(stateListValues);
        if (stateList) {
            textModeSelection.setText(R.string.select_state_text);
            // The index changes as the wheel scrolls, even if the sheet is then cancelled, and the
            // next opening starts from that index.
            statePicker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> selectedStateIndex = newValue);
            // Restores the last index; setting the value from code does not fire the change
            // listener.
            statePicker.setValue(selectedStateIndex);
        } else if (issuingStateList) {
            textModeSelection.setText(R.string.select_issuing_state);
            statePicker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> selectedIssuingStateIndex = newValue);
            statePicker.setValue(selectedIssuingStateIndex);
        }

    }

    /**
     * Builds the display names from the text before the first comma of each entry; an entry with
     * no comma is used whole.
     */
    private String[] getStateName() {
        String[] states = new String[lines.size()];
        for (int state = 0; state < lines.size(); state++) {
            String[] stateName = lines.get(state).split(",");
            states[state] = stateName[0];
        }
        return states;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the sheet without touching the shown text or the selected flags.
        switch (v.getId()) {
            case R.id.cancelButton:
                bottomDialog.dismiss();
                break;

            case R.id.okButton:
                // onViewsClick never sets both flags to true, so at most one branch runs. Done
                // marks that state as selected, shows its name and clears its error background.
                if (isStateList) {
                    isStateSelected = true;
                    final String selectState = lines.get(selectedStateIndex);
                    String[] stateName = selectState.split(",");
                    state_text.setText(stateName[0]);
                    spinnedView.setBackgroundResource(R.drawable.drawable_edit_text_background);
                    bottomDialog.dismiss();
                } else if (isIssuingStateList) {
                    isIssueStateSelected = true;
                    final String selectState = lines.get(selectedIssuingStateIndex);
                    String[] stateName = selectState.split(",");
                    issuing_state_text.setText(stateName[0]);
                    spinnedClickedIssuingState.setBackgroundResource(R.drawable.drawable_edit_text_background);
                    bottomDialog.dismiss();
                }
                break;
        }
    }
}
