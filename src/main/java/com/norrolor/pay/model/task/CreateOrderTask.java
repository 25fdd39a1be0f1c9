/*
 * Creates an order on the server through PayApiService's createOrder, passing the token from
 * TokenHolder with the product id and channel type, and maps the reply to OrderInfo through
 * transformResult.
 */
package com.norrolor.pay.model.task;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.pay.model.entity.OrderInfo;
import com.norrolor.pay.model.http.PayApiService;

import io.reactivex.Observable;

public class CreateOrderTask extends HttpUseCase<PayApiService, OrderInfo, CreateOrderTask.CreateOrderParam> {

  public CreateOrderTask() {
    super(PayApiService.class);
  }

  @Override
  protected Observable<OrderInfo> buildObservable(CreateOrderParam params) {

    return service.createOrder(params.token, params.productId, params.channelType)
      .map(transformResult());
  }

  /**
   * The token field comes from TokenHolder; the caller supplies only the product and channel.
   */
  public static class CreateOrderParam extends HttpUseCase.TokenHolder {

    String productId;

    int channelType;

    public CreateOrderParam(String productId, int channelType) {
      this.productId = productId;
      this.channelType = channelType;
    }
  }
}
