/*
 * Declares the Retrofit endpoints for the user module. Each call returns an Observable wrapping
 * the server's HttpResultInfo envelope, and the request is sent only when that Observable is
 * subscribed. Most calls pass the login token as the Authorization header, while comment sends
 * none.
 */
package com.norrolor.user.model.http;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.user.model.entity.Balance;
import com.norrolor.user.model.entity.User;
import com.norrolor.user.model.entity.VipCardInfo;
import com.norrolor.user.model.usecase.VipCardUseCase;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserApiService {

    @FormUrlEncoded
    @POST("/actions/queryBalance")
    Observable<HttpResultInfo<Balance>> queryBalance(@Header("Authorization") String token, @Field("rechargeType") int type);

    /**
     * No FormUrlEncoded here, since Retrofit rejects a form-encoded method that declares no Field.
     */
    @POST("/actions/logout")
    Observable<HttpResultInfo<String>> logout(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("/actions/getUserInfo")
    Observable<HttpResultInfo<User>> getUserInfo(@Header("Authorization") String token, @Field("needRadiusInfo") boolean needRadiusInfo);

    @FormUrlEncoded
    @POST("/agency/comment")
    Observable<HttpResultInfo<String>> comment(@Field("content") String content, @Field("contact") String contact);

    /**
     * The list comes back nested in the use case's RowsResult wrapper inside the envelope.
     */
    @FormUrlEncoded
    @POST("/mobile/commodity/list")
    Observable<HttpResultInfo<VipCardUseCase.RowsResult<List<VipCardInfo>>>> getVipCard(@Header("Authorization") String token, @Field("platform") String platform,
                                                                                 @Field("commodityType") int commodityType);
}
