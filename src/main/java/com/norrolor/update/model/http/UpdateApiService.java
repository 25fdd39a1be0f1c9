/*
 * Retrofit interface for the version check; the form-encoded POST body carries a single
 * versionCode field, and the Observable emits the wrapped server reply.
 */
package com.norrolor.update.model.http;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.update.model.UpdateBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateApiService {

    /**
     * Sends the installed versionCode; the result is the newest version the server offers.
     */
    @FormUrlEncoded
    @POST("/mobile/version/check")
    Observable<HttpResultInfo<UpdateBean.Data>> check(@Field("versionCode") int versionCode);
}
