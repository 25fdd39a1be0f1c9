/*
 * Callback contract for the pay SDK: connection-state events, plus message responses whose type
 * matches the two constants.
 */
package cn.jj.pay;

public interface IJJPaySDKCallback {
	static final int TKAPICallback_MsgRespType_QueryMchPayConfInfo = 1;
	static final int TKAPICallback_MsgRespType_payOrder = 2;

	public void onConnectFailed();

	public void onConnectSuccess();

	public void onDisconnect();

	public void onMsgResp(int type, int errorCode, String errorDesc);
}
