/*
 * Integer result codes shared by the SDK: 0 to 5 are general outcomes and 10001 to 10006 describe
 * payment results. They are plain ints, so callers compare values directly.
 */
package cn.jj.pay;

public class JJPaySDKConst {
	// SDK通用错误码
	public static final int RESULT_COMMONERRCODE_SUCCESS = 0; // 成功
	/**
	 * Any non-zero code is a failure of some kind; only 0 means success.
	 */
	public static final int RESULT_COMMONERRCODE_FAILED = 1; // 失败
	public static final int RESULT_COMMONERRCODE_SDKUNINIT = 2; // sdk未初始化
	public static final int RESULT_COMMONERRCODE_NETWORKUNAVAILABLE = 3; // 网络不可用
	public static final int RESULT_COMMONERRCODE_NOCONNECTSERVER = 4; // 服务器连接失败
	public static final int RESULT_COMMONERRCODE_PARAMERROR = 5; // 参数错误

	// 支付错误码
	public static final int RESULT_PAY_ORDER_JJ_ORDER_FAIL = 10001; // 订单失败
	public static final int RESULT_PAY_ORDER_IS_PROCESSING = 10002; // 订单处理中
	public static final int RESULT_PAY_ORDER_REPEATED_REQUEST = 10003; // 重复请求支付
	public static final int RESULT_PAY_ORDER_CANCELED_BY_USER = 10004; // 用户取消支付
	public static final int RESULT_PAY_ORDER_UNKNOWN_RESULT = 10005; // 支付结果未知
	public static final int RESULT_PAY_ORDER_OTHER_FAIL = 10006; // 支付其他失败
}
