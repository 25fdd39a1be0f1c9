/*
 * Asks the server for an order's payment status by trade number through PayApiService's queryOrder
 * with the held token, mapping the reply to OrderPayStatus through transformResult.
 */
package com.norrolor.pay.model.task;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.pay.model.entity.OrderPayStatus;
import com.norrolor.pay.model.http.PayApiService;

import io.reactivex.Observable;

public class QueryOrderTask extends HttpUseCase<PayApiService, OrderPayStatus, QueryOrderTask.QueryOrderParam> {

  public QueryOrderTask() {
    super(PayApiService.class);
  }

  @Override
  protected Observable<OrderPayStatus> buildObservable(QueryOrderParam params) {

    return service.queryOrder(params.token, params.tradeNo).map(transformResult());
  }

  public static class QueryOrderParam extends HttpUseCase.TokenHolder {

    /**
     * The mch_trade_no value that PayModel reads from the SDK's result JSON.
     */
    String tradeNo;

    public QueryOrderParam(String tradeNo) {
      this.tradeNo = tradeNo;
    }
  }
}
