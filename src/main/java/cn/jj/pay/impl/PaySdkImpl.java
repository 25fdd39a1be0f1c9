/*
 * Drives a payment from start to result. init registers callbackManager with the core layer and
 * connects. startPay keeps the calling activity and sends the order; the reply returns through
 * CallbackManager into dealPayOrder. parsePayJson reads the channel and pay parameters, records
 * the order identifiers and launches either an Alipay task on a worker thread or a WeChat pay
 * request. Alipay results come back through the handler, and WeChat results come through the entry
 * activity; both end in notifyResult. That method maps the channel code to an SDK code and reports
 * it with message type 2. setCallback must come first, since the reply and result paths do nothing
 * while the listener is null.
 */
package cn.jj.pay.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jj.util.AppInfo;
import cn.jj.util.Logger;
import cn.jj.util.StringUtils;
import cn.jj.pay.IJJPaySDKCallback;
import cn.jj.pay.core.JJCoreManager;
import cn.jj.pay.impl.alipay.PayResult;
import cn.jj.pay.impl.wxpay.WXApiManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 支付实现类
 */
public class PaySdkImpl {
	/**
	 * Process-wide single instance. Only the first Context passed to getInstance is kept; later
	 * ones are ignored.
	 */
	private static PaySdkImpl instance = null;

	private JJCoreManager payApi = null;
	private CallbackManager callbackManager = null;
	private IJJPaySDKCallback callback = null;
	/**
	 * Set by startPay and read later by launchAliPay, which needs a live activity for PayTask.
	 */
	private WeakReference<Activity> activityRef = null;
	/**
	 * Overwritten for each order in parsePayJson and read by notifyResult on success, so it
	 * describes the most recently parsed order.
	 */
	private PayInfo payInfo = new PayInfo();

	private final Context context;

	PaySdkImpl(Context context) {
		this.context = context;
		payApi = JJCoreManager.getInstance(context);
		callbackManager = new CallbackManager(context, this);
	}

	public static PaySdkImpl getInstance(Context context) {
		if (instance == null) {
			instance = new PaySdkImpl(context);
		}
		return instance;
	}

	/**
	 * Returns the value of the first pair whose text starts with key, skipping key plus "=". For
	 * example, key "appid" on "appid=wx1" yields "wx1". Returns "" if key is empty, params is null
	 * or no pair matches.
	 */
	private String findParam(String key, String[] params) {
		String value = "";
		if (StringUtils.isEmpty(key) || params == null) {
			return value;
		}
		for (String param : params) {
			if (param.startsWith(key)) {
				value = param.substring(key.concat("=").length());
				break;
			}
		}
		return value;
	}

