/*
 * Five no-argument callbacks that a payment flow can call on a listener.
 */
package com.norrolor.boost.pay;

public interface PayCallBack {

    void onStart();

    void onSuccess();

    void onFailure();

    void onPaySuccess();

    void  onPayFailed();
}
