/*
 * Keeps one shared WeChat API object per process. It is created and registered for an app id on
 * demand and reused by the pay launcher and the result activity.
 */
package cn.jj.pay.impl.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApiManager {
	private static WXApiManager instance = null;
	private IWXAPI wxApi = null;
	private String appId = "";

	private WXApiManager() {

	}

	public static WXApiManager getInstance() {
		if (instance == null) {
			instance = new WXApiManager();
		}
		return instance;
	}

	public boolean register(Context context, String appId) {
		// Rebuilt only when the app id changes or no API exists yet.
		if (!this.appId.equals(appId) || wxApi == null) {
			this.appId = appId;
			wxApi = WXAPIFactory.createWXAPI(context, appId);
			wxApi.registerApp(appId);
		}
		return true;
	}

	public IWXAPI getApi() {
		return wxApi;
	}

}
