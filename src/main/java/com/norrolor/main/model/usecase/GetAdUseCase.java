/*
 * Requests the ad list of one ad type from the LoadAd service and maps the reply through the
 * inherited transformResult.
 */
package com.norrolor.main.model.usecase;

import com.norrolor.boost.basic.HttpUseCase;
import com.norrolor.main.model.entity.AdInfo;
import com.norrolor.main.model.http.LoadAd;

import io.reactivex.Observable;

import java.util.List;

public class GetAdUseCase extends HttpUseCase<LoadAd, List<AdInfo>, GetAdUseCase.AdRequest> {

    public GetAdUseCase() {
        super(LoadAd.class);
    }

    @Override
    protected Observable<List<AdInfo>> buildObservable(AdRequest requestValues) {
        return service.loadAd(requestValues.type).map(transformResult());
    }

    public static class AdRequest {
        /**
         * The ad type sent with the request; AdModel asks for type 1.
         */
        int type;

        public AdRequest(int type) {
            this.type = type;
        }
    }
}