	/**
	 * 解析来自服务器的参数
	 * 
	 * @param parmJson
	 */
	private void parsePayJson(String parmJson) {
		JSONObject json = null;
		try {
			json = new JSONObject(parmJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unparseable JSON leaves json null. The failure is reported to the app as message type 2,
		// code 1, with an empty body.
		if (json == null) {
			callback.onMsgResp(2, 1, "");
			return;
		}
		int paymentChannel = json.optInt("PaymentChannel", 0);
		String payParm = json.optString("PayParam", "");
		// A missing channel (0) or an empty PayParam is reported the same way as bad JSON.
		if (paymentChannel == 0 || StringUtils.isEmpty(payParm)) {
			callback.onMsgResp(2, 1, "");
			return;
		}
		
		// MchID is read as a number and kept as text; if it is absent it becomes "0".
		String mchId = String.valueOf(json.optInt("MchID", 0));
		String paymentMethod = "";
		// Channels other than 1025 and 1035 leave paymentMethod empty. The switch below then
		// launches nothing and reports nothing.
		if (1025 == paymentChannel) {
			paymentMethod = "alipay";
		} else if (1035 == paymentChannel) {
			paymentMethod = "wxpay";
		}
		String mchTradeNo = json.optString("MchTradeNO", "");
		String payTransactionId = json.optString("PayTransactionID", "");
		this.payInfo.setPayInfo(mchId, mchTradeNo, payTransactionId, paymentMethod);
		switch (paymentChannel) {
		case 1025:
			launchAliPay(payParm);
			break;
		case 1035:
			launchWxPay(payParm);
			break;
		default:
			break;
		}
	}

	/**
	 * 调起微信支付
	 * 
	 * @param parmJson
	 */
	private void launchWxPay(String parmJson) {
		if (StringUtils.isEmpty(parmJson)) {
			return;
		}
		
		// For WeChat, PayParam is a string of key=value pairs joined by "&", searched by key;
		// absent keys become empty strings.
		String[] words = parmJson.split("&");
		final String appid = findParam("appid", words);
		final String noncestr = findParam("nonce_str", words);
		final String packageName = findParam("package", words);
		final String partnerid = findParam("partnerid", words);
		final String prepayid = findParam("prepayid", words);
		final String timestamp = findParam("timestamp", words);
		final String sign = findParam("sign", words);
		if (!WXApiManager.getInstance().register(context, appid)) {
			Logger.error(Logger.getCallerLocation("JP.JJPaySDKImpl"), "createWXApi error");
			return;
		}
		
		PayReq req = new PayReq();
		req.appId = appid;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.packageValue = packageName;
		req.sign = sign;
		boolean res = WXApiManager.getInstance().getApi().sendReq(req);
		Logger.info(Logger.getCallerLocation("JP.JJPaySDKImpl"), "WX sendReq: " + res);
	}

	/**
	 * 调起支付宝支付
	 * 
	 * @param payOrder
	 */
	private void launchAliPay(final String payOrder) {
		// Reports failure with code 1 if the activity kept by startPay has since been collected.
		if (activityRef.get() == null) {
			callback.onMsgResp(2, 1, "");
			return;
		}
		
		// payV2 blocks until the user finishes, so it runs on a new thread. Its result map is
		// posted to handler with what 20002, so notifyResult runs on the thread that created this
		// object.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activityRef.get());
				Map<String, String> result = alipay.payV2(payOrder, true);
				Message msg = handler.obtainMessage();
				msg.what = 20002;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};
		
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/*----------------------------------------------------------------------
	 * PUBLIC METHODS
	 *----------------------------------------------------------------------*/
	public int init() {
		JSONObject parm = new JSONObject();
		try {
			parm.put("init_sdkVersion", "1.0.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// callbackManager is registered before connecting so that core events, including the order
		// reply, reach this SDK.
		payApi.init(parm, callbackManager);
		return connectKernel();
	}

	public int queryMchPayConfig(int mchId) {
		return payApi.queryMchPayConfig(mchId);
	}

	/**
	 * Returns 5 for a null listener and keeps the previous one, or 0 on success. The same listener
	 * is handed to callbackManager.
	 */
	public int setCallback(IJJPaySDKCallback cb) {
		if (cb == null) {
			return 5;
		}
		
		callback = cb;
		callbackManager.setCallback(callback);
		return 0;
	}

	public int startPay(String parmJson, Activity activity) {
		int result;
		// Returns 5 when parmJson is empty or activity is null; otherwise it returns the core
		// layer's own result.
		if (!StringUtils.isEmpty(parmJson) && activity != null) {
			activityRef = new WeakReference<Activity>(activity);
			result = payApi.payOrder(parmJson);
		} else {
			result = 5;
		}
		return result;
	}

	public void dealPayOrder(int errCode, String errMsg) {
		if (callback != null) {
			Logger.info("JP.JJPaySDKImpl", "dealPayOrder code: " + String.valueOf(errCode));
			// Code 0 means errMsg carries the order JSON to parse. Any other code is reported as
			// 10001 with errMsg as the body.
			if (errCode == 0) {
				parsePayJson(errMsg);
			} else {
				Log.e("JP.JJPaySDKImpl", "dealPayOrder: failed, code: " + String.valueOf(errCode));
				callback.onMsgResp(2, 10001, errMsg);
			}
		}
	}

	public int connectKernel() {
		return payApi.connectKernel();
	}

	public void notifyResult(int retCode, String resultMsg) {
		int payRetCode;
		if (callback != null) {
			// Maps channel result codes to SDK codes. For example, 9000 or 0 gives 0, 6001 or -2
			// gives 10004, and any unlisted code gives 10006.
			switch(retCode) {
			case 9000:
			case 0:
				payRetCode = 0;
				break;
			case 6001:
			case -2:
				payRetCode = 10004;
				break;
			case 5000:
				payRetCode = 10003;
				break;
			case 6004:
				payRetCode = 10005;
				break;
			case 8000:
				payRetCode = 10002;
				break;
			default :
				payRetCode = 10006;
				break;
			}
			
			Map<String, Object> map = new HashMap<String, Object>();
			// Success reports the stored order identifiers. Failure reports the raw channel code
			// and message instead.
			if(payRetCode == 0) {
				map.put("payment_method", payInfo.getPaymentMethod());
				map.put("mch_trade_no", payInfo.getMchTradeNumber());
				map.put("transaction_id", payInfo.getTransactionId());
			} else {
				map.put("ResultStatus", retCode);
				map.put("ErrorInfo", resultMsg);
			}
			
			JSONObject jb=new JSONObject(map);
			Logger.info(Logger.getCallerLocation("JP.JJPaySDKImpl"), "payRetCode:" + payRetCode + "\n" + "resultMsg" + jb.toString());
			callback.onMsgResp(2, payRetCode, jb.toString());
			
		}
	}

	public void release() {
		payApi.closeKernel();
	}

	public boolean isReady() {
		return payApi.isKernelOpen();
	}

	public void enableSandbox() {
		payApi.enableSandbox();
	}
	
	public boolean isWeChatInstalled() {
		return AppInfo.isAppInstalled(context, "com.tencent.mm");
	}

	/*----------------------------------------------------------------------
	 * 功能实现流程处理用Handler内容
	 *----------------------------------------------------------------------*/
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20002:
				// A null result is dropped without notifying the app.
				if (msg.obj != null) {
					Map<String, String> map = (Map<String, String>) msg.obj;
					PayResult payResult = new PayResult(map);
					// The result code arrives as a string and is parsed to int before mapping.
					notifyResult(Integer.valueOf(payResult.getResultCode()), payResult.getResultMessage());
				}
				break;
			}
		}
	};

}
