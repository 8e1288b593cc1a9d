/*
 * Response whose "data" object Gson maps to an AppConfig, alongside the status and message that
 * the base response carries.
 */
package com.brinetec.driver.account.model;

import com.brinetec.api.JsonObjectResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfigResponse extends JsonObjectResponse {

    @SerializedName("data")
    @Expose
    private AppConfig getAppConfigue;

    public AppConfig getGetAppConfigue() {
        return getAppConfigue;
    }
}
