/*
 * Holds the identifiers of the order being paid. setPayInfo fills them in one call from the
 * server's order reply, and they are read back when a successful payment is reported.
 */
package cn.jj.pay.impl;

public class PayInfo{
	private String mchId;
	private String mchTradeNumber;
	private String transactionId;
	private String paymentMethod;
	
	public String getMchTradeNumber() {
		return mchTradeNumber;
	}
	
	public void setPayInfo(String mchId, String mchTradeNumber, String transactionId, String paymentMethod) {
		this.mchId = mchId;
		this.mchTradeNumber = mchTradeNumber;
		this.transactionId = transactionId;
		this.paymentMethod = paymentMethod;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	@Override
	public String toString() {
		return "PayInfo [mchID=" + mchId + ", mchTradeNumber=" + mchTradeNumber + ", transactionID="
				+ transactionId + ", paymentMethod=" + paymentMethod + "]";
	}
	
	
}
