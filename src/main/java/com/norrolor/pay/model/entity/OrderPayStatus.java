/*
 * Gson fills the private status field by its JSON name; there is no setter.
 */
package com.norrolor.pay.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The server's status of one order (data of mobile/pay/queryOrder); 4 means paid.
 */
public class OrderPayStatus {
  @SerializedName("status")
  private int status;

  public int getStatus() {
    return status;
  }
}
