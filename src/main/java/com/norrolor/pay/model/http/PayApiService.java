/*
 * Declares a Retrofit service with two form-encoded POST calls that send the caller's token in the
 * Authorization header. createOrder posts a commodity id and an int pay type, queryOrder posts an
 * order id, and both return an RxJava Observable of the wrapped result.
 */
package com.norrolor.pay.model.http;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.pay.model.entity.OrderInfo;
import com.norrolor.pay.model.entity.OrderPayStatus;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PayApiService {

    @POST("/mobile/pay/createOrder")
    @FormUrlEncoded
    Observable<HttpResultInfo<OrderInfo>>createOrder(@Header("Authorization") String token, @Field("commodityId")String commodityId, @Field("payType")int orderType);
    @POST("/mobile/pay/queryOrder")
    @FormUrlEncoded
    Observable<HttpResultInfo<OrderPayStatus>>queryOrder(@Header("Authorization") String token, @Field("orderId")String orderId);
}
