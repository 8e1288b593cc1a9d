/*
 * Collects profile settings for an update: zip code, device type, email, installation id, and the
 * email and push opt-ins. Values go in only through setters, and the class has no getters.
 */
package com.brinetec.customer.activity.account;

public class ProfileUpdateRequest {
    private String zipCode;
    private String deviceType,email,installationId;
    /**
     * The Boolean wrappers stay null when their setter is never called, so an unset opt-in is
     * distinct from an explicit false.
     */
    private Boolean allowEmail,allowPush;

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setAllowEmail(Boolean allowEmail) {
        this.allowEmail = allowEmail;
    }

    public void setAllowPush(Boolean allowPush) {
        this.allowPush = allowPush;
    }
}
