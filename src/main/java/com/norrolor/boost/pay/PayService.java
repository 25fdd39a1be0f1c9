/*
 * Payment contract: add or remove PayCallBack listeners, pay an order from an Activity, then
 * release.
 */
package com.norrolor.boost.pay;

import android.app.Activity;

public interface PayService {

    void addPayCallBack(PayCallBack payCallBack);

    void removeCallBack(PayCallBack payCallBack);

    void payOrder(Activity activity ,String orderId);

    void release();
}
