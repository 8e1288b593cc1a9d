package com.brinetec.driver.jobs.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON response returned from the back-end contains the Twilio number
 */

public class TwilioNumberResponse extends JsonObjectResponse {

    /**
     * Read from a top-level "twilioNumber" key, not from "data". It stays null if the key is
     * missing.
     */
    @SerializedName("twilioNumber")
    @Expose
    private String twilioNumber;


    public String getTwilioNumber() {
        return twilioNumber;
    }
}
