/*
 * A plain order record that Gson fills from the create-order response and later writes back out to
 * JSON for the pay SDK. The SerializedName keys are therefore the wire names in both directions,
 * while the Java field names and accessors play no part in the mapping.
 */
package com.norrolor.pay.model.entity;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {

  /**
   * The int fields decode to 0 when the response omits them, and unlike null strings they are
   * always written into the payOrder JSON.
   */
  @SerializedName("mch_id")
  private int mchId;

  @SerializedName("sign_type")
  private String signType;

  @SerializedName("money_type")
  private String moneyType;

  @SerializedName("version")
  private String version;

  @SerializedName("group_mode")
  private int groupMode;

  @SerializedName("time_expire")
  private String timeExpire;

  @SerializedName("order_time")
  private String orderTime;

  /**
   * Same key that onPayCallback reads back from the SDK result to query the order status.
   */
  @SerializedName("mch_trade_no")
  private String mchTradeNo;

  @SerializedName("goods_desc")
  private String goodsDesc;

  /**
   * Kept as an integer amount, with no conversion in this class.
   */
  @SerializedName("money_amount")
  private int moneyAmount;

  @SerializedName("notify_url")
  private String notifyUrl;

  @SerializedName("payment_method")
  private String paymentMethod;

  @SerializedName("return_url")
  private String returnUrl;

  @SerializedName("bank_type")
  private int bankType;

  @SerializedName("payment_mode")
  private int paymentMode;

  /**
   * Passed on to the SDK unchanged along with every other field, since the whole object is
   * serialized as it is.
   */
  @SerializedName("sign")
  private String sign;

  public int getBankType() {
    return bankType;
  }

  public String getGoodsDesc() {
    return goodsDesc;
  }

  public int getGroupMode() {
    return groupMode;
  }

  public int getMchId() {
    return mchId;
  }

  public String getMchTradeNo() {
    return mchTradeNo;
  }

  public int getMoneyAmount() {
    return moneyAmount;
  }

  public String getMoneyType() {
    return moneyType;
  }

  public String getNotifyUrl() {
    return notifyUrl;
  }

  public String getOrderTime() {
    return orderTime;
  }

  public String getPaymentMethod() {
    return paymentMethod;
  }

  public int getPaymentMode() {
    return paymentMode;
  }

  public String getReturnUrl() {
    return returnUrl;
  }

  public String getSign() {
    return sign;
  }

  public String getSignType() {
    return signType;
  }

  public String getTimeExpire() {
    return timeExpire;
  }

  public String getVersion() {
    return version;
  }

  public void setBankType(int bankType) {
    this.bankType = bankType;
  }

  public void setGoodsDesc(String goodsDesc) {
    this.goodsDesc = goodsDesc;
  }

  public void setGroupMode(int groupMode) {
    this.groupMode = groupMode;
  }

  public void setMchId(int mchId) {
    this.mchId = mchId;
  }

  public void setMchTradeNo(String mchTradeNo) {
    this.mchTradeNo = mchTradeNo;
  }

  public void setMoneyAmount(int moneyAmount) {
    this.moneyAmount = moneyAmount;
  }

  public void setMoneyType(String moneyType) {
    this.moneyType = moneyType;
  }

  public void setNotifyUrl(String notifyUrl) {
    this.notifyUrl = notifyUrl;
  }

  public void setOrderTime(String orderTime) {
    this.orderTime = orderTime;
  }

  public void setPaymentMethod(String paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public void setPaymentMode(int paymentMode) {
    this.paymentMode = paymentMode;
  }

  public void setReturnUrl(String returnUrl) {
    this.returnUrl = returnUrl;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setSignType(String signType) {
    this.signType = signType;
  }

  public void setTimeExpire(String timeExpire) {
    this.timeExpire = timeExpire;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Prints all sixteen fields, sign and notify URL included, so whatever logs this string logs
   * them too.
   */
  @Override
  public String toString() {
    return "OrderInfo{" +
      "mchId=" + mchId +
      ", signType='" + signType + '\'' +
      ", moneyType='" + moneyType + '\'' +
      ", version='" + version + '\'' +
      ", groupMode=" + groupMode +
      ", timeExpire='" + timeExpire + '\'' +
      ", orderTime='" + orderTime + '\'' +
      ", mchTradeNo='" + mchTradeNo + '\'' +
      ", goodsDesc='" + goodsDesc + '\'' +
      ", moneyAmount=" + moneyAmount +
      ", notifyUrl='" + notifyUrl + '\'' +
      ", paymentMethod='" + paymentMethod + '\'' +
      ", returnUrl='" + returnUrl + '\'' +
      ", bankType=" + bankType +
      ", paymentMode=" + paymentMode +
      ", sign='" + sign + '\'' +
      '}';
  }
}
