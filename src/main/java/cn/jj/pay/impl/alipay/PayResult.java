/*
 * Wraps the payment result map so the status is always a signed decimal integer string and the
 * memo is never null, which lets callers parse and show both without checks.
 */
package cn.jj.pay.impl.alipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2: resultStatus is the numeric status text, memo its description.
 */
public class PayResult {
	private final String resultCode;
	private final String resultMessage;

	public PayResult(Map<String, String> result) {
		String status = result.get("resultStatus");
		// A missing or non-numeric status counts as a failure code, so Integer.valueOf never throws.
		resultCode = status != null && status.matches("-?\\d+") ? status : "4000";
		String memo = result.get("memo");
		resultMessage = memo == null ? "" : memo;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}
}
