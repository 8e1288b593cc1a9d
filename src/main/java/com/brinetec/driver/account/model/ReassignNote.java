/*
 * Gson model for the note on a reassigned order. It holds the note text, a phone number, the
 * source location kept as a raw JsonObject whose layout is not fixed here, and an isIAmHere flag
 * that stays false when the key is missing.
 */
package com.brinetec.driver.account.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class ReassignNote {
    @SerializedName("reAssignNote")
    @Expose
    String reAssignNote;

    @SerializedName("phoneNumber")
    @Expose
    String phoneNumber;

    @SerializedName("sourceLocation")
    @Expose
    JsonObject sourceLocation;

    @SerializedName("isIAmHere")
    @Expose
    boolean isIAmHere;

    public String getReAssignNote() {
        return reAssignNote;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public JsonObject getSourceLocation() {
        return sourceLocation;
    }

    public boolean isIAmHere() {
        return isIAmHere;
    }
}
