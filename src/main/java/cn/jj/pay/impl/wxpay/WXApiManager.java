package cn.jj.pay.impl.wxpay;

import android.content.Context;

import com.tencent.a.a.g.d;

public class WXApiManager {
	private static WXApiManager instance = null;
	private com.tencent.a.a.g.a_2 wxApi = null;
	private String appId = "";

	private WXApiManager() {

	}

	public static WXApiManager getInstance() {
		if (instance == null) {
			instance = new WXApiManager();
		}
		return instance;
	}

	/**
	 * Rebuilds the API object only when the app id changes or none exists yet. Always returns
	 * true.
	 */
	public boolean register(Context context, String appId) {
		if (!this.appId.equals(appId) || wxApi == null) {
			this.appId = appId;
			wxApi = d.a(context, appId);
			wxApi.a(appId);
		}
		return true;
	}

	public com.tencent.a.a.g.a_2 getApi() {
		return wxApi;
	}

}
