/*
 * Gson fills the private fields from the reply keys named in each annotation, and each field is
 * exposed through a getter; only status and message also have setters.
 */
package com.brinetec.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API reply. Subclasses declare their own "data" field and getter, so getData()
 * here is always null.
 */
public class JsonObjectResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errorCode")
    @Expose
    private int errorCode;
    @SerializedName("recordCount")
    @Expose
    private int recordCount;
    /**
     * The key is spelled exactly as the reply sends it, because Gson matches the annotated name
     * character for character.
     */
    @SerializedName("availabiltyStatus")
    @Expose
    private String availabiltyStatus;

    /**
     * Boxes the int field, so this never returns null; a reply without "status" reads as 0, and
     * callers treat 1 as success.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getAvailabiltyStatus() {
        return availabiltyStatus;
    }
}
