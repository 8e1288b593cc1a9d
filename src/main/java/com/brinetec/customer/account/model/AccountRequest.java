/*
 * Carries the values for account-related requests, with each constructor filling a different
 * subset: login-style device data, sign-up profile data, a customer and device token, or an email
 * alone. Fields left out stay null, and offset stays 0 until setOffset is called. There are no
 * getters, so nothing here reads the values back once set.
 */
package com.brinetec.customer.account.model;

public class AccountRequest {
  private String oldPassword;
  private String email;
  private String password;
  private String deviceType;
  private String deviceToken;
  private String customerId;
  private String firstName;
  private String lastName;
  private String cellPhone;
  private String driverId;
  private String profilePic;
  private String installationId;
  private String ezerQA;
  private String model;
  private String appVersion;
  private String orderId;
  /**
   * Primitive, so an unset offset is 0, not absent.
   */
  private int offset;

  /**
   * oldPassword is set only here; no constructor takes it.
   */
  public void setOldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
  }

  public AccountRequest() {
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  /**
   * Same as the four-argument form plus model and appVersion; the setters are independent, so
   * their order has no effect.
   */
  public AccountRequest(String email, String password, String deviceType,
      String deviceToken, String model, String appVersion) {
    setEmail(email);
    setPassword(password);
    setDeviceType(deviceType);
    setModel(model);
    setAppVersion(appVersion);
    setDeviceToken(deviceToken);
  }

  public AccountRequest(String email, String password, String deviceType,
      String deviceToken) {
    setEmail(email);
    setPassword(password);
    setDeviceType(deviceType);
    setDeviceToken(deviceToken);
  }

  /**
   * Sign-up form: sets profile fields but no device type or token, which stay null unless set
   * later.
   */
  public AccountRequest(String email, String password, String firstName,
      String lastName, String cellPhone, String profilePic,
      String installationId, String ezerQA) {
    setEmail(email);
    setPassword(password);
    setFirstName(firstName);
    setLastName(lastName);
    setCellPhone(cellPhone);
    setProfilePic(profilePic);
    setInstallationId(installationId);
    setEzerQA(ezerQA);
  }

  /**
   * Both parameters are Strings, so swapping customerId and deviceToken at a call site compiles
   * without error and stores each in the other's field.
   */
  public AccountRequest(String customerId, String deviceToken) {
    this.deviceToken = deviceToken;
    this.customerId = customerId;
  }

  public AccountRequest(String email) {
    this.email = email;
  }

  /**
   * Assigns fields directly rather than through setters; all five arguments are Strings, so
   * callers must keep this exact order.
   */
  public AccountRequest(String customerId, String email, String firstName,
      String lastName, String cellPhone) {
    this.customerId = customerId;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.cellPhone = cellPhone;
  }

  public void setDriverId(String driverId) {
    this.driverId = driverId;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setDeviceToken(String deviceToken) {
    this.deviceToken = deviceToken;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setCellPhone(String cellPhone) {
    this.cellPhone = cellPhone;
  }

  public void setProfilePic(String profilePic) {
    this.profilePic = profilePic;
  }

  public void setInstallationId(String installationId) {
    this.installationId = installationId;
  }

  public void setEzerQA(String ezerQA) {
    this.ezerQA = ezerQA;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }
}
