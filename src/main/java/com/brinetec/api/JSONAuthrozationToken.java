/*
 * Reply envelope that also carries an authorization token, read by Gson from the
 * "authorizationToken" key and null when the reply omits it.
 */
package com.brinetec.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JSONAuthrozationToken extends JsonObjectResponse {

    @SerializedName("authorizationToken")
    @Expose
    private String authorizationToken;

    public String getAuthorizationToken() {
        return authorizationToken;
    }
}
