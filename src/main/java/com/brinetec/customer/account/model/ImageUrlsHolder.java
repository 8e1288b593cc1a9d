/*
 * Keeps data untyped; Gson fills an Object field with maps, lists, strings, numbers or booleans.
 */
package com.brinetec.customer.account.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUrlsHolder {
  @SerializedName("data") @Expose private Object imageUrls;

  public Object getImageUrls() {
    return imageUrls;
  }
}
