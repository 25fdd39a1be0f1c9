/*
 * Retrofit service that posts to the game list endpoint with the token in the Authorization header
 * and emits the wrapped list of entries.
 */
package com.norrolor.main.model.http;

import com.norrolor.boost.basic.HttpResultInfo;
import com.norrolor.main.model.entity.AcceleItemInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoadAllGame {

    @POST("/mobile/game/list")
    Observable<HttpResultInfo<List<AcceleItemInfo>>> loadGames(@Header("Authorization") String token);
}
