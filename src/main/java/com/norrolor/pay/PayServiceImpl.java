/*
 * Implements PayService by forwarding each call to the PayModel singleton. Callbacks are added and
 * removed as its listeners, payOrder starts a payment for a product id from the given activity,
 * and release releases that shared model for every caller.
 */
package com.norrolor.pay;

import android.app.Activity;

import com.norrolor.boost.pay.PayCallBack;
import com.norrolor.boost.pay.PayService;
import com.norrolor.pay.model.PayModel;

public class PayServiceImpl implements PayService {
    @Override
    public void addPayCallBack(PayCallBack payCallBack) {
        PayModel.getInstance().addListener(payCallBack);
    }

    @Override
    public void payOrder(Activity activity, String productId) {
        PayModel.getInstance().startPay(activity, productId);
    }

    @Override
    public void release() {
        PayModel.getInstance().release();
    }

    @Override
    public void removeCallBack(PayCallBack payCallBack) {
        PayModel.getInstance().removeListener(payCallBack);
    }
}
