/*
 * Runs one payment from channel choice to confirmed result on a single shared instance. startPay
 * shows the channel dialog; picking a channel stores the activity, product and channel on the
 * instance and starts createOrder, whose server reply is turned into JSON and handed to the pay
 * SDK. The SDK later reports back through onMsgResp, and a successful report leads to a
 * server-side status query, then a success dialog. Each stage is broadcast to the registered
 * PayCallBack listeners. addListener opens the SDK, removeListener closes it, and release drops
 * the tasks, dialog and stored purchase data.
 */
package com.norrolor.pay.model;

import android.app.Activity;
import android.text.TextUtils;

import cn.jj.pay.IJJPaySDKCallback;
import cn.jj.pay.JJPaySDK;

import com.norrolor.base.baseclass.DefaultObserver;
import com.norrolor.base.common.view.CustomAlertDialog;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.ToastUtils;
import com.norrolor.base.util.Utility;
import com.norrolor.boost.pay.PayCallBack;
import com.norrolor.pay.Resources;
import com.norrolor.pay.dialog.PayDialogs;
import com.norrolor.pay.model.entity.OrderInfo;
import com.norrolor.pay.model.entity.OrderPayStatus;
import com.norrolor.pay.model.task.CreateOrderTask;
import com.norrolor.pay.model.task.QueryOrderTask;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PayModel {

  private static final String TAG = "PayModel";

  /**
   * Volatile so that the double-checked locking in getInstance never hands out a partly built
   * instance.
   */
  private volatile static PayModel instance;

  private CreateOrderTask createOrderTask;
  private QueryOrderTask queryOrderTask;

  /**
   * A HashSet, so adding the same callback twice still gives a single notification per event.
   */
  private Set<PayCallBack> listeners = new HashSet<>();

  private final JJPaySDK sdk;

  /**
   * productId, activity and channelType are set only once a channel is chosen, and release clears
   * the product and activity.
   */
  private String productId;
  private Activity activity;
  private int channelType;
  private CustomAlertDialog payDialog;

  /**
   * A non-zero result from init or from setting the callback is only logged; construction carries
   * on either way.
   */
  private PayModel() {
    sdk = JJPaySDK.sharedInstance(Utility.getApplication());
    int ret = sdk.init();
    if (ret != 0) {
      Logger.log(TAG, "init failed, ret =" + ret);
    }

    ret = sdk.setJJPaySDKCallback(new IJJPaySDKCallback() {
      @Override
      public void onMsgResp(int type, int errCode, String result) {
        Logger.log(TAG, "type = [" + type + "], errCode = [" + errCode + "], result = [" + result + "]");
        // only type 2 messages carry the payment result
        if (2 == type) {
          onPayCallback(errCode, result);
        }
      }

      @Override
      public void onConnectSuccess() {
        Logger.log(TAG, "");
      }

      @Override
      public void onConnectFailed() {
        Logger.log(TAG, "");
      }

      @Override
      public void onDisconnect() {
        Logger.log(TAG, "");
      }
    });
    if (ret != 0) {
      Logger.log(TAG, "setJJPaySDKCallback failed, ret =" + ret);
    }
  }

  /**
   * Only errCode 0 leads to a status query. optString returns an empty string for a missing key,
   * and a JSON parse error leaves the value null, so both cases end in notifyPayFailed through the
   * isEmpty check.
   */
  private void onPayCallback(int errCode, String result) {
    if (errCode == 0) {
      String mchTradeNo = null;
      try {
        JSONObject json = new JSONObject(result);
        mchTradeNo = json.optString("mch_trade_no");
      } catch (JSONException e) {
        e.printStackTrace();
      }

      if (!TextUtils.isEmpty(mchTradeNo)) {
        queryOrderStatus(mchTradeNo);
      } else {
        notifyPayFailed();
      }
    } else {
      notifyPayFailed();
    }
  }

  /**
   * Reuses the current task unless it is missing or has been disposed, for example after release.
   * A status of 4 leads to success; any other status or any error is reported as a failed payment.
   */
  private void queryOrderStatus(String tradeNo) {
    if (queryOrderTask == null || queryOrderTask.isDisposed()) {
      queryOrderTask = new QueryOrderTask();
    }
    queryOrderTask.execute(new DefaultObserver<OrderPayStatus>() {
                             @Override
                             public void onNext(OrderPayStatus entity) {
                               super.onNext(entity);

                               // status 4 means the order has been paid
                               if (4 == entity.getStatus()) {
                                 showPaySuccess();
                               } else {
                                 notifyPayFailed();
                               }
                             }

                             @Override
                             public void onError(Throwable e) {
                               super.onError(e);

                               notifyPayFailed();
                             }
                           }
        , new QueryOrderTask.QueryOrderParam(tradeNo));
  }

  /**
   * Dismisses the channel dialog, then shows the success dialog on the stored activity. Both of
   * its buttons lead to the same notifyPaySuccess, so listeners hear of success only after the
   * user closes that dialog.
   */
  private void showPaySuccess() {
    if (payDialog != null) {
      payDialog.dismiss();
    }

    PayDialogs.createSuccessDialog(activity, new PayDialogs.SuccessDialogListener() {
      @Override
      public void onClose() {
        notifyPaySuccess();
      }

      @Override
      public void onConfirm() {
        notifyPaySuccess();
      }
    }).show();
  }

  /**
   * Needs startPay's channel selection to have stored both the activity and productId; otherwise
   * it logs and notifies nobody.
   */
  private void createOrder() {
    if (activity == null || TextUtils.isEmpty(productId)) {
      Logger.log(TAG, "data err");
      return;
    }
    if (createOrderTask == null || createOrderTask.isDisposed()) {
      createOrderTask = new CreateOrderTask();
    }

    createOrderTask.execute(new DefaultObserver<OrderInfo>() {
      @Override
      public void onNext(OrderInfo entity) {
        super.onNext(entity);

        // Listeners get onSuccess here, as soon as the order exists and before any payment is
        // made; the paid state comes later through onPaySuccess.
        notifyOrderCreated();

        // Gson writes fields by their SerializedName keys and skips null fields by default, so the
        // payOrder JSON carries exactly the non-null values from the server reply.
        Gson gson = new Gson();
        String param = gson.toJson(entity);
        Logger.log(TAG, "param: " + param);

        // A non-zero return is only logged; the payment outcome itself arrives through onMsgResp.
        int sdkPayRet = sdk.payOrder(param, activity);
        if (sdkPayRet != 0) {
          Logger.log(TAG, "payOrder failed, ret =" + sdkPayRet);
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);

        notifyOrderFailed();
      }
    }, new CreateOrderTask.CreateOrderParam(productId, channelType));
  }

  public static PayModel getInstance() {
    if (instance == null) {
      synchronized (PayModel.class) {
        if (instance == null) {
          instance = new PayModel();
        }
      }
    }
    return instance;
  }

  /**
   * Closes before opening, so that repeated calls, such as one per added listener, re-open the SDK
   * rather than opening it twice.
   */
  private void openSdk() {
    closeSdk();

    Logger.log(TAG, "");
    int ret = sdk.open();
    if (ret != 0) {
      Logger.log(TAG, "open failed, ret =" + ret);
    }
  }

  private void closeSdk() {
    Logger.log(TAG, "");
    sdk.close();
  }

  /**
   * Each notify method walks the whole set and skips null entries, since a HashSet accepts a
   * single null.
   */
  private void notifyPayStarted() {
    for (PayCallBack callBack : listeners) {
      if (callBack != null) {
        callBack.onStart();
      }
    }
  }

  private void notifyOrderCreated() {
    for (PayCallBack callBack : listeners) {
      if (callBack != null) {
        callBack.onSuccess();
      }
    }
  }

  private void notifyOrderFailed() {
    for (PayCallBack callBack : listeners) {
      if (callBack != null) {
        callBack.onFailure();
      }
    }
  }

  private void notifyPaySuccess() {
    for (PayCallBack callBack : listeners) {
      if (callBack != null) {
        callBack.onPaySuccess();
      }
    }
  }

  private void notifyPayFailed() {
    for (PayCallBack callBack : listeners) {
      if (callBack != null) {
        callBack.onPayFailed();
      }
    }
  }

  /**
   * Replaces any dialog still shown from an earlier call. The stored purchase state is only
   * updated once a channel is accepted, so cancelling leaves the previous values in place.
   */
  public void startPay(final Activity activity, final String productId) {
    if (payDialog != null) {
      payDialog.dismiss();
    }
    payDialog = PayDialogs.createChannelDialog(activity, new PayDialogs.ChannelListener() {
      @Override
      public void onChannelSelected(int channelType) {
        Logger.log(TAG, "");
        // channel 1 is WeChat, which needs the WeChat app
        if (1 == channelType && !sdk.isWXAppInstalled()) {
          ToastUtils.showToast(activity, Resources.StringRes.user_vip_wechat_tip);
        } else {
          // getInstance() returns this same singleton, so these writes set this object's fields.
          PayModel.getInstance().activity = activity;
          PayModel.getInstance().productId = productId;
          PayModel.getInstance().channelType = channelType;
          notifyPayStarted();
          createOrder();
        }
      }

      @Override
      public void onCancel() {
      }
    });
    payDialog.show();
  }

  /**
   * Every call re-opens the SDK through openSdk, even when other listeners are already registered.
   */
  public void addListener(PayCallBack listener) {
    openSdk();
    listeners.add(listener);
  }

  /**
   * Closes the SDK on every call before removing the listener.
   */
  public void removeListener(PayCallBack listener) {
    closeSdk();
    listeners.remove(listener);
  }

  /**
   * Disposes and nulls both tasks so that the next request builds fresh ones. channelType and the
   * listener set are kept.
   */
  public void release() {
    Logger.log(TAG, "");
    if (createOrderTask != null) {
      createOrderTask.dispose();
      createOrderTask = null;
    }
    if (queryOrderTask != null) {
      queryOrderTask.dispose();
      queryOrderTask = null;
    }
    if (payDialog != null) {
      payDialog.dismiss();
    }
    productId = null;
    activity = null;
  }
}
