/*
 * Retrofit service that posts the ad type as a form field to the ad list endpoint and emits the
 * wrapped ad list as an RxJava Observable.
 */
package com.norrolor.main.model.http;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.main.model.entity.AdInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoadAd {

    @FormUrlEncoded
    @POST("/mobile/ad/list")
    Observable<HttpResultInfo<List<AdInfo>>> loadAd(@Field("adType") int adType);
}
