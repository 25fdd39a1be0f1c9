/*
 * Receives WeChat's pay result. On create or on a new intent, it passes the intent to the shared
 * WeChat API, which calls back onResp. A pay response is posted to resultHandler, which forwards
 * the error code and message to PaySdkImpl.notifyResult and then closes the activity.
 */
package cn.jj.pay.impl.wxpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jj.util.Logger;
import cn.jj.pay.impl.PaySdkImpl;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@SuppressLint("HandlerLeak")
	private Handler resultHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20001:
				int retcode = msg.arg1;
				String resultMsg = String.valueOf(msg.obj);
				PaySdkImpl.getInstance(WXPayEntryBaseActivity.this).notifyResult(retcode, resultMsg);
				WXPayEntryBaseActivity.this.finish();
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If no API has been registered in this process, the intent is not handled and the
		// activity stays open.
		wxApi = WXApiManager.getInstance().getApi();
		if (wxApi != null) {
			wxApi.handleIntent(getIntent(), this);
		}
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so handleIntent sees it rather than the
		// one that started the activity.
		setIntent(intent);
		wxApi = WXApiManager.getInstance().getApi();
		if (wxApi != null) {
			wxApi.handleIntent(getIntent(), this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only responses of type COMMAND_PAY_BY_WX (5) are forwarded. Others are ignored and the activity
		// stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Logger.error(Logger.getCallerLocation("WXPayEntryBaseActivity"), "onPayFinish, resp.errCode= " + resp.errCode);

			Message msg = resultHandler.obtainMessage();
			msg.what = 20001;
			// errCode travels in arg1 and errStr in obj. String.valueOf turns a null errStr into
			// the text "null" in the handler.
			msg.arg1 = resp.errCode;
			msg.obj = resp.errStr;
			resultHandler.sendMessage(msg);
		}
	}
}
