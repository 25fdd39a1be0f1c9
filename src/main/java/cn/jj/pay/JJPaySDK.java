/*
 * JJPaySDK is a process-wide singleton facade: each public method forwards directly to the shared
 * PaySdkImpl and returns its result unchanged. The impl is created once, on the first non-null
 * context passed to sharedInstance.
 */
package cn.jj.pay;

import android.app.Activity;
import android.content.Context;

import cn.jj.pay.impl.PaySdkImpl;

public class JJPaySDK {
	private static PaySdkImpl impl = null;
	private static JJPaySDK instance = null;

	/**
	 * Assigns the static impl, so it exists only after the first successful sharedInstance call.
	 */
	private JJPaySDK(Context context) {
		impl = PaySdkImpl.getInstance(context);
	}

	/**
	 * Returns null for a null context; later calls ignore their context and return the instance
	 * built from the first one.
	 */
	public static JJPaySDK sharedInstance(Context context) {
		if (context == null) {
			return null;
		}

		if (instance == null) {
			instance = new JJPaySDK(context);
		}

		return instance;
	}

	public void close() {
		impl.release();
	}

	public int init() {
		return impl.init();
	}

	public boolean isOpen() {
		return impl.isReady();
	}

	public boolean isWXAppInstalled() {
		return impl.isWeChatInstalled();
	}

	public int open() {
		return impl.connectKernel();
	}

	public int payOrder(final String extraInfo, Activity activity) {
		return impl.startPay(extraInfo, activity);
	}

	public int queryPaymentMethod(int mchId) {
		return impl.queryMchPayConfig(mchId);
	}

	public void openTestMode() {
		impl.enableSandbox();
	}

	public int setJJPaySDKCallback(IJJPaySDKCallback callback) {
		return impl.setCallback(callback);
	}
}
