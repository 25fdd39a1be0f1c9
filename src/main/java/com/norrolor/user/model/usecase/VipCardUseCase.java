/*
 * Fetches the VIP card list for the token, requesting with "mobile" and 1 on every call, and
 * unwraps the reply down to its rows. A reply whose rows are missing becomes an IOException error,
 * so observers receive either a non-null list or an error.
 */
package com.norrolor.user.model.usecase;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.user.model.entity.VipCardInfo;
import com.norrolor.user.model.http.UserApiService;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

public class VipCardUseCase extends HttpUseCase<UserApiService, List<VipCardInfo>, HttpUseCase.TokenHolder> {

    public VipCardUseCase() {
        super(UserApiService.class);
    }

    @Override
    protected Observable<List<VipCardInfo>> buildObservable(HttpUseCase.TokenHolder params) {
        // "mobile" and 1 are fixed here, so callers cannot vary them.
        return service.getVipCard(params.token, "mobile", 1).map(transformResult()).map(result -> {
            List<VipCardInfo> data = result.getRows();
            if (data == null) {
                throw new IOException("resultData error");
            }

            return data;
        });
    }

    /**
     * Gson fills rows from the JSON "rows" key, and getRows returns null when that key is absent.
     */
    public class RowsResult<T> {
        @SerializedName("rows")
        private T rows;

        public T getRows() {
            return rows;
        }
    }
}
