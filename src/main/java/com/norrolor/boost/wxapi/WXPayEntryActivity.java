/*
 * Concrete activity that inherits all of its behavior from WXPayEntryBaseActivity unchanged.
 */
package com.norrolor.boost.wxapi;

import cn.jj.pay.impl.wxpay.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {

}
