/*
 * Request body for driver sign-up, filled either through the eight-argument constructor or field
 * by field through setters. Every field is a String or a boxed Boolean, so anything not set stays
 * null.
 */
package com.brinetec.driver.account.model;

public class SignUpRequest {

    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String phoneNumber;
    private String installationId;
    private String profilePic;
    private Boolean allowPush;
    private Boolean allowEmail;
    private String deviceToken;
    private String ezerQA;
    private Boolean isTextNotification;
    private String driverId;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Sets allowPush and allowEmail to true. Phone number, driverId and isTextNotification stay
     * null until their setters run. deviceToken and ezerQA are assigned directly because they have
     * no setters.
     */
    public SignUpRequest(String firstName, String lastName, String email, String password, String profilePic, String installationId,
                         String deviceToken, String ezerQa) {
        setFirstName(firstName);
        setLastName(lastName);
        setEmail(email);
        setPassword(password);
        setInstallationId(installationId);
        setProfilePic(profilePic);
        this.deviceToken = deviceToken;
        ezerQA = ezerQa;
        setAllowPush(true);
        setAllowEmail(true);
    }

    /**
     * Leaves every field null, including the allow flags, so callers must set whatever they need.
     */
    public SignUpRequest() {

    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setAllowPush(Boolean allowPush) {
        this.allowPush = allowPush;
    }

    public void setAllowEmail(Boolean allowEmail) {
        this.allowEmail = allowEmail;
    }

    public void setTextNotification(Boolean textNotification) {
        isTextNotification = textNotification;
    }
}
