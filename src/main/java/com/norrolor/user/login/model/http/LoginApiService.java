/*
 * Retrofit description of the account endpoints behind the login screens. Password login and OAuth
 * login return a LoginInfo, while phone lookup, SMS code, registration and password reset return
 * untyped or String results. Every result is wrapped in HttpResultInfo and delivered as an RxJava
 * Observable. Each call posts a form-encoded body, and only the two login calls also send client
 * headers, which LoginRequest fills from DeviceInfo. The login, phone-code and SMS-code request
 * classes call queryPhone first and then make their main call.
 */
package com.norrolor.user.login.model.http;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.user.login.model.entity.LoginInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginApiService {

    /**
     * Request kinds sent as reqType to fetchSmsCode, with code holding the value sent.
     * PhoneCodeRequest sends ZC and SmsCodeRequest sends ZM.
     */
    enum SmsType {
        ZC("zc"),
        GM("gm"),
        ZM("zm"),
        BD("bd");

        public String code;

        SmsType(String code) {
            this.code = code;
        }
    }

    @FormUrlEncoded
    @POST("/account/login")
    Observable<HttpResultInfo<LoginInfo>> login(
            @Header("appName") String appName,
            @Header("os") String osVersion,
            @Header("appVer") String appVer,
            @Header("source") String source,
            @Header("accountSource") String accountSource,
            @Header("serialNumber") String deviceId,
            @Field("phoneNumber") String phoneNumber,
            @Field("password") String password,
            @Field("needInfo") boolean needInfo
    );

    @FormUrlEncoded
    @POST("/account/oAuth")
    Observable<HttpResultInfo<LoginInfo>> thirdPartyLogin(
            @Header("appName") String appName,
            @Header("os") String osVersion,
            @Header("appVer") String appVer,
            @Header("source") String source,
            @Header("accountSource") String accountSource,
            @Header("serialNumber") String deviceId,
            @Field("accessToken") String accessToken,
            @Field("openId") String openId,
            @Field("oAuthType") int oAuthType,
            @Field("unionId") boolean unionId,
            @Field("needInfo") boolean needInfo
    );

    /**
     * The result body is untyped; the request classes ignore the payload and act only on the
     * outcome and on lastErrorCode.
     */
    @FormUrlEncoded
    @POST("/account/queryPhone")
    Observable<HttpResultInfo<Object>> queryPhone(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/agency/phoneCode")
    Observable<HttpResultInfo<String>> fetchSmsCode(
            @Field("phoneNumber") String phoneNumber,
            @Field("reqType") String reqType
    );

    @FormUrlEncoded
    @POST("/account/register")
    Observable<HttpResultInfo<String>> register(
            @Field("phoneNumber") String phoneNumber,
            @Field("phoneCode") String phoneCode,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("/account/findPassword")
    Observable<HttpResultInfo<String>> findPassword(
            @Field("phoneNumber") String phoneNumber,
            @Field("phoneCode") String phoneCode,
            @Field("password") String password
    );
}
