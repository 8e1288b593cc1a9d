/*
 * Holds a user profile as parsed from a response: names, contact data, ids, account flags and
 * tokens. Only email and password have setters; every other field is read through getters alone.
 */
package com.brinetec.customer.account.model;

public class User {
  private String firstName, lastName, email, password, cellPhone, installationId, userId;
  /**
   * Boxed flags: their getters return null when the value was never set, so unboxing them can
   * throw.
   */
  private Boolean isEnabled, isBusinessUser, isDefaultCardExpired, isCardExpectedToExpire;
  private String profilePic;
  /**
   * Primitive, so an absent value reads as false.
   */
  private boolean isSubAccount;

  public boolean isSubAccount() {
    return isSubAccount;
  }

  public Boolean getCardExpectedToExpire() {
    return isCardExpectedToExpire;
  }

  public Boolean getDefaultCardExpired() {
    return isDefaultCardExpired;
  }

  public String get_id() {
    return _id;
  }

  /**
   * _id is separate from userId; each has its own getter.
   */
  private String _id;

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getCellPhone() {
    return cellPhone;
  }

  public String getInstallationId() {
    return installationId;
  }

  public String getUserId() {
    return userId;
  }

  public Boolean getIsEnabled() {
    return isEnabled;
  }

  public String getProfilePic() {
    return profilePic;
  }

  public Boolean getIsBusinessUser() {
    return isBusinessUser;
  }

  public String getBTCustomerId() {
    return btCustomerId;
  }

  public String getAuthToken() {
    return authToken;
  }

  /**
   * Primitive, so an absent weight range reads as 0.
   */
  private int weightRange;

  public int getWeightRange() {
    return weightRange;
  }

  private String btCustomerId, authToken;
}
