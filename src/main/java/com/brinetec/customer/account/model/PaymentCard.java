/*
 * Describes one stored payment method; with no setters or constructor arguments, its fields are
 * filled only through reflection, such as by a JSON mapper.
 */
package com.brinetec.customer.account.model;

public class PaymentCard {
  private String paymentMethod;
  private String last4;
  private String email;
  private String token;
  private String cardType;
  private Boolean _default;
  private String imageUrl;

  public String getPaymentMethod() {
    return paymentMethod;
  }

  public String getLast4() {
    return last4;
  }

  /**
   * Boxed Boolean: returns null when unset, so unboxing it throws.
   */
  public Boolean get_default() {
    return _default;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getToken() {
    return token;
  }

  public String getCardType() {
    return cardType;
  }

  public String getEmail() {
    return email;
  }
}
